/*
 * Declares no providers; ApiModule includes it, so it adds no bindings.
 */
package si.mimedex.di.modules;

@dagger.Module
public class RetrofitModule {
}
