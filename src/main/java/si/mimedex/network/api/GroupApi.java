/*
 * Declares Retrofit endpoints for groups: listing them by admin or by membership, searching them,
 * and managing moderators, participants and locks. It also covers attaching photos, songs and
 * videos, and creating, updating, temporarily deleting and restoring groups. Most methods return
 * Call, which sends nothing until it is executed or enqueued. The ...Obs variants hit the same
 * paths but return an Observable that sends on subscription and fails on a non-2xx reply. Write
 * payloads are passed as pre-built strings, so callers serialize their objects before calling.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import si.mimedex.domain.group.GroupModerator;
import si.mimedex.domain.group.GroupObject;
import si.mimedex.domain.group.GroupParticipant;
import si.mimedex.domain.group.GroupParticipantLocked;
import si.mimedex.domain.music.GroupMusicTracklist;
import si.mimedex.domain.photo.GroupPhoto;
import si.mimedex.domain.video.GroupVideoTracklist;

public interface GroupApi {
    /**
     * The overloads of this path differ only in which query parameters they send. This one sends
     * userId alone, the next adds take, and the third adds take and skip for paging.
     */
    @GET("apiV2/GroupModerator/GetAllGroupByAdmin")
    Call<List<GroupObject>> getAllGroupByAdmin(@Query("userId") String userId);

    @GET("apiV2/GroupModerator/GetAllGroupByAdmin")
    Observable<List<GroupObject>> getAllGroupByAdminObs(@Query("userId") String userId);
    @GET("apiV2/GroupModerator/GetAllGroupByAdmin")
    Call<List<GroupObject>> getAllGroupByAdmin(@Query("userId") String userId, @Query("take") int take);

    @GET("apiV2/GroupModerator/GetAllGroupByAdmin")
    Call<List<GroupObject>> getAllGroupByAdmin(@Query("userId") String userId, @Query("take") int take, @Query("skip") int skip);

    @GET("apiV2/GroupParticipant/GetAllGroupForUsers")
    Call<List<GroupObject>> getAllGroupForUsers(@Query("userId") String userId);

    @GET("apiV2/GroupParticipant/GetAllGroupForUsers")
    Observable<List<GroupObject>> getAllGroupForUsersObs(@Query("userId") String userId);

    @GET("apiV2/GroupModerator/GetAllLockedUserForGroup")
    Call<List<GroupParticipantLocked>> getAllLockedUserForGroup(@Query("groupId") String userId);

    @GET("apiV2/GroupPhoto/GetAllPhotoesForGroup")
    Call<List<GroupPhoto>> getAllPhotoesForGroup(@Query("groupId") String userId);

    @GET("apiV2/GroupAudio/GetAllSongsForGroup")
    Call<List<GroupMusicTracklist>> getAllSongsForGroup(@Query("groupId") String userId);

    @GET("apiV2/GroupVideo/GetAllVideosForGroup")
    Call<List<GroupVideoTracklist>> getAllVideosForGroup(@Query("groupId") String userId);

    /**
     * With no arguments no query string is added. The overloads below add query, take and skip in
     * the combinations their parameter lists show.
     */
    @GET("apiV2/GroupObject/GetGroups")
    Call<List<GroupObject>> getGroups();

    @GET("apiV2/GroupObject/GetGroups")
    Observable<List<GroupObject>> getGroupsObs();

    @GET("apiV2/GroupObject/GetGroups")
    Call<List<GroupObject>> getGroups(@Query("query") String query);

    @GET("apiV2/GroupObject/GetGroups")
    Call<List<GroupObject>> getGroups(@Query("query") String query,
                                      @Query("take") int take);

    @GET("apiV2/GroupObject/GetGroups")
    Call<List<GroupObject>> getGroups(@Query("query") String query,
                                      @Query("take") int take,
                                      @Query("skip") int skip);

    /**
     * A take-only or take-and-skip call sends no query parameter, so it pages the listing without
     * a search term.
     */
    @GET("apiV2/GroupObject/GetGroups")
    Call<List<GroupObject>> getGroups(@Query("take") int take);

    @GET("apiV2/GroupObject/GetGroups")
    Call<List<GroupObject>> getGroups(@Query("take") int take,
                                      @Query("skip") int skip);


    /**
     * This call mixes a string body with two query parameters. The moderator rights travel as a
     * single rightsArray string, so the caller must encode the list into it.
     */
    @POST("apiV2/GroupModerator/AddNewModerator")
    Call<GroupModerator> addNewModerator(@Body String groupModeratorJsonObject,
                                         @Query("rightsArray") String moderatorReights,
                                         @Query("moderatorUserId") String userIdGroup);

    @POST("apiV2/GroupPhoto/AddNewPhotoesToGroup")
    Call<List<GroupPhoto>> addNewPhotoesToGroup(@Body String groupPhotoJSON);

    @POST("apiV2/GroupAudio/AddNewSongToGroup")
    Call<GroupMusicTracklist> addNewSongToGroup(@Body String groupAudioJSONObject);

    @POST("apiV2/GroupVideo/AddNewVideoToGroup")
    Call<GroupVideoTracklist> addNewVideoToGroup(@Body String videoGroupJSON);

    /**
     * All participant ids go in one participantsArray query value, and no body is declared for
     * this PUT.
     */
    @PUT("apiV2/GroupParticipant/ConfirmSubscribe")
    Call<List<GroupParticipant>> confirmSubscribe(@Query("participantsArray") String idsParticipantArray);

    @POST("apiV2/GroupObject/InsertNewGroup")
    Call<GroupObject> insertNewGroup(@Body String groupObjectBodyJSON);

    @POST("apiV2/GroupModerator/LockedParticipant")
    Call<GroupParticipantLocked> lockedParticipant(@Body String groupParticipantBodyJSON);

    /**
     * Takes the same groupId and userId pair as temporaryDeleteGroup below, and sends both as
     * query parameters.
     */
    @PUT("apiV2/GroupObject/RestoreDeletedGroup")
    Call<GroupObject> restoreDeletedGroup(@Query("groupId") String groupId,
                                          @Query("userId")String userId);

    @POST("apiV2/GroupParticipant/SubscribeParticipantToGroup")
    Call<GroupParticipant> subscribeParticipantToGroup(@Body String groupParticipantBodyJSON);

    /**
     * Sends the same request as subscribeParticipantToGroup, but delivers the result through an
     * Observable instead of a Call.
     */
    @POST("apiV2/GroupParticipant/SubscribeParticipantToGroup")
    Observable<GroupParticipant> subscribeParticipantToGroupObs(@Body String groupParticipantBodyJSON);

    @PUT("apiV2/GroupObject/TemporaryDeleteGroup")
    Call<GroupObject> temporaryDeleteGroup(@Query("groupId") String groupId,
                                           @Query("userId") String userId);

    /**
     * The reply is not converted into a model; it is handed back as a raw ResponseBody.
     */
    @PUT("apiV2/GroupModerator/UnLockedParticipant")
    Call<ResponseBody> unLockedParticipant(@Query("userId") String userId,
                                            @Query("groupId") String groupId,
                                            @Query("moderatorUserId") String moderatorUserId);

    /**
     * Identifies the subscription by participantId alone, unlike unLockedParticipant, which needs
     * user, group and moderator ids.
     */
    @DELETE("apiV2/GroupParticipant/UnsubscribeParticipantToGroup")
    Call<ResponseBody> unsubscribeParticipantToGroup(@Query("participantId") String participantId);

    /**
     * The updated group goes in the body, while the acting userId travels separately as a query
     * parameter. The photo and video updates below use the same split.
     */
    @PUT("apiV2/GroupObject/UpdateGroup")
    Call<GroupObject> updateGroup(@Body String groupObjectBodyJSON, @Query("userId") String userId);

    @PUT("apiV2/GroupPhoto/UpdatePhotoGroup")
    Call<GroupPhoto> updatePhotoGroup(@Body String groupPhotoBodyJSON, @Query("userId") String userId);

    @PUT("apiV2/GroupVideo/UpdateVideoGroup")
    Call<GroupVideoTracklist> updateVideoGroup(@Body String groupVideoBodyJSON, @Query("userId") String userId);

}
