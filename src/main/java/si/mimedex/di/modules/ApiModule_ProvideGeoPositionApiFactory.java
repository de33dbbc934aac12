/*
 * Supplies GeoPositionApi to the injector from the held ApiModule's provideGeoPositionApi method.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.GeoPositionApi;

public final class ApiModule_ProvideGeoPositionApiFactory implements Factory<GeoPositionApi> {
  private final ApiModule module;

  public ApiModule_ProvideGeoPositionApiFactory(ApiModule module) {
    // Enforced only when assertions are enabled; the field is final, so the module cannot be
    // swapped after construction.
    assert module != null;
    this.module = module;
  }

  @Override
  public GeoPositionApi get() {
    return Preconditions.checkNotNull(
        module.provideGeoPositionApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoPositionApi> create(ApiModule module) {
    return new ApiModule_ProvideGeoPositionApiFactory(module);
  }
}
