/*
 * Supplies MessageApi to the injector by calling provideMessageApi on a fixed ApiModule.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.MessageApi;

public final class ApiModule_ProvideMessageApiFactory implements Factory<MessageApi> {
  private final ApiModule module;

  public ApiModule_ProvideMessageApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageApi get() {
    // No result is stored, so repeated get() calls each reach the module; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMessageApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageApi> create(ApiModule module) {
    return new ApiModule_ProvideMessageApiFactory(module);
  }
}
