/*
 * Supplies CatalogRepository by first obtaining a CatalogApi from its provider and then passing it
 * to RepositoryModule.catalogRepository.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.repository.CatalogRepository;

public final class RepositoryModule_CatalogRepositoryFactory implements Factory<CatalogRepository> {
  private final RepositoryModule module;

  /**
   * Kept as a Provider rather than a CatalogApi, so the API is fetched only when get() actually
   * requests a repository.
   */
  private final Provider<CatalogApi> catalogApiProvider;

  public RepositoryModule_CatalogRepositoryFactory(
      RepositoryModule module, Provider<CatalogApi> catalogApiProvider) {
    assert module != null;
    this.module = module;
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
  }

  @Override
  public CatalogRepository get() {
    // catalogApiProvider.get() runs on every call, before the module method does; a null
    // repository throws NullPointerException.
    return Preconditions.checkNotNull(
        module.catalogRepository(catalogApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogRepository> create(
      RepositoryModule module, Provider<CatalogApi> catalogApiProvider) {
    return new RepositoryModule_CatalogRepositoryFactory(module, catalogApiProvider);
  }
}
