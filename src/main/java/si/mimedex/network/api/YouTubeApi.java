/*
 * Declares two GET requests to results/ that send search_query, plus page in the second, and
 * return the body unparsed as a raw ResponseBody that the caller reads and closes.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YouTubeApi {
    @GET("results/")
    Observable<Response<ResponseBody>> search(@Query("search_query") String search);

    @GET("results/")
    Observable<Response<ResponseBody>> search(@Query("search_query") String search,
                                              @Query("page") int page);
}
