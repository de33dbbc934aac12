/*
 * Declares a Retrofit service for a news feed and for searching photos, posts, songs and videos,
 * with every endpoint under apiV2/News relative to the configured base URL. Each method returns a
 * cold RxJava Observable that sends one GET per subscription and emits a single Response. An HTTP
 * error status therefore arrives as a Response carrying its code, and only transport or conversion
 * failures reach onError. Each endpoint has overloads that differ only by trailing query
 * parameters. A shorter overload leaves those parameters off the URL entirely instead of sending
 * defaults.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import si.mimedex.domain.news.NewsItem;

/**
 * Holds no state. A Retrofit instance builds the implementation, and that instance's converter
 * decides how the response body becomes a List of NewsItem.
 */
public interface NewsApi {


    /**
     * Sends only userId, so the time window and every content filter are left to whatever the
     * server does when they are absent.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId);

    /**
     * fromTime and to are primitive longs, so they are always sent, even when 0. Query parameters
     * follow declaration order: ("u1", 100, 200) builds GetAllNews?userId=u1&fromTime=100&to=200.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId,
                                                    @Query("fromTime") long fromTime,
                                                    @Query("to") long to);

    /**
     * From here on, each overload adds exactly one more boolean after the previous overload's
     * parameters. A primitive boolean is always written as true or false, so choosing a longer
     * overload means every earlier flag must also be chosen explicitly.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId,
                                                    @Query("fromTime") long fromTime,
                                                    @Query("to") long to,
                                                    @Query("all") boolean all);

    /**
     * Adds friends. For example, ("u1", 100, 200, true, false) yields
     * ...&fromTime=100&to=200&all=true&friends=false.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId,
                                                    @Query("fromTime") long fromTime,
                                                    @Query("to") long to,
                                                    @Query("all") boolean all,
                                                    @Query("friends") boolean friends);

    /**
     * Adds groups as the sixth parameter, after friends.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId,
                                                    @Query("fromTime") long fromTime,
                                                    @Query("to") long to,
                                                    @Query("all") boolean all,
                                                    @Query("friends") boolean friends,
                                                    @Query("groups") boolean groups);

    /**
     * Adds friendscomments. The query name is all lowercase, exactly as written in the annotation.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId,
                                                    @Query("fromTime") long fromTime,
                                                    @Query("to") long to,
                                                    @Query("all") boolean all,
                                                    @Query("friends") boolean friends,
                                                    @Query("groups") boolean groups,
                                                    @Query("friendscomments") boolean friendscomments);

    /**
     * Adds photo as the eighth parameter.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId,
                                                    @Query("fromTime") long fromTime,
                                                    @Query("to") long to,
                                                    @Query("all") boolean all,
                                                    @Query("friends") boolean friends,
                                                    @Query("groups") boolean groups,
                                                    @Query("friendscomments") boolean friendscomments,
                                                    @Query("photo") boolean photo);

    /**
     * Adds video after photo.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId,
                                                    @Query("fromTime") long fromTime,
                                                    @Query("to") long to,
                                                    @Query("all") boolean all,
                                                    @Query("friends") boolean friends,
                                                    @Query("groups") boolean groups,
                                                    @Query("friendscomments") boolean friendscomments,
                                                    @Query("photo") boolean photo,
                                                    @Query("video") boolean video);

    /**
     * Widest overload, with ten parameters. The last Java parameter is named other but is sent
     * under the query name otherdocs, so renaming the Java parameter does not change the request.
     */
    @GET("apiV2/News/GetAllNews")
    Observable<Response<List<NewsItem>>> getAllNews(@Query("userId") String userId,
                                                    @Query("fromTime") long fromTime,
                                                    @Query("to") long to,
                                                    @Query("all") boolean all,
                                                    @Query("friends") boolean friends,
                                                    @Query("groups") boolean groups,
                                                    @Query("friendscomments") boolean friendscomments,
                                                    @Query("photo") boolean photo,
                                                    @Query("video") boolean video,
                                                    @Query("otherdocs") boolean other);

    /**
     * Text search without a time window. Retrofit percent-encodes the query value, so spaces or
     * ampersands in it stay inside the one parameter. A null query leaves the parameter off.
     */
    @GET("apiV2/News/SearchPhotos")
    Observable<Response<List<NewsItem>>> searchPhotos(@Query("userId") String userId,
                                                      @Query("query") String query);

    /**
     * Same endpoint with a time window; fromTime and to are appended after query in that order.
     */
    @GET("apiV2/News/SearchPhotos")
    Observable<Response<List<NewsItem>>> searchPhotos(@Query("userId") String userId,
                                                      @Query("query") String query,
                                                      @Query("fromTime") long fromTime,
                                                      @Query("to") long to);

    /**
     * Same parameter shape as searchPhotos, so a caller can switch between the two by method name
     * alone.
     */
    @GET("apiV2/News/SearchPosts")
    Observable<Response<List<NewsItem>>> searchPosts(@Query("userId") String userId,
                                                     @Query("query") String query);

    /**
     * Time-bounded post search. Both bounds are always sent because they are primitives.
     */
    @GET("apiV2/News/SearchPosts")
    Observable<Response<List<NewsItem>>> searchPosts(@Query("userId") String userId,
                                                     @Query("query") String query,
                                                     @Query("fromTime") long fromTime,
                                                     @Query("to") long to);

    /**
     * Song search. Results are still typed as NewsItem, the same element type the feed returns.
     */
    @GET("apiV2/News/SearchSongs")
    Observable<Response<List<NewsItem>>> searchSongs(@Query("userId") String userId,
                                                     @Query("query") String query);

    /**
     * Time-bounded song search, following the userId, query, fromTime, to order.
     */
    @GET("apiV2/News/SearchSongs")
    Observable<Response<List<NewsItem>>> searchSongs(@Query("userId") String userId,
                                                     @Query("query") String query,
                                                     @Query("fromTime") long fromTime,
                                                     @Query("to") long to);

    /**
     * Video search without a time window.
     */
    @GET("apiV2/News/SearchVideos")
    Observable<Response<List<NewsItem>>> searchVideos(@Query("userId") String userId,
                                                      @Query("query") String query);

    /**
     * Time-bounded video search, the last of the four search pairs, all of which share the userId,
     * query, fromTime, to order.
     */
    @GET("apiV2/News/SearchVideos")
    Observable<Response<List<NewsItem>>> searchVideos(@Query("userId") String userId,
                                                      @Query("query") String query,
                                                      @Query("fromTime") long fromTime,
                                                      @Query("to") long to);
}
