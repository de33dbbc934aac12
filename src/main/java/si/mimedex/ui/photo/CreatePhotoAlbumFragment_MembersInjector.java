/*
 * Fills the two injected fields of a CreatePhotoAlbumFragment, catalogApi and photoApi, each from
 * its own Provider. The static create method and the constructor build the same object.
 * injectMembers checks the target for null and then sets both fields, asking each provider for a
 * value every time it runs.
 */
package si.mimedex.ui.photo;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.PhotoApi;

public final class CreatePhotoAlbumFragment_MembersInjector implements MembersInjector<CreatePhotoAlbumFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  public CreatePhotoAlbumFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {
    // The asserts only take effect with assertions enabled; without them a null provider is
    // accepted here and fails on the first injectMembers.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
  }

  public static MembersInjector<CreatePhotoAlbumFragment> create(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {
    return new CreatePhotoAlbumFragment_MembersInjector(catalogApiProvider, photoApiProvider);
  }

  @Override
  public void injectMembers(CreatePhotoAlbumFragment instance) {
    if (instance == null) {
      // A null target fails at once, before either provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
  }
}
