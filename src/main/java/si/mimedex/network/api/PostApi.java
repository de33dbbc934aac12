/*
 * Declares a Retrofit service for posts on a user's wall (apiV2/PostUser) and in groups
 * (apiV2/PostGroup). User-post methods return an Observable of Response that sends one request per
 * subscription. Group-post methods return a Call that sends nothing until execute or enqueue.
 * Writes carry the post as a String body, and the group writes also pass the acting userId as a
 * query parameter.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import si.mimedex.domain.post.PostObject;

public interface PostApi {

    /**
     * skip comes before take here, while getPostsForGroup takes take before skip; both are ints,
     * so swapping them compiles silently.
     */
    @GET("apiV2/PostUser/GetPostsForUser")
    Observable<Response<List<PostObject>>> getPostsForUser(@Query("userId") String userId,
                                                      @Query("currentUserId") String currentUserId,
                                                      @Query("skip") int skip,
                                                      @Query("take") int take);

    @GET("apiV2/PostGroup/GetPostsForGroup")
    Call<List<PostObject>> getPostsForGroup(@Query("groupId") String groupId);

    /**
     * Adds only take; skip is left off the URL.
     */
    @GET("apiV2/PostGroup/GetPostsForGroup")
    Call<List<PostObject>> getPostsForGroup(@Query("groupId") String groupId,
                                            @Query("take") int take);

    @GET("apiV2/PostGroup/GetPostsForGroup")
    Call<List<PostObject>> getPostsForGroup(@Query("groupId") String groupId,
                                            @Query("take") int take,
                                            @Query("skip") int skip);

    @GET("apiV2/PostUser/GetPost")
    Observable<Response<PostObject>> getPost(@Query("userId") String userId,
                                             @Query("postId") String postId);

    @POST("apiV2/PostUser/PublishPostForUser")
    Observable<Response<PostObject>> publishPostForUser(@Body String todo);

    @PUT("apiV2/PostUser/UpdatePostForUser")
    Observable<Response<PostObject>> updatePostForUser(@Body String todo);

    @DELETE("apiV2/PostUser/DeletePostForUser")
    Observable<Response<ResponseBody>> deletePostForUser(@Query("postId") String postId);

    /**
     * Mixes a body with a query parameter, so userId goes in the URL and the post goes in the
     * request body.
     */
    @POST("apiV2/PostGroup/PublishPostForGroup")
    Call<PostObject> publishPostForGroup(@Body String todo, @Query("userId") String userId);

    @PUT("apiV2/PostGroup/UpdatePostForGroup")
    Call<PostObject> updatePostForGroup(@Body String todo, @Query("userId") String userId);

    /**
     * A Call of ResponseBody: the body is not converted, and the caller must close it after
     * execute or in the callback.
     */
    @DELETE("apiV2/PostGroup/DeletePostForGroup")
    Call<ResponseBody> deletePostForGroup(@Query("postId") String postId, @Query("userId") String userId);

    /**
     * Paging defaults for callers; DEFAULT_SKIPP is the starting offset passed as skip.
     */
    class Constants {
        public static final int DEFAULT_TAKE = 25;
        public static final int DEFAULT_SKIPP = 0;
    }
}
