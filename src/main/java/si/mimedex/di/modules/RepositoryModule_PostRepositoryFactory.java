/*
 * Supplies PostRepository to the injector from RepositoryModule.postRepository.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.repository.PostRepository;

public final class RepositoryModule_PostRepositoryFactory implements Factory<PostRepository> {
  private final RepositoryModule module;

  public RepositoryModule_PostRepositoryFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PostRepository get() {
    // The module constructs a new PostRepository on each call, so single-instance reuse depends on
    // the component; null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.postRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<PostRepository> create(RepositoryModule module) {
    return new RepositoryModule_PostRepositoryFactory(module);
  }
}
