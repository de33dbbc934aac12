/*
 * Exposes each network API interface to the injector by fetching it through
 * RestApiManager.getInstance(). The module keeps no fields and builds nothing itself. Every
 * provider is marked @Singleton, so within one component each interface is requested from
 * RestApiManager once and then reused. How those objects are built is left to RestApiManager.
 */
package si.mimedex.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.AccountApi;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.ComplaintApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.GeoPositionApi;
import si.mimedex.network.api.GroupApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.MusicApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.network.api.VideoApi;

/**
 * Any component that installs this module also gets RetrofitModule's bindings through includes.
 */
@dagger.Module(includes = RetrofitModule.class)
public class ApiModule {
    @Provides
    @Singleton
    public GroupApi provideGroupApi() {
        return RestApiManager.getInstance().getGroupApi();
    }

    @Provides
    @Singleton
    public MusicApi provideMusicApi() {
        return RestApiManager.getInstance().getMusicApi();
    }

    @Provides
    @Singleton
    public VideoApi provideVideoApi() {
        return RestApiManager.getInstance().getVideoApi();
    }

    @Provides
    @Singleton
    public AccountApi provideAccountApi() {
        return RestApiManager.getInstance().getAccountApi();
    }

    @Provides
    @Singleton
    public UserApi provideUserApi() {
        return RestApiManager.getInstance().getUserApi();
    }

    @Provides
    @Singleton
    public GeoPositionApi provideGeoPositionApi() {
        return RestApiManager.getInstance().getGeoPositionApi();
    }

    @Provides
    @Singleton
    public FileExchangeApi provideFileExchangeApi() {
        return RestApiManager.getInstance().getFileExchangeApi();
    }

    @Provides
    @Singleton
    public CatalogApi provideCatalogApi() {
        return RestApiManager.getInstance().getCatalogApi();
    }

    @Provides
    @Singleton
    public MessageApi provideMessageApi() {
        return RestApiManager.getInstance().getMessageApi();
    }

    @Provides
    @Singleton
    public ComplaintApi provideComplaintApi() {
        return RestApiManager.getInstance().getComplaintApi();
    }

    @Provides
    @Singleton
    public PostApi providePostApi() {
        return RestApiManager.getInstance().getPostApi();
    }

    /**
     * ApiModule_ProvideCommentLikeApiiFactory calls provideCommentLikeApii by name, doubled i
     * included, so renaming this method means changing that factory too.
     */
    @Provides
    @Singleton
    public CommentLikeApi provideCommentLikeApii() {
        return RestApiManager.getInstance().getCommentLikeApi();
    }

    @Provides
    @Singleton
    public PhotoApi providePhotoApi() {
        return RestApiManager.getInstance().getPhotoApi();
    }
}
