/*
 * Sets the file-exchange and music API fields of a music list fragment from two providers. It sets
 * both at once through injectMembers, or one at a time through the static helpers.
 */
package si.mimedex.ui.music;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.MusicApi;

public final class MusicListFragment_MembersInjector
    implements MembersInjector<MusicListFragment> {
  private final Provider<FileExchangeApi> fileExchangeApiProvider;

  private final Provider<MusicApi> musicApiProvider;

  public MusicListFragment_MembersInjector(
      Provider<FileExchangeApi> fileExchangeApiProvider, Provider<MusicApi> musicApiProvider) {
    // These asserts only check when assertions are enabled, and otherwise a null provider fails at
    // its first get().
    assert fileExchangeApiProvider != null;
    this.fileExchangeApiProvider = fileExchangeApiProvider;
    assert musicApiProvider != null;
    this.musicApiProvider = musicApiProvider;
  }

  public static MembersInjector<MusicListFragment> create(
      Provider<FileExchangeApi> fileExchangeApiProvider, Provider<MusicApi> musicApiProvider) {
    return new MusicListFragment_MembersInjector(fileExchangeApiProvider, musicApiProvider);
  }

  @Override
  public void injectMembers(MusicListFragment instance) {
    // A null fragment is rejected with a clear message before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileExchangeApi = fileExchangeApiProvider.get();
    instance.musicApi = musicApiProvider.get();
  }

  /**
   * The static helpers skip the null check on the instance, set just one field and ask the
   * provider again on each call.
   */
  public static void injectFileExchangeApi(
      MusicListFragment instance, Provider<FileExchangeApi> fileExchangeApiProvider) {
    instance.fileExchangeApi = fileExchangeApiProvider.get();
  }

  public static void injectMusicApi(
      MusicListFragment instance, Provider<MusicApi> musicApiProvider) {
    instance.musicApi = musicApiProvider.get();
  }
}
