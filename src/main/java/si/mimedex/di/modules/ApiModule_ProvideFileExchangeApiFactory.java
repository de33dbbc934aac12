/*
 * Supplies FileExchangeApi by calling ApiModule.provideFileExchangeApi each time get() runs,
 * rejecting a null result.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.FileExchangeApi;

public final class ApiModule_ProvideFileExchangeApiFactory implements Factory<FileExchangeApi> {
  private final ApiModule module;

  public ApiModule_ProvideFileExchangeApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileExchangeApi get() {
    return Preconditions.checkNotNull(
        module.provideFileExchangeApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; the declared return type exposes only the Factory
   * interface, not this class.
   */
  public static Factory<FileExchangeApi> create(ApiModule module) {
    return new ApiModule_ProvideFileExchangeApiFactory(module);
  }
}
