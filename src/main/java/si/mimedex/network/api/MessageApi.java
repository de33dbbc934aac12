package si.mimedex.network.api;

import android.support.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import si.mimedex.domain.message.MessageContent;
import si.mimedex.domain.message.MessageEmotion;
import si.mimedex.domain.message.MessageHistoryView;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.domain.message.util.ChangedMessageResponse;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.message.view.MessageObjectView;

/**
 * Observable<Response<T>> methods deliver HTTP errors in onNext with a null body, so callers check
 * isSuccessful() first. Call methods must be executed or enqueued, and each runs once.
 */
public interface MessageApi {

    /**
     * These are defaults for the take and skip query parameters below. Retrofit does not fill them
     * in, so callers must pass them explicitly.
     */
    class Constants{
        public static final int DEFAULT_TAKE = 25;
        public static final int DEFAULT_SKIPP = 0;
    }

    @PUT("apiV2/MessageObjects/ClearMessageObjectHistory")
    Observable<Response<ResponseBody>> clearMessageObjectHistory(@Query("messageObjectId") String objectId,
                                              @Query("userOrGroupId") String userId);

    /**
     * A primitive boolean cannot be omitted, so isBanned is always sent as true or false.
     */
    @PUT("apiV2/MessageParticipants/BanMessageParticipant")
    Observable<Response<MessageParticipant>> banMessageParticipant(@Query("participantId") String participantId,
                                                   @Query("userId") String userId,
                                                   @Query("messageObjectId") String messageObjectId,
                                                   @Query("isBanned") boolean isBanned);

    @POST("apiV2/MessageObjects/PostMessageObject")
    Observable<Response<MessageObject>> postMessageObject(@Body String messageObjectBodyJSON, @Query("userId") String userId,
                                               @Query("isGroup") boolean isGroup);

    @GET("apiV2/MessageObjects/GetMessageObject/")
    Observable<Response<MessageObjectView>> getMessageObject(@Query("userOrGroupId") String userId,
                                                             @Query("messageObjectId") String messageObjectId);

    /**
     * The Call form parses into MessageObject and the Obs forms parse into MessageObjectView, so
     * the same endpoint response must fit both.
     */
    @GET("apiV2/MessageObjects/GetMessageObjects")
    Call<List<MessageObject>> getMessageObjects(@Query("userOrGroupId") String userId);

    @GET("apiV2/MessageObjects/GetMessageObjects")
    Observable<Response<List<MessageObjectView>>> getMessageObjectsObs(@Query("userOrGroupId") String userId);

    /**
     * This overload sends only skip and no take.
     */
    @GET("apiV2/MessageObjects/GetMessageObjects")
    Observable<Response<List<MessageObjectView>>> getMessageObjectsObs(@Query("userOrGroupId") String userOrGroupId,
                                                                       @Query("skip") int skip);

    /**
     * The order here is skip then take, the reverse of the Call overloads in this interface. All
     * are ints, so a swap compiles silently.
     */
    @GET("apiV2/MessageObjects/GetMessageObjects")
    Observable<Response<List<MessageObjectView>>> getMessageObjectsObs(@Query("userOrGroupId") String userOrGroupId,
                                                                       @Query("skip") int skip, @Query("take") int take);

    @GET("apiV2/MessageObjects/GetMessageObjectsCommon")
    Call<List<MessageObject>> getMessageObjectsCommon(@Query("userOrGroupId") String userId);

    @GET("apiV2/MessageObjects/GetMessageObjectsLeft")
    Call<List<MessageObject>> getMessageObjectsLeft(@Query("userOrGroupId") String userId);

    @GET("apiV2/MessageObjects/GetMessageObjectsLeft")
    Call<List<MessageObject>> getMessageObjectsLeft(@Query("userOrGroupId") String userId, @Query("take") int take);

    @GET("apiV2/MessageObjects/GetMessageObjectsLeft")
    Call<List<MessageObject>> getMessageObjectsLeft(@Query("userOrGroupId") String userId, @Query("take") int take,
                                                    @Query("skip") int skip);

    @GET("apiV2/MessageObjects/GetMessageObjectsPrivate")
    Call<List<MessageObject>> getMessageObjectsPrivate(@Query("userOrGroupId") String userId);

    @GET("apiV2/MessageObjects/GetMessageObjectsPrivate")
    Call<List<MessageObject>> getMessageObjectsPrivate(@Query("userOrGroupId") String userId, @Query("take") int take);

    @GET("apiV2/MessageObjects/GetMessageObjectsPrivate")
    Call<List<MessageObject>> getMessageObjectsPrivate(@Query("userOrGroupId") String userId,
                                                       @Query("take") int take, @Query("skip") int skip);

    @PUT("apiV2/MessageObjects/MessageObjectSetIsDeleted")
    Observable<Response<ResponseBody>> messageObjectSetIsDeleted(@Query("messageObjectId") String messageObjectId,
                                                  @Query("userOrGroupId") String userOrGroupId);

    @PUT("apiV2/MessageObjects/UpdateMessageObject")
    Observable<Response<MessageObjectView>> updateMessageObject(@Query("messageObjectId") String messageOBjectId,
                                                                @Query("userId") String userId,
                                                                @Query("name") String name);

    /**
     * This is the same endpoint as the three-argument form. Passing a null pictureUrl makes the
     * request identical to it.
     */
    @PUT("apiV2/MessageObjects/UpdateMessageObject")
    Observable<Response<MessageObjectView>> updateMessageObject(@Query("messageObjectId") String messageObjectId,
                                                                @Query("userId") String userId,
                                                                @Query("name") String name,
                                                                @Query("pictureUrl") @Nullable String pictureUrl);

    @PUT("apiV2/MessageObjects/UpdateMessageObject")
    Observable<Response<MessageObjectView>> updateMessageObject(@Query("messageObjectId") String messageObjectId,
                                                                @Query("userId") String userId,
                                                                @Query("name") String name,
                                                                @Query("pictureUrl") @Nullable String pictureUrl,
                                                                @Body @Nullable String adminMessageParticipant,
                                                                @Query("deleteParticipants[]") @Nullable List<String> deleteParticipants);

    @PUT("apiV2/MessageParticipants/UpdateMessageParticipantIsLeft")
    Observable<Response<MessageParticipant>> updateMessageParticipantIsLeft(@Query("messageObjectId") String messageObjectId,
                                                            @Query("participantId") String userOrGroupId,
                                                            @Query("userId") String userId,
                                                            @Query("left") boolean isLeft);

    @GET("apiV2/MessageParticipants/GetMessageParticipant/{messageParticipantId}")
    Call<MessageParticipant> getMessageParticipant(@Query("messageParticipantId") String messageParticipantId);

    @GET("apiV2/MessageParticipants/GetMessageParticipants")
    Call<List<MessageParticipant>> getMessageParticipants(@Query("messageObjectId") String messageObjectId);

    /**
     * Raw ResponseBody results here and below must be closed by the caller.
     */
    @PUT("apiV2/MessageParticipants/UpdateMessageParticipantName")
    Call<ResponseBody> updateMessageParticipantName(@Query("userOrGroupId") String userOrGroupId,
                                                    @Query("name") String name);

    @POST("apiV2/MessageParticipants/PostMessageParticipants")
    Observable<Response<List<MessageParticipant>>> postMessageParticipants(@Body String messageParticipantListBodyJSON,
                                                                           @Query("messageObjectId") String messageObjectId,
                                                                           @Query("userId") String userId);

    @GET("apiV2/MessageBanHistories/GetMessageBanHistory")
    Call<List<MessageHistoryView>> getMessageBanHistory(@Query("messageObjectId") String messageObjectId);

    @GET("apiV2/MessageBanHistories/GetMessageBanHistory")
    Call<List<MessageHistoryView>> getMessageBanHistory(@Query("messageObjectId") String messageObjectId, @Query("take") int take);

    @GET("apiV2/MessageBanHistories/GetMessageBanHistory")
    Call<List<MessageHistoryView>> getMessageBanHistory(@Query("messageObjectId") String messageObjectId, @Query("take") int take,
                                                        @Query("skip") int skip);

    @GET("apiV2/MessageContents/GetMessageContent/")
    Call<MessageContent> getMessageContent(@Query("messageContentId") String messageContentId);

    @GET("apiV2/MessageContents/GetEmotions")
    Call<List<MessageEmotion>> getEmotions();

    /**
     * The message ids go as a JSON array in the body. userOrGroupId is filled from the argument
     * named messageObjectId.
     */
    @PUT("apiV2/MessageContents/MessageContentsMarkAsDeleted")
    Call<ResponseBody> deleteMessageContent(@Body String uuidsMessagesContentArrayJSON, @Query("userOrGroupId") String messageObjectId,
                                            @Query("forAll") boolean forAll);

    @PUT("apiV2/MessageContents/MessageContentIsRead")
    Call<ResponseBody> messageContentIsRead(@Body String uuidsMessagesContentArrayJSON,
                                            @Query("userOrGroupId") String userOrGroupId);

    @POST("apiV2/MessageContents/PostMessageContent")
    Call<MessageContent> postMessageContent(@Body String messageContentPostHandlerJSON);

    @PUT("apiV2/MessageContents/UpdateMessageTextContent")
    Call<MessageContent> updateMessageTextContent(@Query("messageContentId") String messageContentId,
                                                  @Query("userOrGroupId") String messageObjectId,
                                                  @Body String messageTextJson);

    @GET("apiV2/MessageContents/GetChangedMessageContents")
    Observable<Response<ChangedMessageResponse>> getChangedMessageContents(@Query("messageObjectId") String messageObjectId,
                                                                          @Query("userOrGroupId") String userId,
                                                                          @Query("sinceDate") long sinceDate);

    @GET("apiV2/MessageContents/GetEditedMessageContents")
    Observable<Response<List<MessageContentView>>> getEditedMessageContents(@Query("messageObjectId") String messageObjectId,
                                                                            @Query("userOrGroupId") String userId,
                                                                            @Query("sinceDate") long sinceDate);

    /**
     * The Integer body is null when the response is unsuccessful. Unboxing it without a check
     * throws NullPointerException.
     */
    @GET("apiV2/MessageContents/GetUnreadMessagesCount")
    Observable<Response<Integer>> getUnreadMessagesCount(@Query("userOrGroupId") String userId);

    /**
     * This is the same endpoint as the overloads below. This form sends no take and parses into
     * MessageContent rather than MessageContentView.
     */
    @GET("apiV2/MessageContents/GetMessagesByMessageObjectId")
    Call<List<MessageContent>> getMessagesByMessageObjectId(
            @Query("messageObjectId") String messageObjectId,
            @Query("userOrGroupId") String userId);

    @GET("apiV2/MessageContents/GetMessagesByMessageObjectId")
    Observable<Response<List<MessageContentView>>> getMessagesByMessageObjectId(
            @Query("messageObjectId") String messageObjectId,
            @Query("userOrGroupId") String userId,
            @Query("take") int take);

    /**
     * This overload pages by lastMsgContent instead of skip. A null lastMsgContent is omitted,
     * which gives the same request as the take-only overload.
     */
    @GET("apiV2/MessageContents/GetMessagesByMessageObjectId")
    Observable<Response<List<MessageContentView>>> getMessagesByMessageObjectId(
            @Query("messageObjectId") String messageObjectId, @Query("userOrGroupId") String userId,
            @Query("lastMsgContent") String lastMsgContent, @Query("take") int take);

    @GET("apiV2/MessageBanHistories/GetMessageBanHistoryByUserId")
    Call<List<MessageHistoryView>> getMessageBanHistoryByUserId(@Query("userId") String userId);

    @GET("apiV2/MessageBanHistories/GetMessageBanHistoryByUserId")
    Call<List<MessageHistoryView>> getMessageBanHistoryByUserId(@Query("userId") String userId, @Query("take") int take);

    @GET("apiV2/MessageBanHistories/GetMessageBanHistoryByUserId")
    Call<List<MessageHistoryView>> getMessageBanHistoryByUserId(@Query("userId") String userId, @Query("take") int take, @Query("skip") int skip);
}
