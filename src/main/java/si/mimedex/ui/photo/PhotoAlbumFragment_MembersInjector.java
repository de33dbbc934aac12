/*
 * Fills the injected fields of a PhotoAlbumFragment (catalogApi, api and fileExchangeApi) from
 * three Providers held since construction. The asserts reject null providers only when assertions
 * are enabled. Each injectMembers call takes a value from every provider through get().
 */
package si.mimedex.ui.photo;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;

public final class PhotoAlbumFragment_MembersInjector
    implements MembersInjector<PhotoAlbumFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> apiProvider;

  private final Provider<FileExchangeApi> fileExchangeApiProvider;

  public PhotoAlbumFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> apiProvider,
      Provider<FileExchangeApi> fileExchangeApiProvider) {
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert fileExchangeApiProvider != null;
    this.fileExchangeApiProvider = fileExchangeApiProvider;
  }

  public static MembersInjector<PhotoAlbumFragment> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> apiProvider,
      Provider<FileExchangeApi> fileExchangeApiProvider) {
    return new PhotoAlbumFragment_MembersInjector(
        catalogApiProvider, apiProvider, fileExchangeApiProvider);
  }

  @Override
  public void injectMembers(PhotoAlbumFragment instance) {
    // A null instance fails at once with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must be accessible from this package and cannot be
    // private.
    instance.catalogApi = catalogApiProvider.get();
    instance.api = apiProvider.get();
    instance.fileExchangeApi = fileExchangeApiProvider.get();
  }
}
