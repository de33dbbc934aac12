/*
 * Supplies RestApiManager's appPrefs field. It holds a Provider of AppPrefs, and on each
 * injectMembers call it asks the provider for a value and assigns it to the given instance.
 */
package si.mimedex.network;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.util.AppPrefs;

public final class RestApiManager_MembersInjector implements MembersInjector<RestApiManager> {
  private final Provider<AppPrefs> appPrefsProvider;

  public RestApiManager_MembersInjector(Provider<AppPrefs> appPrefsProvider) {
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<RestApiManager> create(Provider<AppPrefs> appPrefsProvider) {
    return new RestApiManager_MembersInjector(appPrefsProvider);
  }

  @Override
  public void injectMembers(RestApiManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so each instance gets whatever the provider yields
    // at that moment.
    instance.appPrefs = appPrefsProvider.get();
  }
}
