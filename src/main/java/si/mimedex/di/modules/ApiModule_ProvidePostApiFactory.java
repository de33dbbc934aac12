/*
 * Supplies PostApi by calling providePostApi on the ApiModule passed in at construction.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.PostApi;

public final class ApiModule_ProvidePostApiFactory implements Factory<PostApi> {
  private final ApiModule module;

  public ApiModule_ProvidePostApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PostApi get() {
    // Each call invokes the module again and throws NullPointerException with this message if it
    // returns null.
    return Preconditions.checkNotNull(
        module.providePostApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostApi> create(ApiModule module) {
    return new ApiModule_ProvidePostApiFactory(module);
  }
}
