/*
 * Fills the two injected fields of an AllUserPhotoFragment, catalogApi and api, each from its own
 * Provider. The static create method and the constructor build the same object. injectMembers is
 * the call that does the work and may run once per fragment instance.
 */
package si.mimedex.ui.photo;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.PhotoApi;

public final class AllUserPhotoFragment_MembersInjector implements MembersInjector<AllUserPhotoFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> apiProvider;

  public AllUserPhotoFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> apiProvider) {
    // These asserts only check when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails later in injectMembers.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AllUserPhotoFragment> create(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> apiProvider) {
    return new AllUserPhotoFragment_MembersInjector(catalogApiProvider, apiProvider);
  }

  @Override
  public void injectMembers(AllUserPhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on each injection, so each fragment receives whatever instance the
    // provider returns at that moment.
    instance.catalogApi = catalogApiProvider.get();
    instance.api = apiProvider.get();
  }
}
