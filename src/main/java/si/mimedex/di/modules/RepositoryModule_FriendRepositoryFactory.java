/*
 * Supplies FriendCommonRepository by calling RepositoryModule.friendRepository, a method whose
 * name differs from the type it returns.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.repository.FriendCommonRepository;

public final class RepositoryModule_FriendRepositoryFactory implements Factory<FriendCommonRepository> {
  private final RepositoryModule module;

  public RepositoryModule_FriendRepositoryFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FriendCommonRepository get() {
    // Creates a new repository per call, since the module method constructs one each time; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.friendRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FriendCommonRepository> create(RepositoryModule module) {
    return new RepositoryModule_FriendRepositoryFactory(module);
  }
}
