/*
 * Declares Retrofit endpoints that move files between the app and the server: one streamed audio
 * download and several multipart uploads of documents, images and audio. Retrofit generates the
 * implementation, and each Observable is cold, so a request goes out only when something
 * subscribes. Methods typed Response<...> deliver non-2xx replies as values that carry the status
 * code. Methods returning a bare body signal those replies as errors instead.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import si.mimedex.domain.photo.Photo;
import si.mimedex.domain.photo.UserPhoto;

public interface FileExchangeApi {
    @Streaming
    @GET("apiV2/Audio/GetSongFiles")
    Observable<ResponseBody> openInputStreamFromServer(
            @Query("songName") String fileName);

    @Multipart
    @POST("apiV2/Document/PostFormData")
    Observable<Response<ResponseBody>> postDocumentMultipartFormData(@Query("userId") String userId,
                                                                     @Query("fileName") String fileName, @Part MultipartBody.Part body);
    @Multipart
    @POST("apiV2/Image/PostImageData")
    Observable<Response<List<UserPhoto>>> postImageData(@Query("userId") String userId, @Query("photoalbumId") String photoId,
                                                        @Part MultipartBody.Part body);

    @POST("apiV2/Image/PostImageData")
    Observable<Response<List<UserPhoto>>> postImageData(@Query("userId") String userId, @Query("photoalbumId") String photoId,
                                                        @Body MultipartBody multipartBody);

    @Multipart
    @POST("apiV2/Image/PostImageDataReturnPhoto")
    Observable<Response<List<Photo>>> postImageDataReturnPhoto(@Query("userId") String userId,
                                                               @Part MultipartBody.Part body);

    /**
     * Each RequestBody becomes a named form part, "payload" or "description". Each part carries
     * whatever content type was set on its RequestBody.
     */
    @Multipart
    @POST("apiV2/Audio/PostFormData")
    Observable<ResponseBody> postPartFormData(
            @Part("payload") RequestBody payload,
            @Part("description") RequestBody description);

    @Multipart
    @POST("apiV2/Audio/PostFormData")
    Observable<Response<ResponseBody>> postAudioMultiPartFormData(@Query("userId") String userId, @Part MultipartBody.Part body);
}
