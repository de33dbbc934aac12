/*
 * Posts one exception report, already serialized to a string, and returns the raw reply body
 * through a Call.
 */
package si.mimedex.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoggingApi {
    @POST("apiV2/Log/AddNewException")
    Call<ResponseBody> addNewException(@Body String jsonLogException);
}
