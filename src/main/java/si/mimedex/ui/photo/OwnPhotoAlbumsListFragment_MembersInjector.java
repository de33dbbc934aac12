/*
 * Fills the fragment's injected API fields from Dagger providers. create and the constructor store
 * one provider for each field, and injectMembers asks each provider for a value whenever a
 * fragment is injected.
 */
package si.mimedex.ui.photo;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.UserApi;

public final class OwnPhotoAlbumsListFragment_MembersInjector
    implements MembersInjector<OwnPhotoAlbumsListFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> apiProvider;

  private final Provider<UserApi> userApiProvider;

  public OwnPhotoAlbumsListFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> apiProvider,
      Provider<UserApi> userApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  public static MembersInjector<OwnPhotoAlbumsListFragment> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> apiProvider,
      Provider<UserApi> userApiProvider) {
    return new OwnPhotoAlbumsListFragment_MembersInjector(
        catalogApiProvider, apiProvider, userApiProvider);
  }

  @Override
  public void injectMembers(OwnPhotoAlbumsListFragment instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call returns whatever the provider's scope gives, which can be a new instance or a
    // shared one.
    instance.catalogApi = catalogApiProvider.get();
    instance.api = apiProvider.get();
    instance.userApi = userApiProvider.get();
  }
}
