/*
 * Sets the appDatabase field of a FillCommonInfoFragment by calling the stored Provider's get on
 * each injectMembers call.
 */
package si.mimedex.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.persistence.room.AppDatabase;

@SuppressWarnings("all")

public final class FillCommonInfoFragment_MembersInjector implements MembersInjector<FillCommonInfoFragment> {
  /**
   * Provider whose get is called on every injection, so the instance returned depends on how
   * AppDatabase is bound.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public FillCommonInfoFragment_MembersInjector(Provider<AppDatabase> appDatabaseProvider) {
    assert appDatabaseProvider != null;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<FillCommonInfoFragment> create(Provider<AppDatabase> appDatabaseProvider) {
    return new FillCommonInfoFragment_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(FillCommonInfoFragment instance) {
    // A null target is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appDatabase = appDatabaseProvider.get();
  }
}
