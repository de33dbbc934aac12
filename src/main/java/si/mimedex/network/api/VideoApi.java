/*
 * Declares a Retrofit service for video playlists and their tracks. Reads and some inserts return
 * an Observable of Response that sends one request per subscription. The track insert, update and
 * delete return a Call, which sends nothing until execute or enqueue and runs only once unless
 * cloned. Writes carry the payload as a String request body.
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

import si.mimedex.domain.video.UserVideoPlaylist;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.domain.video.Video;

public interface VideoApi {
    /**
     * userId is the playlist owner and currentUser the viewer; take and skip are left off the URL.
     */
    @GET("apiV2/VideoPlaylist/GetVideoPlaylistWithTracklist")
    Observable<Response<List<UserVideoTrackList>>> getVideoPlaylistWithTracklist(@Query("userId") String userId,
                                                                                 @Query("currentUser") String currentUser);

    @GET("apiV2/VideoPlaylist/GetVideoPlaylistWithTracklist")
    Observable<Response<List<UserVideoTrackList>>> getVideoPlaylistWithTracklist(@Query("userId") String userId,
                                                                                 @Query("currentUser") String currentUser,
                                                                                 @Query("take") int take);

    /**
     * take comes before skip, and both are ints, so a swap compiles silently.
     */
    @GET("apiV2/VideoPlaylist/GetVideoPlaylistWithTracklist")
    Observable<Response<List<UserVideoTrackList>>> getVideoPlaylistWithTracklist(@Query("userId") String userId,
                                                                                 @Query("currentUser") String currentUser,
                                                                                 @Query("take") int take,
                                                                                 @Query("skip") int skip);

    /**
     * Filters by videoName. A null videoName leaves that parameter off, but take and skip are
     * always sent.
     */
    @GET("apiV2/VideoPlaylist/GetVideoPlaylistWithTracklistByName")
    Observable<Response<List<UserVideoTrackList>>> getVideoPlaylistWithTracklistByName(@Query("userId") String userId,
                                                                                 @Query("currentUser") String currentUser,
                                                                                 @Query("videoName") String videoName,
                                                                                 @Query("take") int take,
                                                                                 @Query("skip") int skip);

    /**
     * Posts to InsertVideoToPlaylist, and the reply is a list of track entries.
     */
    @POST("apiV2/VideoTracklist/InsertVideoToPlaylist")
    Call<List<UserVideoTrackList>> insertTrackToPlaylist(@Body String todo);

    @PUT("apiV2/VideoTracklist/UpdateVideoTracklist")
    Call<UserVideoTrackList> updateVideoTracklist(@Body String todo);

    /**
     * The body is an unconverted ResponseBody; the caller must close it after the Call completes.
     */
    @DELETE("apiV2/VideoTracklist/DeleteTrack")
    Call<ResponseBody> deleteTrack(@Query("trackId") String trackId);

    /**
     * Inserts video records from the String body and returns the created Video list.
     */
    @POST("apiV2/Video/InsertNewVideos")
    Observable<Response<List<Video>>> insertNewVideos(@Body String todo);

    /**
     * Lists playlists alone, without their tracks.
     */
    @GET("apiV2/VideoPlaylist/GetVideoPlaylists")
    Observable<Response<List<UserVideoPlaylist>>> getVideoPlaylists(@Query("userId") String userId);

    /**
     * Returns the single created playlist rather than a list.
     */
    @POST("apiV2/VideoPlaylist/InsertNewVideoPlaylist")
    Observable<Response<UserVideoPlaylist>> insertNewVideoPlaylist(@Body String todo);
}
