package si.mimedex.di.modules;

import android.app.Application;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import si.mimedex.util.AppPrefs;

/**
 * Application-wide bindings. The context handed out is the application context, so it may be held
 * for the life of the process.
 */
@dagger.Module
public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application.getApplicationContext();
    }

    /**
     * AppPrefs has a private constructor and reads the context from the component, so the
     * component must be able to provide the context before this is first called.
     */
    @Provides
    @Singleton
    AppPrefs provideAppPrefs() {
        return AppPrefs.getInstance();
    }
}
