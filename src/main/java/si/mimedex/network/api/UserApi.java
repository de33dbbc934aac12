/*
 * Declares a Retrofit service for user profiles, blacklists, friends, followers and friend
 * requests, under apiV2/UserProfile, apiV2/UserBlacklist, apiV2/Friend and apiV2/Follower. Every
 * method returns an Observable of Response that sends one request per subscription, so HTTP error
 * statuses come back as a Response rather than through onError. Lists are paged with skip and
 * take, but the order of those two ints differs between methods, so callers must match each
 * signature. The nested Constants give the usual paging defaults.
 */
package si.mimedex.network.api;

import android.support.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.domain.friend.FriendObject;
import si.mimedex.domain.friend.util.PopularNnewPeople;
import si.mimedex.domain.profile.UserBlacklist;
import si.mimedex.domain.profile.UserProfile;

/**
 * Holds no state; a Retrofit instance builds the implementation, and its converter turns each
 * response body into the declared type.
 */
public interface UserApi {

    @GET("apiV2/UserProfile/GetProfile")
    Observable<Response<UserProfile>> getOwnProfile(@Query("userId") String userId);

    /**
     * Sends two ids, the profile to show (userId) and the viewer (myUserId).
     */
    @GET("apiV2/UserProfile/GetAnotherProfile")
    Observable<Response<UserProfile>> getAnotherProfile(@Query("userId") String userId,
                                                        @Query("myUserId") String myUserId);

    @GET("apiV2/UserProfile/GetProfileByEmail")
    Observable<Response<UserProfile>> getProfileByEmail(@Query("email") String email);

    @GET("apiV2/UserProfile/GetUserIdByReferralCode")
    Observable<Response<String>> getUserIdByReferralCode(@Query("referralCode") String referralCode);

    /**
     * The Boolean is boxed, and on a non-2xx status the Response body is null, so unboxing it
     * without checking isSuccessful can throw.
     */
    @GET("apiV2/UserProfile/IsExistNickname")
    Observable<Response<Boolean>> isExistNickname(@Query("nickname") String nickname);

    @POST("apiV2/UserProfile/AddNewProfile")
    Observable<Response<UserProfile>> addNewProfile(@Body String todo);

    /**
     * A PUT with no body; the userId query parameter is the whole request input, as in
     * restoreDeleteProfile.
     */
    @PUT("apiV2/UserProfile/TemporaryDeleteProfile")
    Observable<Response<UserProfile>> temporaryDeleteProfile(@Query("userId") String userId);

    @PUT("apiV2/UserProfile/RestoreDeleteProfile")
    Observable<Response<UserProfile>> restoreDeleteProfile(@Query("userId") String userId);

    @PUT("apiV2/UserProfile/UpdateProfile")
    Observable<Response<UserProfile>> updateProfile(@Body String todo);

    /**
     * Both ids go in the query string. The reply is a raw ResponseBody that the caller must close.
     */
    @PUT("apiV2/UserProfile/AddRaitingByRefferallCode")
    Observable<Response<ResponseBody>> addRaitingByRefferallCode(@Query("userId") String userId,
                                                                 @Query("ownerReferralCodeUserId") String ownerReferralCodeUserId);

    /**
     * A POST carrying only query parameters; initiatorId is the user doing the blocking and
     * lockedUserId the one being blocked.
     */
    @POST("apiV2/UserBlacklist/AddToBlacklist")
    Observable<Response<UserBlacklist>> addToBlacklist(@Query("initiatorId") String initiatorId,
                                                      @Query("lockedUserId") String lockedUserId);

    @DELETE("apiV2/UserBlacklist/RemoveFromBlacklist")
    Observable<Response<ResponseBody>> removeFromBlacklist(@Query("initiatorId") String initiatorId,
                                                           @Query("lockedUserId") String lockedUserId);

    /**
     * The Java parameter is named initiatorId but is sent as userId, so the query name here comes
     * from the annotation alone.
     */
    @GET("apiV2/UserBlacklist/GetAllBlacklistForUsers")
    Observable<Response<List<UserBlacklist>>> getAllBlacklistForUsers(@Query("userId") String initiatorId);

    /**
     * Parameters go in the order userId, searchString, skip, take; a null searchString leaves that
     * parameter off.
     */
    @GET("apiV2/Friend/GetAllFriendsForUserByUserName")
    Observable<Response<List<Friend>>> getAllFriendsForUserByUserName(@Query("userId") String userId,
                                                               @Query("searchString") String searchString,
                                                               @Query("skip") int skip,
                                                               @Query("take") int take);

    /**
     * Adds onlyOnline; as a primitive, it is sent even when false.
     */
    @GET("apiV2/Friend/GetAllFriendsForUserByUserName")
    Observable<Response<List<Friend>>> getAllFriendsForUserByUserName(@Query("userId") String userId,
                                                               @Query("searchString") String searchString,
                                                               @Query("skip") int skip,
                                                               @Query("take") int take,
                                                               @Query("onlyOnline") boolean onlyOnline);

    /**
     * The path carries a fixed onlyFollower=false, and the annotated parameters are appended after
     * it. This is the one difference from getAllFollowersForUserByUserName.
     */
    @GET("apiV2/Follower/GetAllFollowForUserByUserName?onlyFollower=false")
    Observable<Response<List<FriendFollower>>> getAllSubscriptionsForUserByUserName(@Query("userId") String userId,
                                                               @Query("searchString") String searchString,
                                                               @Query("skip") int skip,
                                                               @Query("take") int take);

    /**
     * Same endpoint with onlyFollower=true fixed in the path, so the two methods can only be told
     * apart by their name and that constant.
     */
    @GET("apiV2/Follower/GetAllFollowForUserByUserName?onlyFollower=true")
    Observable<Response<List<FriendFollower>>> getAllFollowersForUserByUserName(@Query("userId") String userId,
                                                               @Query("searchString") String searchString,
                                                               @Query("skip") int skip,
                                                               @Query("take") int take);

    /**
     * userId is the other user and myUserId is the viewer; skip comes before take.
     */
    @GET("apiV2/Friend/GetCommonFriend")
    Observable<Response<List<Friend>>> getCommonFriends(@Query("userId") String userId,
                                                        @Query("myUserId") String myUserId,
                                                        @Query("skip") int skip,
                                                        @Query("take") int take);

    @GET("apiV2/Friend/SearchFriendsByParameter")
    Observable<Response<List<Friend>>> searchFriendsByParameter(@Query("name") @Nullable String name,
                                                         @Query("surname") @Nullable String surname,
                                                         @Query("countryId") @Nullable String countryId,
                                                         @Query("cityId") @Nullable String cityId,
                                                         @Query("genderId") @Nullable String genderId,
                                                         @Query("ageFrom") @Nullable Integer ageFrom,
                                                         @Query("ageTo") @Nullable Integer ageTo,
                                                         @Query("statusRelationId") @Nullable String statusRelationId,
                                                         @Query("skip") int skip,
                                                         @Query("take") int take);

    @GET("apiV2/Friend/GetAllFriendsForUser")
    Observable<Response<List<Friend>>> getAllFriendsForUser(@Query("userId") String userId);

    /**
     * The two-parameter form sends take without skip.
     */
    @GET("apiV2/Friend/GetAllFriendsForUser")
    Observable<Response<List<Friend>>> getAllFriendsForUser(@Query("userId") String userId,
                                                              @Query("take") int take);

    /**
     * take comes before skip here, the reverse of getAllSubscriptionsForUsers; both are ints, so a
     * swap compiles silently.
     */
    @GET("apiV2/Friend/GetAllFriendsForUser")
    Observable<Response<List<Friend>>> getAllFriendsForUser(@Query("userId") String userId,
                                                              @Query("take") int take,
                                                              @Query("skip") int skip);

    /**
     * Adds onlyOnline after skip.
     */
    @GET("apiV2/Friend/GetAllFriendsForUser")
    Observable<Response<List<Friend>>> getAllFriendsForUser(@Query("userId") String userId,
                                                             @Query("take") int take,
                                                             @Query("skip") int skip,
                                                             @Query("onlyOnline") boolean onlyOnline);

    @GET("apiV2/Follower/GetAllSubscriptionsForUsers")
    Observable<Response<List<FriendFollower>>> getAllSubscriptionsForUsers(@Query("userId") String userId);

    /**
     * The two-parameter form sends take alone.
     */
    @GET("apiV2/Follower/GetAllSubscriptionsForUsers")
    Observable<Response<List<FriendFollower>>> getAllSubscriptionsForUsers(@Query("userId") String userId,
                                                                        @Query("take") int take);

    /**
     * Here skip comes before take, unlike getAllFriendsForUser.
     */
    @GET("apiV2/Follower/GetAllSubscriptionsForUsers")
    Observable<Response<List<FriendFollower>>> getAllSubscriptionsForUsers(@Query("userId") String userId,
                                                                           @Query("skip") int skip,
                                                                           @Query("take") int take);

    @GET("apiV2/Follower/GetAllSubscribersForUsers")
    Observable<Response<List<FriendFollower>>> getAllSubscribersForUsers(@Query("userId") String userId);

    @GET("apiV2/Follower/GetAllSubscribersForUsers")
    Observable<Response<List<FriendFollower>>> getAllSubscribersForUsers(@Query("userId") String userId,
                                                                         @Query("take") int take);

    /**
     * skip precedes take, matching getAllSubscriptionsForUsers.
     */
    @GET("apiV2/Follower/GetAllSubscribersForUsers")
    Observable<Response<List<FriendFollower>>> getAllSubscribersForUsers(@Query("userId") String userId,
                                                                         @Query("skip") int skip,
                                                                         @Query("take") int take);

    /**
     * Pending requests for a user; take precedes skip here.
     */
    @GET("apiV2/Follower/GetRequestToFriend")
    Observable<Response<List<FriendFollower>>> getRequestToFriend(@Query("userId") String userId,
                                                                  @Query("take") int take,
                                                                  @Query("skip") int skip);

    /**
     * Retrofit writes each non-null list element as its own repeated usersId[] parameter. An empty
     * list adds no parameter at all.
     */
    @GET("apiV2/Friend/GetFriendsByArrayUserId")
    Observable<Response<List<Friend>>> getFriendsByArrayUserId(@Query("usersId[]") List<String> usersId);

    /**
     * Paged by skip then take. The reply is a single PopularNnewPeople object, not a list.
     */
    @GET("apiV2/Friend/GetPopularNnewPeople")
    Observable<Response<PopularNnewPeople>> getPopularNnewPeople(@Query("skip") int skip,
                                                                 @Query("take") int take);

    /**
     * A DELETE that still returns a parsed FriendFollower body.
     */
    @DELETE("apiV2/Friend/DeleteFriend")
    Observable<Response<FriendFollower>> deleteFriend(@Query("initiatorId") String initiatorId,
                                                      @Query("removingUserId") String removingUserId);

    /**
     * Sends the follower and the followed ids; the raw ResponseBody must be closed by the caller.
     */
    @DELETE("apiV2/Follower/Unsubscribe")
    Observable<Response<ResponseBody>> unsubscribe(@Query("followerId") String followerId,
                                                   @Query("followedId") String followedId);

    /**
     * Uses the same followerId and followedId pair as unsubscribe, on the Friend endpoint instead
     * of Follower.
     */
    @DELETE("apiV2/Friend/CancelFriendRequest")
    Observable<Response<ResponseBody>> cancelFriendRequest(@Query("followerId") String followerId,
                                                           @Query("followedId") String followedId);

    /**
     * A POST with only query parameters; senderId makes the request to recipientId.
     */
    @POST("apiV2/Friend/NewFriendRequest")
    Observable<Response<FriendFollower>> newFriendRequest(@Query("senderId") String senderId,
                                                          @Query("recipientId") String recipientId);

    /**
     * Same endpoint as responseToFriendRequestNegative, but the body is parsed as FriendObject.
     * resultAnswer is sent exactly as passed and is not set by the choice of method, so the caller
     * must pair this method with an accepting answer.
     */
    @POST("apiV2/Friend/ResponseToFriendRequest")
    Observable<Response<FriendObject>> responseToFriendRequestPositive(@Query("friendFollowerRecordId") String friendFollowerRecordId,
                                                                       @Query("resultAnswer") boolean resultAnswer);

    /**
     * Parses the same endpoint's reply as FriendFollower instead. This is the variant for a
     * declined request, and the caller supplies resultAnswer.
     */
    @POST("apiV2/Friend/ResponseToFriendRequest")
    Observable<Response<FriendFollower>> responseToFriendRequestNegative(@Query("friendFollowerRecordId") String friendFollowerRecordId,
                                                                 @Query("resultAnswer") boolean resultAnswer);

    /**
     * Paging defaults for callers; DEFAULT_SKIPP is the starting offset passed as skip.
     */
    class Constants {
        public static final int DEFAULT_TAKE = 25;
        public static final int DEFAULT_SKIPP = 0;
    }

}
