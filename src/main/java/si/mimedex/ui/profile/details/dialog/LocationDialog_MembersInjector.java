/*
 * Fills LocationDialog's repository field from a provider. create wraps the provider, and both
 * injectMembers and the static injectCatalogRepository assign the result of provider.get().
 * injectMembers rejects a null target.
 */
package si.mimedex.ui.profile.details.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.repository.CatalogRepository;

public final class LocationDialog_MembersInjector implements MembersInjector<LocationDialog> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public LocationDialog_MembersInjector(Provider<CatalogRepository> catalogRepositoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails only at
    // injection time.
    assert catalogRepositoryProvider != null;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  public static MembersInjector<LocationDialog> create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new LocationDialog_MembersInjector(catalogRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogRepository = catalogRepositoryProvider.get();
  }

  public static void injectCatalogRepository(
      LocationDialog instance, Provider<CatalogRepository> catalogRepositoryProvider) {
    instance.catalogRepository = catalogRepositoryProvider.get();
  }
}
