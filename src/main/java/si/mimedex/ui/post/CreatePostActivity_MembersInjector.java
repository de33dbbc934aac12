/*
 * Fills the six dependency fields of a CreatePostActivity from Dagger providers. The constructor,
 * or the static create factory that wraps it, stores one Provider per field, and injectMembers
 * later asks each provider for a value and assigns it straight to the activity's field. The
 * activity fields therefore cannot be private. Injection has to run before any activity code reads
 * these fields, or they are still null.
 */
package si.mimedex.ui.post;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.VideoApi;
import si.mimedex.util.AppPrefs;

public final class CreatePostActivity_MembersInjector implements MembersInjector<CreatePostActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<FileExchangeApi> exchangeApiProvider;

  private final Provider<VideoApi> videoApiProvider;

  private final Provider<PostApi> postApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  public CreatePostActivity_MembersInjector(Provider<CatalogApi> catalogApiProvider,
      Provider<FileExchangeApi> exchangeApiProvider, Provider<VideoApi> videoApiProvider,
      Provider<PostApi> postApiProvider, Provider<PhotoApi> photoApiProvider,
      Provider<AppPrefs> appPrefsProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and first fails with a NullPointerException when injectMembers calls get on
    // it.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert exchangeApiProvider != null;
    this.exchangeApiProvider = exchangeApiProvider;
    assert videoApiProvider != null;
    this.videoApiProvider = videoApiProvider;
    assert postApiProvider != null;
    this.postApiProvider = postApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<CreatePostActivity> create(
      Provider<CatalogApi> catalogApiProvider, Provider<FileExchangeApi> exchangeApiProvider,
      Provider<VideoApi> videoApiProvider, Provider<PostApi> postApiProvider,
      Provider<PhotoApi> photoApiProvider, Provider<AppPrefs> appPrefsProvider) {
    return new CreatePostActivity_MembersInjector(catalogApiProvider, exchangeApiProvider, videoApiProvider, postApiProvider, photoApiProvider, appPrefsProvider);
  }

  @Override
  public void injectMembers(CreatePostActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called again on every injection, so whether two activities share one API object
    // depends on how each provider is bound, not on this class.
    instance.catalogApi = catalogApiProvider.get();
    instance.exchangeApi = exchangeApiProvider.get();
    instance.videoApi = videoApiProvider.get();
    instance.postApi = postApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.appPrefs = appPrefsProvider.get();
  }
}
