/*
 * Supplies AppDatabase from DatabaseModule.provideDataBase and rejects null through get().
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.persistence.room.AppDatabase;

public final class DatabaseModule_ProvideDataBaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDataBaseFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    // A null database passed to the DatabaseModule constructor fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDataBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDataBaseFactory(module);
  }

  /**
   * Gives other packages a public route to the package-private provideDataBase; unlike get(), it
   * does no null check.
   */
  public static AppDatabase proxyProvideDataBase(DatabaseModule instance) {
    return instance.provideDataBase();
  }
}
