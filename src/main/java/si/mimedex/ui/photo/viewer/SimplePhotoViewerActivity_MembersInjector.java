/*
 * Assigns catalogApi and photoApi on a SimplePhotoViewerActivity from two providers, asking each
 * provider once per injectMembers call; create is a static shortcut for the constructor.
 */
package si.mimedex.ui.photo.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.PhotoApi;

public final class SimplePhotoViewerActivity_MembersInjector implements MembersInjector<SimplePhotoViewerActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  public SimplePhotoViewerActivity_MembersInjector(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {
    // These asserts reject null providers only when assertions are enabled.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
  }

  public static MembersInjector<SimplePhotoViewerActivity> create(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {
    return new SimplePhotoViewerActivity_MembersInjector(catalogApiProvider, photoApiProvider);
  }

  @Override
  public void injectMembers(SimplePhotoViewerActivity instance) {
    // A null activity throws a NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
  }
}
