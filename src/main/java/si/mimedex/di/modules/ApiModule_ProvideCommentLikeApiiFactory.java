/*
 * Supplies CommentLikeApi by delegating to ApiModule.provideCommentLikeApii; this class's name
 * follows that method's spelling.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.network.api.CommentLikeApi;

public final class ApiModule_ProvideCommentLikeApiiFactory implements Factory<CommentLikeApi> {
  private final ApiModule module;

  public ApiModule_ProvideCommentLikeApiiFactory(ApiModule module) {
    // This check runs only with JVM assertions enabled; otherwise a null module fails at the first
    // get() instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public CommentLikeApi get() {
    return Preconditions.checkNotNull(
        module.provideCommentLikeApii(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentLikeApi> create(ApiModule module) {
    return new ApiModule_ProvideCommentLikeApiiFactory(module);
  }
}
