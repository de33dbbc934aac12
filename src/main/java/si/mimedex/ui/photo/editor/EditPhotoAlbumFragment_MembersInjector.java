/*
 * Dagger MembersInjector for EditPhotoAlbumFragment: it keeps one Provider per injectable field
 * and, in injectMembers, asks each provider for a value and writes it into catalogApi and photoApi
 * on the given fragment. create is a static shortcut for the constructor.
 */
package si.mimedex.ui.photo.editor;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.PhotoApi;

public final class EditPhotoAlbumFragment_MembersInjector implements MembersInjector<EditPhotoAlbumFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  public EditPhotoAlbumFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {
    // These assert statements run only when Java assertions are enabled. Otherwise a null provider
    // is stored and fails only when injectMembers calls get on it.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
  }

  public static MembersInjector<EditPhotoAlbumFragment> create(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {
    return new EditPhotoAlbumFragment_MembersInjector(catalogApiProvider, photoApiProvider);
  }

  @Override
  public void injectMembers(EditPhotoAlbumFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
  }
}
