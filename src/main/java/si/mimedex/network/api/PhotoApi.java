/*
 * Declares a Retrofit service for photo albums and the photos in them, under apiV2/Photoalbum,
 * apiV2/Photousers and apiV2/Photo. Most methods return an Observable of Response that runs one
 * request per subscription and reports HTTP failures through the Response. insertPhotoToPhotoalbum
 * and updatePhoto instead return a Call, which sends nothing until execute or enqueue and can run
 * only once unless cloned. Writes send a String as the request body, and the nested Constants hold
 * the paging defaults callers pass as take and since.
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

import si.mimedex.domain.photo.Photo;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;

public interface PhotoApi {

    @GET("apiV2/Photoalbum/GetAllPhotoalbums")
    Observable<Response<List<UserPhotoAlbum>>> getAllPhotoalbums(@Query("userId") String userId);

    /**
     * Adds a page size; without it, the parameter is left off the URL.
     */
    @GET("apiV2/Photoalbum/GetAllPhotoalbums")
    Observable<Response<List<UserPhotoAlbum>>> getAllPhotoalbums(@Query("userId") String userId,
                                                                 @Query("take") int take);

    /**
     * Adds since after take. since is a long, so Constants.DEFAULT_SINCE, an int, widens to 0L
     * when passed here.
     */
    @GET("apiV2/Photoalbum/GetAllPhotoalbums")
    Observable<Response<List<UserPhotoAlbum>>> getAllPhotoalbums(@Query("userId") String userId,
                                                                         @Query("take") int take,
                                                                         @Query("since") long since);

    /**
     * Here since comes before take, the reverse of getAllPhotoalbums. Passing an int take into the
     * since slot still compiles, because int widens to long.
     */
    @GET("apiV2/Photoalbum/GetPhotoalbumWithPhoto")
    Observable<Response<List<UserPhoto>>> getPhotoalbumWithPhoto(@Query("photoalbumId") String photoalbumId,
                                                                 @Query("userId") String userId,
                                                                 @Query("since") long since,
                                                                 @Query("take") int take);

    @GET("apiV2/Photoalbum/GetPhotoalbum")
    Observable<Response<UserPhotoAlbum>> getPhotoalbum(@Query("photoalbumId") String photoalbumId);

    @GET("apiV2/Photoalbum/GetDefaultPhotoalbum")
    Observable<Response<UserPhotoAlbum>> getDefaultPhotoalbum(@Query("userId") String userId);

    @GET("apiV2/Photoalbum/GetDefaultPhotoalbumAllPhotos")
    Observable<Response<UserPhotoAlbum>> getDefaultPhotoalbumAllPhotos(@Query("userId") String userId);

    /**
     * Returns a list even though a single album is inserted, so callers read the created album
     * from the list.
     */
    @POST("apiV2/Photoalbum/InsertNewPhotoalbum")
    Observable<Response<List<UserPhotoAlbum>>> insertNewPhotoalbum(@Body String todo);

    @PUT("apiV2/Photoalbum/UpdatePhotoalbum")
    Observable<Response<UserPhotoAlbum>> updatePhotoalbum(@Body String todo);

    /**
     * The body is returned as a raw ResponseBody that is not converted, so the caller must read or
     * close it.
     */
    @DELETE("apiV2/Photoalbum/DeletePhotoalbum")
    Observable<Response<ResponseBody>> deletePhotoalbum(@Query("photoalbumId") String photoalbumId);

    @GET("apiV2/Photoalbum/GetAllPhotoByUser")
    Observable<Response<List<UserPhoto>>> getAllPhotoByUser(@Query("userId") String userId,
                                                           @Query("currentUser") String currentUser);

    @GET("apiV2/Photoalbum/GetAllPhotoByUser")
    Observable<Response<List<UserPhoto>>> getAllPhotoByUser(@Query("userId") String userId,
                                                                  @Query("currentUser") String currentUser,
                                                                  @Query("since") long since);

    /**
     * take comes last here, after since, matching the order of getAllPhotoalbums.
     */
    @GET("apiV2/Photoalbum/GetAllPhotoByUser")
    Observable<Response<List<UserPhoto>>> getAllPhotoByUser(@Query("userId") String userId,
                                                                  @Query("currentUser") String currentUser,
                                                                  @Query("since") long since,
                                                                  @Query("take") int take);

    @GET("apiV2/Photousers/GetPhotoById")
    Observable<Response<UserPhoto>> getPhotoById(@Query("userId") String userId, @Query("userPhotoId") String userPhotoId);

    @PUT("apiV2/Photousers/UpdatePhotouser")
    Observable<Response<UserPhoto>> updatePhotouser(@Body String todo);

    /**
     * Sends both an id and a location; a null photoLocation leaves that parameter off the URL.
     */
    @DELETE("apiV2/Photousers/DeletePhotouser")
    Observable<Response<ResponseBody>> deletePhotouser(@Query("photouserId") String photouserId, @Query("photoLocation") String photoLocation);

    /**
     * A non-2xx status still completes the Call normally, with a null body and the error available
     * on the Response.
     */
    @POST("apiV2/Photousers/InsertPhotoToPhotoalbum")
    Call<List<UserPhoto>> insertPhotoToPhotoalbum(@Body String todo);

    @POST("apiV2/Photo/InsertNewPhoto")
    Observable<Response<List<Photo>>> insertNewPhoto(@Body String todo);

    @PUT("apiV2/Photo/UpdatePhoto")
    Call<Photo> updatePhoto(@Body String todo);

    /**
     * Paging defaults shared by callers of this interface; they are not applied by the interface
     * itself.
     */
    class Constants {
        public static final int DEFAULT_TAKE = 25;
        public static final int DEFAULT_SKIP = 0;
        /**
         * Declared as int, although every since parameter is a long; the value widens when passed.
         */
        public static final int DEFAULT_SINCE = 0;
    }
}
