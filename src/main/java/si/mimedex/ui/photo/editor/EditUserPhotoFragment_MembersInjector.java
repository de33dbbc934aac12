/*
 * Dagger MembersInjector for EditUserPhotoFragment: it holds one Provider per injectable field
 * and, in injectMembers, fetches a value from each into catalogApi and photoApi. The static
 * injectPhotoApi sets only photoApi from a given provider, and create is a static shortcut for the
 * constructor.
 */
package si.mimedex.ui.photo.editor;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.PhotoApi;

public final class EditUserPhotoFragment_MembersInjector implements MembersInjector<EditUserPhotoFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  public EditUserPhotoFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {
    // These assert statements run only when Java assertions are enabled. Otherwise a null provider
    // is kept and fails only when injectMembers calls get on it.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
  }

  public static MembersInjector<EditUserPhotoFragment> create(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {
    return new EditUserPhotoFragment_MembersInjector(catalogApiProvider, photoApiProvider);
  }

  @Override
  public void injectMembers(EditUserPhotoFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
  }

  public static void injectPhotoApi(EditUserPhotoFragment instance,
      Provider<PhotoApi> photoApiProvider) {
    // Fetches a fresh value from the given provider and writes only the photoApi field.
    instance.photoApi = photoApiProvider.get();
  }
}
