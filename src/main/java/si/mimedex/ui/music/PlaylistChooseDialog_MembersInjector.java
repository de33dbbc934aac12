/*
 * Fills the api field of a playlist choose dialog from one music API provider, which is asked for
 * a value on each injectMembers call.
 */
package si.mimedex.ui.music;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.MusicApi;

public final class PlaylistChooseDialog_MembersInjector
    implements MembersInjector<PlaylistChooseDialog> {
  private final Provider<MusicApi> apiProvider;

  public PlaylistChooseDialog_MembersInjector(Provider<MusicApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PlaylistChooseDialog> create(Provider<MusicApi> apiProvider) {
    return new PlaylistChooseDialog_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PlaylistChooseDialog instance) {
    // A null dialog is rejected with a clear message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }
}
