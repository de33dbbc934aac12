/*
 * Supplies CatalogApi to the injector by delegating to ApiModule.provideCatalogApi on the module
 * it holds.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.CatalogApi;

public final class ApiModule_ProvideCatalogApiFactory implements Factory<CatalogApi> {
  private final ApiModule module;

  public ApiModule_ProvideCatalogApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CatalogApi get() {
    // Nothing is cached here: each get() calls the module again, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCatalogApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogApi> create(ApiModule module) {
    return new ApiModule_ProvideCatalogApiFactory(module);
  }
}
