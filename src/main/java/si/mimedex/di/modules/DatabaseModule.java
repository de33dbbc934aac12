/*
 * Binds the AppDatabase supplied at construction, so the database is built outside the injector
 * and provideDataBase just returns that same reference.
 */
package si.mimedex.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import si.mimedex.persistence.room.AppDatabase;

@dagger.Module
public class DatabaseModule {
    private AppDatabase database;

    public DatabaseModule(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    @Provides
    @Singleton
    AppDatabase provideDataBase() {
        return database;
    }
}
