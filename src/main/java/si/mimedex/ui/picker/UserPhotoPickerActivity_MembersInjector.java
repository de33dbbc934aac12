/*
 * Dagger members injector for the photo picker that holds a CatalogApi provider and a PhotoApi
 * provider. injectMembers throws a NullPointerException for a null activity. It then sets
 * catalogApi and photoApi from each provider's get, one call per field per injection.
 */
package si.mimedex.ui.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.PhotoApi;

public final class UserPhotoPickerActivity_MembersInjector implements MembersInjector<UserPhotoPickerActivity> {
  private final Provider<CatalogApi> catalogApiProvider;
  private final Provider<PhotoApi> photoApiProvider;

  public UserPhotoPickerActivity_MembersInjector(Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {  
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
  }

  public static MembersInjector<UserPhotoPickerActivity> create(Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider) {  
      return new UserPhotoPickerActivity_MembersInjector(catalogApiProvider, photoApiProvider);
  }

  @Override
  public void injectMembers(UserPhotoPickerActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
  }

  /**
   * Static helper that sets only photoApi, leaving catalogApi as it is, and does not check the
   * instance for null first.
   */
  public static void injectPhotoApi(UserPhotoPickerActivity instance, Provider<PhotoApi> photoApiProvider) {  
    instance.photoApi = photoApiProvider.get();
  }
}
