/*
 * Supplies ProfileRepository by calling RepositoryModule.profileProfileRepository, so this class's
 * name tracks that method's doubled word.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.repository.ProfileRepository;

public final class RepositoryModule_ProfileProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProfileProfileRepositoryFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileRepository get() {
    // Every call reaches the module, which builds a new ProfileRepository; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.profileProfileRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProfileProfileRepositoryFactory(module);
  }
}
