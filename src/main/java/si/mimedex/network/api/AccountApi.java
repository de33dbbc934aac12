/*
 * Declares the Retrofit endpoints for account registration, token issue and storage, sign-out and
 * push-token updates, each returning an RxJava Observable that emits the whole HTTP Response.
 * Callers read the status and body from that Response, because an error status still arrives as an
 * emitted Response, while only transport failures reach onError.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import si.mimedex.domain.account.User;
import si.mimedex.domain.account.UserToken;
import si.mimedex.domain.account.util.RawToken;

public interface AccountApi {

    // Api/Account/Register
    @POST("Api/Account/Register")
    Observable<Response<User>> register(@Body String json);

    // api/Account/SaveToken
    @POST("api/Account/SaveToken")
    Observable<Response<UserToken>> saveToken(@Query("userId") String userId,
                                @Query("token") String token,
                                @Query("expiresIn") long expiresIn,
                                @Query("expires") String expires,
                                @Query("issued") String issued,
                                @Query("pushToken") String pushToken);

    /**
     * The token goes only as a query parameter, so a null token drops the parameter. The reply
     * comes back as an unparsed ResponseBody.
     */
    @POST("api/Account/SignOutApp")
    Observable<Response<ResponseBody>> singOutApp(@Query("token") String token);

    // Token
    @POST("Token")
    Observable<Response<RawToken>> token(@Body RequestBody body);

    // api/Account/UpdatePushToken
    @PUT("api/Account/UpdatePushToken")
    Observable<Response<UserToken>> updatePushToken(@Query("token") String currentToken,
                                                    @Query("userId") String userId,
                                                    @Query("newPushToken") String newPushToken);

}
