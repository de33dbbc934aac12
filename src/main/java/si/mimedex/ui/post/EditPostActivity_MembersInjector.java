/*
 * Supplies an EditPostActivity with its catalog, preferences, file exchange, video, post and photo
 * dependencies through Dagger. The six providers are captured once at construction, directly or
 * via create, and injectMembers pulls a value from each and writes it straight into the matching
 * activity field, so those fields cannot be private. The field set is the same as the create-post
 * injector's; only the order of parameters and assignments differs. Every parameter has a distinct
 * type, so passing them out of order fails to compile rather than assigning the wrong field.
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

public final class EditPostActivity_MembersInjector implements MembersInjector<EditPostActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<FileExchangeApi> exchangeApiProvider;

  private final Provider<VideoApi> videoApiProvider;

  private final Provider<PostApi> postApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  public EditPostActivity_MembersInjector(Provider<CatalogApi> catalogApiProvider,
      Provider<AppPrefs> appPrefsProvider, Provider<FileExchangeApi> exchangeApiProvider,
      Provider<VideoApi> videoApiProvider, Provider<PostApi> postApiProvider,
      Provider<PhotoApi> photoApiProvider) {
    // Assertions check the providers only when they are enabled at runtime, so without them a null
    // provider is stored without complaint.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert exchangeApiProvider != null;
    this.exchangeApiProvider = exchangeApiProvider;
    assert videoApiProvider != null;
    this.videoApiProvider = videoApiProvider;
    assert postApiProvider != null;
    this.postApiProvider = postApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
  }

  public static MembersInjector<EditPostActivity> create(
      Provider<CatalogApi> catalogApiProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<FileExchangeApi> exchangeApiProvider, Provider<VideoApi> videoApiProvider,
      Provider<PostApi> postApiProvider, Provider<PhotoApi> photoApiProvider) {
    return new EditPostActivity_MembersInjector(catalogApiProvider, appPrefsProvider, exchangeApiProvider, videoApiProvider, postApiProvider, photoApiProvider);
  }

  @Override
  public void injectMembers(EditPostActivity instance) {
    // Rejecting null up front gives a clear message instead of a bare failure on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.appPrefs = appPrefsProvider.get();
    instance.exchangeApi = exchangeApiProvider.get();
    instance.videoApi = videoApiProvider.get();
    instance.postApi = postApiProvider.get();
    instance.photoApi = photoApiProvider.get();
  }
}
