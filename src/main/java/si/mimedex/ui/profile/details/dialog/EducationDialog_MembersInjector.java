/*
 * Assigns the database field of an EducationDialog from a Dagger provider. This happens either
 * through injectMembers, which rejects a null dialog, or through the static injectAppDatabase
 * helper, which takes its provider as an argument.
 */
package si.mimedex.ui.profile.details.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.persistence.room.AppDatabase;

public final class EducationDialog_MembersInjector implements MembersInjector<EducationDialog> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public EducationDialog_MembersInjector(Provider<AppDatabase> appDatabaseProvider) {
    // The assertion only takes effect when assertions are enabled.
    assert appDatabaseProvider != null;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<EducationDialog> create(Provider<AppDatabase> appDatabaseProvider) {
    return new EducationDialog_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(EducationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether the same database comes back depends on the
    // provider's scope.
    instance.appDatabase = appDatabaseProvider.get();
  }

  public static void injectAppDatabase(
      EducationDialog instance, Provider<AppDatabase> appDatabaseProvider) {
    instance.appDatabase = appDatabaseProvider.get();
  }
}
