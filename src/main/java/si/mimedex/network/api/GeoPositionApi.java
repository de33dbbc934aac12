/*
 * Declares Retrofit endpoints that report the user's position and list users near a given user.
 * Each reply is wrapped in Response, so the caller checks the HTTP status rather than receiving an
 * error.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import si.mimedex.domain.geo.UserFriendAround;
import si.mimedex.domain.geo.UserGeoPosition;

public interface GeoPositionApi {

    @POST("apiV2/UserGeolocation/AddGeolocation")
    Observable<Response<UserGeoPosition>> addGeolocation(@Body String geoJSON);

    @GET("apiV2/UserGeolocation/FindAroundUsers")
    Observable<Response<List<UserFriendAround>>> findAroundUsers(@Query("userId") String userId);

    /**
     * skip and take are ints, so they are always sent. This overload therefore pages the same
     * nearby-user list that the one-argument form fetches unpaged.
     */
    @GET("apiV2/UserGeolocation/FindAroundUsers")
    Observable<Response<List<UserFriendAround>>> findAroundUsers(@Query("userId") String userId, @Query("skip") int skip,
                                                                 @Query("take") int take);
}
