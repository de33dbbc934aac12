/*
 * Declares POST endpoints that file complaints against photos, posts, videos, users and groups,
 * each taking the complaint as a pre-serialized JSON string body. Photo, video and group
 * complaints return a Call that yields the stored complaint object. Post and user complaints
 * return an Observable of the Response whose body is a Boolean.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import si.mimedex.domain.complaint.GroupComplaint;
import si.mimedex.domain.complaint.PhotoComplaint;
import si.mimedex.domain.complaint.VideoComplaint;

/**
 * Callers must handle both call styles: a Call needs execute() or enqueue(), and an Observable
 * needs a subscriber before any request is sent. The Boolean body is null on an error status.
 */
public interface ComplaintApi {

        // POST : ComplaintPhoto/AddNewComplaintToPhoto
        @POST("apiV2/ComplaintPhoto/AddNewComplaintToPhoto")
        Call<PhotoComplaint> addNewComplaintToPhoto(@Body String photoComplaintReceivedDictJson);

        // POST : ComplaintPost/AddNewComplaintToPost
        @POST("apiV2/ComplaintPost/AddNewComplaintToPost")
        Observable<Response<Boolean>> addNewComplaintToPost(@Body String postComplaintReceivedDictJson);

        // POST : ComplaintVideo/AddNewComplaintToVideo
        @POST("apiV2/ComplaintVideo/AddNewComplaintToVideo")
        Call<VideoComplaint> addNewComplaintToVideo(@Body String videoComplaintReceivedDictJson);




        // POST : ComplaintUser/AddNewComplaintToUser
        @POST("apiV2/ComplaintUser/AddNewComplaintToUser")
        Observable<Response<Boolean>> addNewComplaintToUser(@Body String userComplaintReceivedDictJson);

        // POST : ComplaintGroup/AddNewComplaintToGroup
        @POST("apiV2/ComplaintGroup/AddNewComplaintToGroup")
        Call<GroupComplaint> addNewComplaintToGroup(@Body String groupComplaintReceivedDictJson);
}
