/*
 * Supplies GroupApi by delegating each get() to ApiModule.provideGroupApi.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.GroupApi;

public final class ApiModule_ProvideGroupApiFactory implements Factory<GroupApi> {
  private final ApiModule module;

  public ApiModule_ProvideGroupApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GroupApi get() {
    // The module method is invoked on every call. A null return throws NullPointerException
    // carrying this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideGroupApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupApi> create(ApiModule module) {
    return new ApiModule_ProvideGroupApiFactory(module);
  }
}
