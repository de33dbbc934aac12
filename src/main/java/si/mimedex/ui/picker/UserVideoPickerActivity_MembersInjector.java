/*
 * Dagger members injector for the video picker that stores a CatalogApi provider and a
 * VideoCommonRepository provider. injectMembers throws a NullPointerException for a null activity.
 * It then sets catalogApi and repository from each provider's get, one call per field per
 * injection. create is a static factory that wraps both providers in a new injector.
 */
package si.mimedex.ui.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.repository.VideoCommonRepository;

public final class UserVideoPickerActivity_MembersInjector implements MembersInjector<UserVideoPickerActivity> {
  private final Provider<CatalogApi> catalogApiProvider;
  private final Provider<VideoCommonRepository> repositoryProvider;

  public UserVideoPickerActivity_MembersInjector(Provider<CatalogApi> catalogApiProvider, Provider<VideoCommonRepository> repositoryProvider) {  
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserVideoPickerActivity> create(Provider<CatalogApi> catalogApiProvider, Provider<VideoCommonRepository> repositoryProvider) {  
      return new UserVideoPickerActivity_MembersInjector(catalogApiProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(UserVideoPickerActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.repository = repositoryProvider.get();
  }
}
