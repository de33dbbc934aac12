/*
 * Supplies MessageCommonRepository to the injector by delegating to
 * RepositoryModule.messageCommonRepository.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.repository.MessageCommonRepository;

public final class RepositoryModule_MessageCommonRepositoryFactory implements Factory<MessageCommonRepository> {
  private final RepositoryModule module;

  public RepositoryModule_MessageCommonRepositoryFactory(RepositoryModule module) {
    assert module != null;
    // Checked only with JVM assertions enabled; otherwise a null module fails on the first get().
    this.module = module;
  }

  @Override
  public MessageCommonRepository get() {
    // Each call yields a new repository from the module, and null is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.messageCommonRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageCommonRepository> create(RepositoryModule module) {
    return new RepositoryModule_MessageCommonRepositoryFactory(module);
  }
}
