/*
 * Supplies the AccountApi from ApiModule's provideAccountApi on every get() call, and refuses a
 * null result.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.AccountApi;

public final class ApiModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final ApiModule module;

  public ApiModule_ProvideAccountApiFactory(ApiModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module is kept and fails
    // on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountApi get() {
    return Preconditions.checkNotNull(
        module.provideAccountApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountApi> create(ApiModule module) {
    return new ApiModule_ProvideAccountApiFactory(module);
  }
}
