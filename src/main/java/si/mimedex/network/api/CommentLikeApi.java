/*
 * Declares the comment and like endpoints for posts, photos and videos: adding, editing and
 * removing comments, adding and removing likes, and listing and counting them. Two call styles are
 * mixed. Post and photo comments, every comment-like method, adding post and photo likes, and the
 * by-record removals return an Observable of the Response. Video comments, the like lists for
 * posts, photos and videos, removing those likes by like id, and adding a video like return a Call
 * that runs once. The nested constants hold default paging values.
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

import si.mimedex.domain.comment.CommentPhoto;
import si.mimedex.domain.comment.CommentPost;
import si.mimedex.domain.comment.CommentVideo;
import si.mimedex.domain.like.LikeCommentPhoto;
import si.mimedex.domain.like.LikeCommentPost;
import si.mimedex.domain.like.LikeCommentVideo;
import si.mimedex.domain.like.LikePhoto;
import si.mimedex.domain.like.LikePost;
import si.mimedex.domain.like.LikeVideo;

/**
 * Retrofit builds an implementation of this interface through create(). The Observable-returning
 * methods need an RxJava 2 call adapter registered on that Retrofit instance, while the Call
 * methods work with Retrofit alone. Observables here are cold, so no request is sent until
 * something subscribes.
 */
public interface CommentLikeApi {

    // CommentPost
    // =================================================================

    // POST : CommentPost/AddNewCommentForPost

    @POST("apiV2/CommentPost/AddNewCommentForPost")
    Observable<Response<CommentPost>> addNewCommentForPost(@Body String newCommentForPostDictJson);

    // GET : CommentPost/GetCommentByPost

    @GET("apiV2/CommentPost/GetCommentByPost")
    Observable<Response<List<CommentPost>>> getCommentByPost(@Query("userId") String userId,
                                                             @Query("postId") String postId,
                                                             @Query("since") int since);

    /**
     * This overload declares since as long, while the three-argument form declares it as int. Both
     * are written into the query as plain decimal digits, so the server receives the same
     * parameter either way, here followed by take.
     */
    @GET("apiV2/CommentPost/GetCommentByPost")
    Observable<Response<List<CommentPost>>> getCommentByPost(@Query("userId") String userId,
                                                             @Query("postId") String postId,
                                                             @Query("since") long since,
                                                             @Query("take") int take);

    /**
     * Sends only userId and postId; since and take are left out of the URL entirely.
     */
    @GET("apiV2/CommentPost/GetCommentByPost")
    Observable<Response<List<CommentPost>>> getCommentByPost(@Query("userId") String userId,
                                                             @Query("postId") String postId);

    /**
     * The edit travels wholly in the JSON body, with no query parameters. The Response body
     * carries the CommentPost the server returns, or null on an error status.
     */
    @PUT("apiV2/CommentPost/ModifiedCommentForPost")
    Observable<Response<CommentPost>> modifiedCommentForPost(@Body String modifiedCommentForPostDictJson);

    /**
     * Removal is keyed only by commentObjectId, and no userId is sent. The result is a raw
     * ResponseBody, so callers judge success from the Response status rather than from parsed
     * content.
     */
    @DELETE("apiV2/CommentPost/RemoveCommentForPost")
    Observable<Response<ResponseBody>> removeCommentForPost(@Query("commentObjectId") String commentObjectId);

    // LikeCommentPost
    // =================================================================

//    POST : LikeCommentPost/AddLikeForCommentPost

    @POST("apiV2/LikeCommentPost/AddLikeForCommentPost")
    Observable<Response<LikeCommentPost>> addLikeForCommentPost(@Body String newLikeCommentForPostDictJson);


//    DELETE : LikeCommentPost/RemoveLikeForCommentPost

    @DELETE("apiV2/LikeCommentPost/RemoveLikeForCommentPost")
    Observable<Response<ResponseBody>> removeLikeForCommentPost(@Query("userId") String userId,
                                                                @Query("commentPostId") String commentPostId);

//    GET : LikeCommentPost/GetLikesForCommentPost

    @GET("apiV2/LikeCommentPost/GetLikesForCommentPost")
    Observable<Response<List<LikeCommentPost>>> getLikesForCommentPost(@Query("commentObjectId") String commentObjectId);

    /**
     * The count is parsed from the response body as an Integer. On an error status Response.body()
     * is null, so unboxing it without a check throws a NullPointerException.
     */
    @GET("apiV2/LikeCommentPost/GetQuantityLikesForCommentPost")
    Observable<Response<Integer>> getQuantityLikesForCommentPost(@Query("commentObjectId") String commentObjectId);


    // CommentPhoto
    // =================================================================

    // POST : CommentPhoto/AddNewCommentForPhoto

    @POST("apiV2/CommentPhoto/AddNewCommentForPhoto")
    Observable<Response<CommentPhoto>> addNewCommentForPhoto(@Body String newCommentForPhotoDictJson);

    // GET : CommentPhoto/GetCommentByPhoto

    @GET("apiV2/CommentPhoto/GetCommentByPhoto")
    Observable<Response<List<CommentPhoto>>> getCommentByPhoto(@Query("userId") String userId,
                                                               @Query("userOrGroupPhotoId") String userOrGroupPhotoId,
                                                               @Query("since") long since,
                                                               @Query("take") int take);


    /**
     * Photo comments page with since plus take rather than take plus skip. This form omits take
     * and sends only since as the starting point.
     */
    @GET("apiV2/CommentPhoto/GetCommentByPhoto")
    Observable<Response<List<CommentPhoto>>> getCommentByPhoto(@Query("userId") String userId,
                                                               @Query("userOrGroupPhotoId") String userOrGroupPhotoId,
                                                               @Query("since") long since);


    /**
     * Only userId and userOrGroupPhotoId are sent; since and take do not appear in the query.
     */
    @GET("apiV2/CommentPhoto/GetCommentByPhoto")
    Observable<Response<List<CommentPhoto>>> getCommentByPhoto(@Query("userId") String userId,
                                                               @Query("userOrGroupPhotoId") String userOrGroupPhotoId);




    // PUT : CommentPhoto/ModifiedCommentForPhoto

    @PUT("apiV2/CommentPhoto/ModifiedCommentForPhoto")
    Observable<Response<CommentPhoto>> modifiedCommentForPhoto(@Body String modifiedCommentForPhotoDictJson);

    // DELETE : CommentPhoto/RemoveCommentForPhoto

    @DELETE("apiV2/CommentPhoto/RemoveCommentForPhoto")
    Observable<Response<ResponseBody>> removeCommentForPhoto(@Query("commentObjectId") String commentObjectId);

    // LikeCommentPhoto
    // =================================================================

    // POST : LikeCommentPhoto/AddLikeForCommentPhoto

    @POST("apiV2/LikeCommentPhoto/AddLikeForCommentPhoto")
    Observable<Response<LikeCommentPhoto>> addLikeForCommentPhoto(@Body String newLikeCommentForPhotoDictJson);


    // DELETE : LikeCommentPhoto/RemoveLikeForCommentPhoto
    @DELETE("apiV2/LikeCommentPhoto/RemoveLikeForCommentPhoto")
    Observable<Response<ResponseBody>> removeLikeForCommentPhoto(@Query("userId") String userId,
                                                                   @Query("commentPhotoId") String commentPhotoId);

    // GET : LikeCommentPhoto/GetLikesForCommentPhoto
    @GET("apiV2/LikeCommentPhoto/GetLikesForCommentPhoto")
    Observable<Response<List<LikeCommentPhoto>>> getLikesForCommentPhoto(@Query("commentObjectId") String commentObjectId);

    // GET : LikeCommentPhoto/GetQuantityLikesForCommentPhoto
    @GET("apiV2/LikeCommentPhoto/GetQuantityLikesForCommentPhoto")
    Observable<Response<Integer>> getQuantityLikesForCommentPhoto(@Query("commentObjectId") String commentObjectId);


    // CommentVideo
    // =================================================================

    // GET : CommentVideo/GetCommentByVideo
    @GET("apiV2/CommentVideo/GetCommentByVideo")
    Call<List<CommentVideo>> getCommentByVideo(@Query("userOrGroupVideoTrackListId") String userOrGroupVideoTrackListId,
                                                   @Query("take") int take,
                                                   @Query("skip") int skip);

    // GET : CommentVideo/GetCommentByVideo
    @GET("apiV2/CommentVideo/GetCommentByVideo")
    Call<List<CommentVideo>> getCommentByVideo(@Query("userOrGroupVideoTrackListId") String userOrGroupVideoTrackListId,
                                                   @Query("take") int take);

    // GET : CommentVideo/GetCommentByVideo
    @GET("apiV2/CommentVideo/GetCommentByVideo")
    Call<List<CommentVideo>> getCommentByVideo(@Query("userOrGroupVideoTrackListId") String userOrGroupVideoTrackListId);

    // PUT : CommentVideo/ModifiedCommentForVideo

    @PUT("apiV2/CommentVideo/ModifiedCommentForVideo")
    Call<CommentVideo> modifiedCommentForVideo(@Body String modifiedCommentForVideoDictJson);

    // POST : CommentVideo/AddNewCommentForVideo

    @POST("apiV2/CommentVideo/AddNewCommentForVideo")
    Call<CommentVideo> addNewCommentForVideo(@Body String newCommentForVideoDictJson);


    // DELETE : CommentVideo/RemoveCommentForVideo
    @DELETE("apiV2/CommentVideo/RemoveCommentForVideo")
    Call<ResponseBody> removeCommentForVideo(@Query("commentObjectId") String commentObjectId);


    // LikeCommentVideo
    // =================================================================

    // POST : LikeCommentVideo/AddLikeForCommentVideo
    @POST("apiV2/LikeCommentVideo/AddLikeForCommentVideo")
    Observable<Response<LikeCommentVideo>> addLikeForCommentVideo(@Body String invoiceNewLikeCommentForVideoObjectDtoJson);

    // DELETE : LikeCommentVideo/RemoveLikeForCommentVideo
    @DELETE("apiV2/LikeCommentVideo/RemoveLikeForCommentVideo")
    Observable<Response<ResponseBody>> removeLikeForCommentVideo(@Query("likeId") String likeId);

    // GET : LikeCommentVideo/GetLikesForCommentVideo
    @GET("apiV2/LikeCommentVideo/GetLikesForCommentVideo")
    Observable<Response<List<LikeCommentVideo>>> getLikesForCommentVideo(@Query("commentObjectId") String commentObjectId,
                                                                         @Query("skip") int skip,
                                                                         @Query("take") int take);

    /**
     * In this family skip comes before take in the parameter list, the reverse of the other paged
     * methods here, so positional arguments must follow this order. This overload sends skip
     * without take.
     */
    @GET("apiV2/LikeCommentVideo/GetLikesForCommentVideo")
    Observable<Response<List<LikeCommentVideo>>> getLikesForCommentVideo(@Query("commentObjectId") String commentObjectId,
                                                                        @Query("skip") int skip);

    /**
     * Only commentObjectId is sent, so no skip or take bounds appear in the request.
     */
    @GET("apiV2/LikeCommentVideo/GetLikesForCommentVideo")
    Observable<Response<List<LikeCommentVideo>>> getLikesForCommentVideo(@Query("commentObjectId") String commentObjectId);


    // GET : LikeCommentVideo/GetQuantityLikesForCommentVideo
    @GET("apiV2/LikeCommentVideo/GetQuantityLikesForCommentVideo")
    Observable<Response<Integer>> getQuantityLikesForCommentVideo(@Query("commentObjectId") String commentObjectId);

    // LikePost
    // =================================================================

    // POST : LikePost/AddLikeForPost
    @POST("apiV2/LikePost/AddLikeForPost")
    Observable<Response<LikePost>> addLikeForPost(@Body String invoiceNewLikeForPostDictJson);

    // DELETE : LikePost/RemoveLikeForPostByRecord
    @DELETE("apiV2/LikePost/RemoveLikeForPostByRecord")
    Observable<Response<ResponseBody>> removeLikeForPostByRecord(@Query("postObjectId") String postObjectId,
                                                                   @Query("userId") String userId);

    // DELETE : LikePost/RemoveLikeForPost
    @DELETE("apiV2/LikePost/RemoveLikeForPost")
    Call<ResponseBody> removeLikeForPost(@Query("likeId") String likeId);

    // GET : LikePost/GetLikesForPost
    @GET("apiV2/LikePost/GetLikesForPost")
    Call<List<LikePost>> getLikesForPost(@Query("postObjectId") String postObjectId,
                                                     @Query("take") int take,
                                                     @Query("skip") int skip);

    // GET : LikePost/GetLikesForPost
    @GET("apiV2/LikePost/GetLikesForPost")
    Call<List<LikePost>> getLikesForPost(@Query("postObjectId") String postObjectId,
                                                     @Query("take") int take);

    // GET : LikePost/GetLikesForPost
    @GET("apiV2/LikePost/GetLikesForPost")
    Call<List<LikePost>> getLikesForPost(@Query("postObjectId") String postObjectId);

    // LikePhoto
    // =================================================================

    // GET : LikePhoto/GetLikesForPhoto
    @GET("apiV2/LikePhoto/GetLikesForPhoto")
    Call<List<LikePhoto>> getLikesForPhoto(@Query("userOrGroupPhotoId") String userOrGroupPhotoId,
                                           @Query("take") int take,
                                           @Query("skip") int skip);

    // GET : LikePhoto/GetLikesForPhoto
    @GET("apiV2/LikePhoto/GetLikesForPhoto")
    Call<List<LikePhoto>> getLikesForPhoto(@Query("userOrGroupPhotoId") String userOrGroupPhotoId,
                                           @Query("take") int take);

    // GET : LikePhoto/GetLikesForPhoto
    @GET("apiV2/LikePhoto/GetLikesForPhoto")
    Call<List<LikePhoto>> getLikesForPhoto(@Query("userOrGroupPhotoId") String userOrGroupPhotoId);

    // DELETE : LikePhoto/RemoveLikeForPhoto

    @DELETE("apiV2/LikePhoto/RemoveLikeForPhoto")
    Call<ResponseBody> removeLikeForPhoto(@Query("likeId") String likeId);

    // POST : LikePhoto/AddLikeForPhoto
    @POST("apiV2/LikePhoto/AddLikeForPhoto")
    Observable<Response<LikePhoto>> addLikeForPhoto(@Body String invoiceNewLikeForPhotoDictJson);

    // DELETE : LikePhoto/RemoveLikeForPhotoByRecord

    @DELETE("apiV2/LikePhoto/RemoveLikeForPhotoByRecord")
    Observable<Response<ResponseBody>> removeLikeForPhotoByRecord(@Query("userOrGroupPhotoId") String userOrGroupPhotoId,
                                                                    @Query("userId") String userId);

    // LikeVideo
    // =================================================================

    // GET : LikeVideo/GetLikesForVideo

    @GET("apiV2/LikeVideo/GetLikesForVideo")
    Call<List<LikeVideo>> getLikesForVideo(@Query("userOrGroupVideoTrackListId") String userOrGroupVideoTrackListId,
                                     @Query
                                             ("take") int take,
                                     @Query("skip") int skip);

    /**
     * The take-only form of the video likes list; skip is not sent.
     */
    @GET("apiV2/LikeVideo/GetLikesForVideo")
    Call<List<LikeVideo>> getLikesForVideo(@Query("userOrGroupVideoTrackListId") String userOrGroupVideoTrackListId,
                                     @Query
                                             ("take") int take);

    /**
     * Like the take and take/skip overloads above, this overload returns a List.
     */
    @GET("apiV2/LikeVideo/GetLikesForVideo")
    Call<List<LikeVideo>> getLikesForVideo(@Query("userOrGroupVideoTrackListId") String userOrGroupVideoTrackListId);


    // POST : LikeVideo/AddLikeForVideo
    @POST("apiV2/LikeVideo/AddLikeForVideo")
    Call<LikeVideo> addLikeForVideo(@Body String invoiceNewLikeForVideoDictJson);

    // DELETE : LikeVideo/RemoveLikeForVideo
    @DELETE("apiV2/LikeVideo/RemoveLikeForVideo")
    Call<ResponseBody> removeLikeForVideo(@Query("likeId") String likeId);

    /**
     * Unlike removeLikeForVideo, which returns a Call and is keyed by like id, this removal
     * identifies the like by video track list id plus userId and returns an Observable of the
     * Response.
     */
    @DELETE("apiV2/LikeVideo/RemoveLikeForVideoByRecord")
    Observable<Response<ResponseBody>> removeLikeForVideoByRecord(@Query("userOrGroupVideoTrackListId") String userOrGroupVideoTrackListId,
                                                                    @Query("userId") String userId);





    /**
     * A member class of an interface is implicitly public and static, so callers reach these
     * values as CommentLikeApi.Constants without any instance.
     */
    class Constants{

        /**
         * Default offset for take/skip paging; zero skips no items.
         */
        public final static int DEFAULT_SKIPP = 0;
        /**
         * Declared long so it fits the long since parameters directly. Passing it to the int-typed
         * since overload of getCommentByPost needs an explicit cast.
         */
        public final static long DEFAULT_SINCE = 0;
        /**
         * These are compile-time constants, so their values are inlined into calling classes, and
         * every caller must be recompiled after a change for the new value to apply. Passing
         * DEFAULT_TAKE sends take=5 in the query.
         */
        public final static int DEFAULT_TAKE = 5;

    }
}
