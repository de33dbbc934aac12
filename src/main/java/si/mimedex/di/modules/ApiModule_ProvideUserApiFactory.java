/*
 * Supplies UserApi to the injector by delegating to ApiModule.provideUserApi and rejecting a null
 * result.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.UserApi;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  public ApiModule_ProvideUserApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserApi get() {
    return Preconditions.checkNotNull(
        module.provideUserApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface, so callers see only
   * get().
   */
  public static Factory<UserApi> create(ApiModule module) {
    return new ApiModule_ProvideUserApiFactory(module);
  }
}
