/*
 * Supplies VideoCommonRepository to the injector by delegating to
 * RepositoryModule.videoCommonRepository.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.repository.VideoCommonRepository;

public final class RepositoryModule_VideoCommonRepositoryFactory implements Factory<VideoCommonRepository> {
  private final RepositoryModule module;

  public RepositoryModule_VideoCommonRepositoryFactory(RepositoryModule module) {
    // Enforced only when assertions are enabled; the field is final, so the module reference
    // cannot change afterwards.
    assert module != null;
    this.module = module;
  }

  @Override
  public VideoCommonRepository get() {
    // A null repository is turned into NullPointerException here.
    return Preconditions.checkNotNull(
        module.videoCommonRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoCommonRepository> create(RepositoryModule module) {
    return new RepositoryModule_VideoCommonRepositoryFactory(module);
  }
}
