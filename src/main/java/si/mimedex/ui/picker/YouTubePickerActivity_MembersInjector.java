/*
 * Dagger members injector that fills the catalogApi and repository fields of a
 * YouTubePickerActivity from the two providers it was built with. create wraps the constructor,
 * and injectMembers calls get on each provider when injection runs and assigns whatever it
 * returns.
 */
package si.mimedex.ui.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.repository.MusicCommonRepository;

public final class YouTubePickerActivity_MembersInjector implements MembersInjector<YouTubePickerActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<MusicCommonRepository> repositoryProvider;

  public YouTubePickerActivity_MembersInjector(
      Provider<CatalogApi> catalogApiProvider, Provider<MusicCommonRepository> repositoryProvider) {
    // These assert checks run only when Java assertions are enabled.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<YouTubePickerActivity> create(
      Provider<CatalogApi> catalogApiProvider, Provider<MusicCommonRepository> repositoryProvider) {
    return new YouTubePickerActivity_MembersInjector(catalogApiProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YouTubePickerActivity instance) {
    // A null activity is rejected up front with a message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.repository = repositoryProvider.get();
  }
}
