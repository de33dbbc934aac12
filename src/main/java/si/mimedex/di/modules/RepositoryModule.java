/*
 * Builds repository singletons around the AppDatabase given at construction. Each provider wraps
 * that one database in a new repository. catalogRepository also takes a CatalogApi, which the
 * injector resolves from another binding, such as the one in ApiModule.
 */
package si.mimedex.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.repository.CatalogRepository;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.MessageCommonRepository;
import si.mimedex.repository.MusicCommonRepository;
import si.mimedex.repository.PostRepository;
import si.mimedex.repository.ProfileRepository;
import si.mimedex.repository.VideoCommonRepository;

@dagger.Module
public class RepositoryModule {
    private static final String TAG = RepositoryModule.class.getSimpleName();
    /**
     * Shared by every repository made here; it is not null-checked, so a null reaches each
     * repository constructor.
     */
    private AppDatabase database;

    public RepositoryModule(AppDatabase database) {
        this.database = database;
    }

    /**
     * RepositoryModule_ProfileProfileRepositoryFactory calls this method by name, so a rename must
     * be matched there.
     */
    @Provides
    @Singleton
    public ProfileRepository profileProfileRepository() {
        return new ProfileRepository(database);
    }

    @Provides
    @Singleton
    public CatalogRepository catalogRepository(CatalogApi catalogApi) {
        return new CatalogRepository(database, catalogApi);
    }

    @Provides
    @Singleton
    public FriendCommonRepository friendRepository() {
        return new FriendCommonRepository(database);
    }

    @Provides
    @Singleton
    public VideoCommonRepository videoCommonRepository() {
        return new VideoCommonRepository(database);
    }

    @Provides
    @Singleton
    public MusicCommonRepository musicCommonRepository() {
        return new MusicCommonRepository(database);
    }

    @Provides
    @Singleton
    public PostRepository postRepository() {
        return new PostRepository(database);
    }

    @Provides
    @Singleton
    public MessageCommonRepository messageCommonRepository() {
        return new MessageCommonRepository(database);
    }
}
