/*
 * Supplies the VideoApi from ApiModule's provideVideoApi; each get() calls the module again rather
 * than keeping the first result.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.VideoApi;

public final class ApiModule_ProvideVideoApiFactory implements Factory<VideoApi> {
  private final ApiModule module;

  public ApiModule_ProvideVideoApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VideoApi get() {
    // A null from provideVideoApi throws here with this message instead of reaching the code that
    // injects it.
    return Preconditions.checkNotNull(
        module.provideVideoApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoApi> create(ApiModule module) {
    return new ApiModule_ProvideVideoApiFactory(module);
  }
}
