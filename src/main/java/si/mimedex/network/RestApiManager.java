/*
 * Builds one shared OkHttpClient and, from it, one Retrofit instance and API proxy per backend
 * service, then hands them out through a lazily created singleton. Every request passes through
 * one interceptor that adds token and UserId headers read from the app preferences, turns I/O
 * failures into NetworkException and maps non-200 statuses to typed exceptions, after first
 * failing any upload progress streams in a multipart body. Each base URL goes through server(), so
 * a single system property can point all services at another host. The Api proxies are fixed when
 * the constructor runs, and the Retrofit setters only replace the stored Retrofit objects.
 */
package si.mimedex.network;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import si.mimedex.Application;
import si.mimedex.exception.api.BadRequestException;
import si.mimedex.exception.api.NetworkException;
import si.mimedex.exception.api.NonSuccessRequest;
import si.mimedex.exception.api.NotFoundException;
import si.mimedex.exception.api.ServerInternalError;
import si.mimedex.network.api.AccountApi;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.ChatApi;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.ComplaintApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.GeoPositionApi;
import si.mimedex.network.api.GroupApi;
import si.mimedex.network.api.LoggingApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.MusicApi;
import si.mimedex.network.api.NewsApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.network.api.VideoApi;
import si.mimedex.network.api.YouTubeApi;
import si.mimedex.network.convertor.NullOnEmptyConverterFactory;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.GsonHelper;

public class RestApiManager {

    private static final String TAG = RestApiManager.class.getSimpleName();

    /**
     * Each base URL has its own path after the host, and server() swaps only the scheme, host and
     * port, so these paths survive a redirect.
     */
    private static final String MUSIC_BASE_URL = "https://tunes.example/";
    private static final String VIDEO_BASE_URL = "https://backend.example/VideoWebApiV2/";
    private static final String IMAGE_BASE_URL = "https://backend.example/PhotoWebApiV2/";
    private static final String COMMENT_AND_LIKE_BASE_URL = "https://backend.example/CommentNLikeWebApiV2/";
    private static final String GROUP_BASE_URL = "https://10.1.37.77/GroupWebApi/";
    private static final String POST_BASE_URL = "https://backend.example/PostWebApiV2/";
    private static final String MESSAGE_BASE_URL = "https://backend.example/SocialMessagesApi2/";
    private static final String COMPLAINT_BASE_URL = "https://backend.example/ComplaintWebApi/";
    private static final String CHAT_BASE_URL = "https://10.1.37.77/SocialChatApi/";
    private static final String USER_BASE_URL = "https://backend.example/UserNFriendsWebApiV2/";
    private static final String ACCOUNT_BASE_URL = "https://backend.example/AuthWebApi/";
    private static final String GEO_POSITION_BASE_URL = "https://backend.example/GeoPositionWebApiV2/";
    private static final String LOGGING_BASE_URL = "https://backend.example/LogWebApi/";
    private static final String NEWS_BASE_URL = "https://headlines.example/";
    private static final String FILE_EXCHANGE_BASE_URL = "https://backend.example/FilesExchangeWebApi/";
    private static final String YOUTUBE_BASE_URL = "https://www.youtube.com/";
    private static final String CATALOG_BASE_URL = "https://backend.example/CatalogWebApiV2/";

    /**
     * The system property mimedex.server (scheme://host:port) points every base URL at another server,
     * keeping its path; a websocket URL goes to the same host, one port higher.
     */
    public static String server(String url) {
        // Without the property the URL comes back unchanged, so the constants above are used
        // exactly as written.
        String server = System.getProperty("mimedex.server");
        if (server == null) return url;
        if (url.startsWith("ws")) {
            java.net.URI uri = java.net.URI.create(server);
            server = "ws://" + uri.getHost() + ":" + (uri.getPort() + 1);
        }
        // The regex matches the scheme, the "://" and everything up to the first following slash,
        // so for a base URL whose path is /PostWebApiV2/ the result is the property value followed
        // by /PostWebApiV2/. A property ending in a slash therefore produces a double slash.
        return url.replaceFirst("^\\w+://[^/]+", server);
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private static volatile RestApiManager instance = null;
    /**
     * Both timeouts are in seconds, because they are applied with TimeUnit.SECONDS to the one
     * shared client.
     */
    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 10;

    /**
     * Filled by RestApiManager_MembersInjector. The constructor does not set it, so it stays null
     * until injectMembers runs on this instance.
     */
    @Inject
    public AppPrefs appPrefs;

    /**
     * Each service has a Retrofit and the proxy created from it, and both are assigned once in the
     * constructor.
     */
    private Retrofit musicRetrofit;
    private MusicApi musicApi;

    private Retrofit videoRetrofit;
    private VideoApi videoApi;

    private Retrofit imageRetrofit;
    private PhotoApi photoApi;

    private Retrofit commentAndLikeRetrofit;
    private CommentLikeApi commentLikeApi;

    private Retrofit groupRetrofit;
    private GroupApi groupApi;

    private Retrofit postRetrofit;
    private PostApi postApi;

    private Retrofit messageRetrofit;
    private MessageApi messageApi;

    private Retrofit chatRetrofit;
    private ChatApi chatApi;

    private Retrofit complaintRetrofit;
    private ComplaintApi complaintApi;

    private Retrofit userRetrofit;
    private UserApi userApi;

    private Retrofit accountRetrofit;
    private AccountApi accountApi;

    private Retrofit loggingRetrofit;
    private LoggingApi loggingApi;

    private Retrofit geoPositionRetrofit;
    private GeoPositionApi geoPositionApi;

    private Retrofit newsRetrofit;
    private NewsApi newsApi;

    private Retrofit fileExchangeRetrofit;
    private FileExchangeApi fileExchangeApi;

    private Retrofit youtubeRetrofit;
    private YouTubeApi youTubeApi;

    private Retrofit catalogRetrofit;
    private CatalogApi catalogApi;

    private Gson gson;

    /**
     * Private so that instances come only from getInstance. It builds all seventeen services
     * eagerly, in one pass.
     */
    private RestApiManager() {
        gson = GsonHelper.getWithExclusionStrategy();

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // This interceptor runs on every call of every service, because all the
                    // Retrofits below share this client.
                    Request original = chain.request();
                    Request.Builder builder = original.newBuilder();
                    // Token and device user id are read fresh on each request, so a change in the
                    // preferences takes effect on the next call without rebuilding the client.
                    String token = Application.getAppComponent().getAppPrefs().getToken();
                    String userId = Application.getAppComponent().getAppPrefs().getDeviceUserId();

                    // Missing values become empty header values rather than omitted headers, so
                    // both header names are always sent.
                    builder.addHeader("token", token != null ? token : "");
                    builder.addHeader("UserId", userId != null ? userId : "");

                    Request request = builder.build();
                    Response response;
                    // Connection and timeout failures surface as NetworkException carrying the
                    // IOException's message. The IOException itself is not attached as the cause.
                    try {
                        response = chain.proceed(request);
                    } catch (IOException e) {
                        throw new NetworkException(e.getMessage());
                    }

                    // Any status other than 200 counts as a failure here, including other 2xx
                    // codes such as 201 or 204.
                    if ((response.code() != 200)) {
                        RequestBody body = request.body();
                        // For a multipart upload, every part whose body is a
                        // ProgressRequestBodyObservable gets onError on its float progress
                        // subject, with a message naming the file. Its progress subscribers thus
                        // end in an error before the exception below reaches the caller.
                        if (body != null && body instanceof MultipartBody) {
                            List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
                            for (MultipartBody.Part part : parts) {
                                if (part.body() instanceof ProgressRequestBodyObservable) {
                                    String fileName = ((ProgressRequestBodyObservable) part.body()).getFile().getName();
                                    ((ProgressRequestBodyObservable) part.body()).getFloatPublishSubject().onError(new Throwable("Upload " + fileName + " failed"));
                                }
                            }
                        }
                    }

                    // 404, 400 and 500 each map to their own exception type. The message is the
                    // HTTP reason phrase, a colon and the whole body text, for example "Not Found:
                    // no such user"; reading the body with string() consumes and closes it.
                    if (response.code() == 404) {
                        ResponseBody b = response.body();
                        throw new NotFoundException(response.message() + ": " + (b != null ? b.string() : ""));
                    } else if (response.code() == 400) {
                        ResponseBody b = response.body();
                        throw new BadRequestException(response.message() + ": " + (b != null ? b.string() : ""));
                    } else if (response.code() == 500) {
                        ResponseBody b = response.body();
                        throw new ServerInternalError(response.message() + ": " + (b != null ? b.string() : ""));
                    } else if (response.code() != 200) {
                        response.close();
                        throw new NonSuccessRequest();
                    }

                    // Only a 200 response gets this far and reaches Retrofit's converters.
                    return response;
                })
                .build();

        // All service Retrofits share httpClient and the same converter and call adapter setup,
        // and differ only in base URL. NullOnEmptyConverterFactory is added before Gson because
        // Retrofit asks converter factories in the order they were added, so it gets the first
        // chance at each response type. RxJava2CallAdapterFactory lets the Api interfaces return
        // RxJava 2 types.
        musicRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(MUSIC_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        videoRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(VIDEO_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        imageRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(IMAGE_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        commentAndLikeRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(COMMENT_AND_LIKE_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        groupRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(GROUP_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        postRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(POST_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        messageRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(MESSAGE_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        chatRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(CHAT_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        complaintRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(COMPLAINT_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        userRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(USER_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        accountRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(ACCOUNT_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        loggingRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(LOGGING_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        geoPositionRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(GEO_POSITION_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        newsRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(NEWS_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        fileExchangeRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(FILE_EXCHANGE_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        youtubeRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(YOUTUBE_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        catalogRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server(CATALOG_BASE_URL))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Proxies are created from the Retrofit fields as they stand at this point. Later calls to
        // the Retrofit setters do not recreate them.
        musicApi = musicRetrofit.create(MusicApi.class);
        videoApi = videoRetrofit.create(VideoApi.class);
        photoApi = imageRetrofit.create(PhotoApi.class);
        commentLikeApi = commentAndLikeRetrofit.create(CommentLikeApi.class);
        groupApi = groupRetrofit.create(GroupApi.class);
        postApi = postRetrofit.create(PostApi.class);
        messageApi = messageRetrofit.create(MessageApi.class);
        chatApi = chatRetrofit.create(ChatApi.class);
        complaintApi = complaintRetrofit.create(ComplaintApi.class);
        userApi = userRetrofit.create(UserApi.class);
        accountApi = accountRetrofit.create(AccountApi.class);
        loggingApi = loggingRetrofit.create(LoggingApi.class);
        geoPositionApi = geoPositionRetrofit.create(GeoPositionApi.class);
        newsApi = newsRetrofit.create(NewsApi.class);
        fileExchangeApi = fileExchangeRetrofit.create(FileExchangeApi.class);
        youTubeApi = youtubeRetrofit.create(YouTubeApi.class);
        catalogApi = catalogRetrofit.create(CatalogApi.class);
    }

    /**
     * The first, unsynchronized check avoids locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each building a manager.
     */
    public static RestApiManager getInstance() {
        if (instance == null) {
            synchronized (RestApiManager.class) {
                if (instance == null)
                    instance = new RestApiManager();
            }
        }

        return instance;
    }

    /**
     * The Api getters return the proxies built once in the constructor, so all callers share the
     * same proxy objects.
     */
    public MusicApi getMusicApi() {
        return musicApi;
    }

    public VideoApi getVideoApi() {
        return videoApi;
    }

    public PhotoApi getPhotoApi() {
        return photoApi;
    }

    public CommentLikeApi getCommentLikeApi() {
        return commentLikeApi;
    }

    public GroupApi getGroupApi() {
        return groupApi;
    }

    public PostApi getPostApi() {
        return postApi;
    }

    public MessageApi getMessageApi() {
        return messageApi;
    }

    public ChatApi getChatApi() {
        return chatApi;
    }

    public ComplaintApi getComplaintApi() {
        return complaintApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }

    public AccountApi getAccountApi() {
        return accountApi;
    }

    public Retrofit getMusicRetrofit() {
        return musicRetrofit;
    }

    /**
     * Only replaces the stored Retrofit. musicApi keeps the proxy built from the constructor's
     * Retrofit, so getMusicApi returns the same proxy as before; the other Retrofit setters below
     * work the same way for their services.
     */
    public void setMusicRetrofit(Retrofit musicRetrofit) {
        this.musicRetrofit = musicRetrofit;
    }

    public Retrofit getVideoRetrofit() {
        return videoRetrofit;
    }

    public void setVideoRetrofit(Retrofit videoRetrofit) {
        this.videoRetrofit = videoRetrofit;
    }

    public Retrofit getImageRetrofit() {
        return imageRetrofit;
    }

    public void setImageRetrofit(Retrofit imageRetrofit) {
        this.imageRetrofit = imageRetrofit;
    }

    public Retrofit getCommentAndLikeRetrofit() {
        return commentAndLikeRetrofit;
    }

    public void setCommentAndLikeRetrofit(Retrofit commentAndLikeRetrofit) {
        this.commentAndLikeRetrofit = commentAndLikeRetrofit;
    }

    public Retrofit getGroupRetrofit() {
        return groupRetrofit;
    }

    public void setGroupRetrofit(Retrofit groupRetrofit) {
        this.groupRetrofit = groupRetrofit;
    }

    public Retrofit getPostRetrofit() {
        return postRetrofit;
    }

    public void setPostRetrofit(Retrofit postRetrofit) {
        this.postRetrofit = postRetrofit;
    }

    public Retrofit getMessageRetrofit() {
        return messageRetrofit;
    }

    public void setMessageRetrofit(Retrofit messageRetrofit) {
        this.messageRetrofit = messageRetrofit;
    }

    public Retrofit getChatRetrofit() {
        return chatRetrofit;
    }

    public void setChatRetrofit(Retrofit chatRetrofit) {
        this.chatRetrofit = chatRetrofit;
    }

    public Retrofit getComplaintRetrofit() {
        return complaintRetrofit;
    }

    public void setComplaintRetrofit(Retrofit complaintRetrofit) {
        this.complaintRetrofit = complaintRetrofit;
    }

    public Retrofit getUserRetrofit() {
        return userRetrofit;
    }

    public void setUserRetrofit(Retrofit userRetrofit) {
        this.userRetrofit = userRetrofit;
    }

    public Retrofit getAccountRetrofit() {
        return accountRetrofit;
    }

    public void setAccountRetrofit(Retrofit accountRetrofit) {
        this.accountRetrofit = accountRetrofit;
    }

    public LoggingApi getLoggingApi() {
        return loggingApi;
    }

    public GeoPositionApi getGeoPositionApi() {
        return geoPositionApi;
    }

    /**
     * Replaces the proxy that getGeoPositionApi returns, while geoPositionRetrofit stays as it
     * was.
     */
    public void setGeoPositionApi(GeoPositionApi geoPositionApi) {
        this.geoPositionApi = geoPositionApi;
    }

    public NewsApi getNewsApi() {
        return newsApi;
    }

    public FileExchangeApi getFileExchangeApi() {
        return fileExchangeApi;
    }

    public YouTubeApi getYouTubeApi() {
        return youTubeApi;
    }

    /**
     * Replaces the proxy that getYouTubeApi returns, without touching youtubeRetrofit.
     */
    public void setYouTubeApi(YouTubeApi youTubeApi) {
        this.youTubeApi = youTubeApi;
    }

    public CatalogApi getCatalogApi() {
        return catalogApi;
    }
}
