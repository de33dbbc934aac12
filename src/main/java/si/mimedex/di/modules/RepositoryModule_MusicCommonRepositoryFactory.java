/*
 * Supplies MusicCommonRepository by calling RepositoryModule.musicCommonRepository on the module
 * held in a final field.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.repository.MusicCommonRepository;

public final class RepositoryModule_MusicCommonRepositoryFactory implements Factory<MusicCommonRepository> {
  private final RepositoryModule module;

  public RepositoryModule_MusicCommonRepositoryFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MusicCommonRepository get() {
    // Nothing is cached here: every get() builds a fresh repository through the module and turns a
    // null result into NullPointerException.
    return Preconditions.checkNotNull(
        module.musicCommonRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MusicCommonRepository> create(RepositoryModule module) {
    return new RepositoryModule_MusicCommonRepositoryFactory(module);
  }
}
