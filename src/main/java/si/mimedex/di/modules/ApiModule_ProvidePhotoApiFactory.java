/*
 * Supplies PhotoApi to the injector by delegating to ApiModule.providePhotoApi.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.PhotoApi;

public final class ApiModule_ProvidePhotoApiFactory implements Factory<PhotoApi> {
  private final ApiModule module;

  public ApiModule_ProvidePhotoApiFactory(ApiModule module) {
    // Checked only when JVM assertions are on; with them off, a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PhotoApi get() {
    return Preconditions.checkNotNull(
        module.providePhotoApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoApi> create(ApiModule module) {
    return new ApiModule_ProvidePhotoApiFactory(module);
  }
}
