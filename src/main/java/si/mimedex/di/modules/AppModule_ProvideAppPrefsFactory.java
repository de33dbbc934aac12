/*
 * Supplies AppPrefs to the injector by calling provideAppPrefs on the AppModule it holds.
 */
package si.mimedex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import si.mimedex.util.AppPrefs;

public final class AppModule_ProvideAppPrefsFactory implements Factory<AppPrefs> {
  private final AppModule module;

  public AppModule_ProvideAppPrefsFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppPrefs get() {
    // Every get() calls the module again; a null result throws NullPointerException rather than
    // being injected.
    return Preconditions.checkNotNull(
        module.provideAppPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPrefs> create(AppModule module) {
    return new AppModule_ProvideAppPrefsFactory(module);
  }
}
