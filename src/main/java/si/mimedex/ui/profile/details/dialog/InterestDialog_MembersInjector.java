/*
 * Assigns the database field of an InterestDialog from a Dagger provider. This happens either
 * through injectMembers, which rejects a null dialog, or through the static injectAppDatabase
 * helper, which takes its provider as an argument.
 */
package si.mimedex.ui.profile.details.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.persistence.room.AppDatabase;

public final class InterestDialog_MembersInjector implements MembersInjector<InterestDialog> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public InterestDialog_MembersInjector(Provider<AppDatabase> appDatabaseProvider) {
    // The assertion only takes effect when assertions are enabled.
    assert appDatabaseProvider != null;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<InterestDialog> create(Provider<AppDatabase> appDatabaseProvider) {
    return new InterestDialog_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(InterestDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether the same database comes back depends on the
    // provider's scope.
    instance.appDatabase = appDatabaseProvider.get();
  }

  public static void injectAppDatabase(
      InterestDialog instance, Provider<AppDatabase> appDatabaseProvider) {
    instance.appDatabase = appDatabaseProvider.get();
  }
}
