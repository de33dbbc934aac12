/*
 * Supplies MusicApi by calling ApiModule.provideMusicApi; the module reference is fixed at
 * construction.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.MusicApi;

public final class ApiModule_ProvideMusicApiFactory implements Factory<MusicApi> {
  private final ApiModule module;

  public ApiModule_ProvideMusicApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MusicApi get() {
    // A null from provideMusicApi throws NullPointerException here, since that method is not
    // declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideMusicApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MusicApi> create(ApiModule module) {
    return new ApiModule_ProvideMusicApiFactory(module);
  }
}
