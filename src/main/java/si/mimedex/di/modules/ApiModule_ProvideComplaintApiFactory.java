/*
 * Supplies ComplaintApi to the injector by calling provideComplaintApi on the ApiModule it was
 * built with.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.ComplaintApi;

public final class ApiModule_ProvideComplaintApiFactory implements Factory<ComplaintApi> {
  private final ApiModule module;

  public ApiModule_ProvideComplaintApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ComplaintApi get() {
    // A null from the module becomes a NullPointerException here; non-null results are passed
    // through uncached, with one module call per get().
    return Preconditions.checkNotNull(
        module.provideComplaintApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComplaintApi> create(ApiModule module) {
    return new ApiModule_ProvideComplaintApiFactory(module);
  }
}
