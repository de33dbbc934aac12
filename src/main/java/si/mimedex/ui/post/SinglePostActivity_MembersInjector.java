/*
 * Injects a SinglePostActivity's catalog, photo and file exchange APIs from three Dagger providers
 * held since construction, and injectMembers assigns all three in one pass. A separate static
 * method sets only the photo API for callers that pass in their own provider.
 */
package si.mimedex.ui.post;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;

public final class SinglePostActivity_MembersInjector implements MembersInjector<SinglePostActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<FileExchangeApi> exchangeApiProvider;

  public SinglePostActivity_MembersInjector(Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider, Provider<FileExchangeApi> exchangeApiProvider) {
    // This check is active only with assertions enabled. Without them, a null provider surfaces
    // later as a NullPointerException in injectMembers.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert exchangeApiProvider != null;
    this.exchangeApiProvider = exchangeApiProvider;
  }

  public static MembersInjector<SinglePostActivity> create(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider,
      Provider<FileExchangeApi> exchangeApiProvider) {
    return new SinglePostActivity_MembersInjector(catalogApiProvider, photoApiProvider, exchangeApiProvider);
  }

  @Override
  public void injectMembers(SinglePostActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.exchangeApi = exchangeApiProvider.get();
  }

  /**
   * Unlike injectMembers, this method has no null guard, so a null instance throws a plain
   * NullPointerException on the field write.
   */
  public static void injectPhotoApi(SinglePostActivity instance,
      Provider<PhotoApi> photoApiProvider) {
    instance.photoApi = photoApiProvider.get();
  }
}
