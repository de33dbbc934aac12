/*
 * Declares Retrofit endpoints for the song catalogue, each user's track lists, and playlists. Song
 * listing is overloaded on one path, and each overload sends a different mix of query, take, skip
 * or quantity. Inserts return Response-wrapped Observables so the caller can read the status.
 * Reads and deletes mostly return Call, which sends nothing until it is executed or enqueued.
 * Request bodies are pre-built strings.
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

import si.mimedex.domain.music.MusicSong;
import si.mimedex.domain.music.UserMusicPlayList;
import si.mimedex.domain.music.UserMusicTrackList;

public interface MusicApi {

    @POST("apiV2/MusicSong/InsertNewSongs")
    Observable<Response<List<MusicSong>>> insertNewSong(@Body String musicSongJSON);

    /**
     * With no arguments, no query string is added to the path.
     */
    @GET("apiV2/MusicSong/GetMusicSongs")
    Call<List<MusicSong>> getMusicSongs();

    @GET("apiV2/MusicSong/GetMusicSongs")
    Observable<List<MusicSong>> getMusicSongsObs();

    /**
     * This Observable variant sends quantity rather than take alongside the search query, so it
     * does not share the take and skip paging of the Call overloads.
     */
    @GET("apiV2/MusicSong/GetMusicSongs")
    Observable<List<MusicSong>> getMusicSongsObs(@Query("quantity") int quantity, @Query("query") String query);

    @GET("apiV2/MusicSong/GetMusicSongs")
    Call<List<MusicSong>> getMusicSongs(@Query("query") String query);

    @GET("apiV2/MusicSong/GetMusicSongs")
    Call<List<MusicSong>> getMusicSongs(@Query("query") String query,
                                       @Query("take") int take);
    /**
     * Both ints are always sent as given, including zero, because primitives cannot be omitted the
     * way a null query value is.
     */
    @GET("apiV2/MusicSong/GetMusicSongs")
    Call<List<MusicSong>> getMusicSongs(@Query("query") String query,
                                       @Query("take") int take,
                                       @Query("skip") int skip);

    @GET("apiV2/MusicSong/GetMusicSongs")
    Call<List<MusicSong>> getMusicSongs(@Query("take") int take);

    @GET("apiV2/MusicSong/GetMusicSongs")
    Call<List<MusicSong>> getMusicSongs(@Query("take") int take,
                                       @Query("skip") int skip);


    @GET("apiV2/MusicTracklist/GetAllSongByUsers")
    Observable<Response<List<UserMusicTrackList>>> getAllSongByUsers(@Query("userId") String userId);

    @DELETE("apiV2/MusicTracklist/DeleteTrack")
    Call<ResponseBody> deleteTrack(@Query("trackId") String trackId);

    /**
     * Inserting a track returns a list of track-list entries, the same type that getAllSongByUsers
     * returns.
     */
    @POST("apiV2/MusicTracklist/InsertTrackToPlaylist")
    Observable<Response<List<UserMusicTrackList>>> insertTrackToPlaylist(@Body String userMusicTrackListPushModelJSON);

    @GET("apiV2/MusicPlaylist/GetAllPlaylist")
    Call<List<UserMusicPlayList>> getAllPlaylist(@Query("userId") String userId);

    @POST("apiV2/MusicPlaylist/InsertNewPlaylist")
    Observable<Response<UserMusicPlayList>> insertNewPlaylist(@Body String userMusicPlayListJSON);

    @PUT("apiV2/MusicPlaylist/UpdatePlayList")
    Call<UserMusicPlayList> updatePlaylist(@Body String userMusicPlayListBodyJSON);

    /**
     * Returns the playlist's contents as MusicSong objects, the same type the catalogue listings
     * use.
     */
    @GET("apiV2/MusicPlaylist/GetPlaylistWithTracks")
    Call<List<MusicSong>> getPlayListWithTracks(@Query("playlistId") String playlistId);

    /**
     * The id is sent under the playlistsId query name, and the reply is left as a raw
     * ResponseBody.
     */
    @DELETE("apiV2/MusicPlaylist/DeletePlayList")
    Call<ResponseBody> deletePlaylist(@Query("playlistsId") String playlistsId);
}
