/*
 * Sets the database and preferences fields of a SplashActivity from two providers that are kept
 * from construction. The constructor's null checks are assertions and run only when assertions are
 * enabled.
 */
package si.mimedex.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.util.AppPrefs;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  public SplashActivity_MembersInjector(
      Provider<AppDatabase> appDatabaseProvider, Provider<AppPrefs> appPrefsProvider) {
    assert appDatabaseProvider != null;
    this.appDatabaseProvider = appDatabaseProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AppDatabase> appDatabaseProvider, Provider<AppPrefs> appPrefsProvider) {
    return new SplashActivity_MembersInjector(appDatabaseProvider, appPrefsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target is rejected before either provider is asked for a value. The two fields are
    // then set in declaration order.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appDatabase = appDatabaseProvider.get();
    instance.appPrefs = appPrefsProvider.get();
  }
}
