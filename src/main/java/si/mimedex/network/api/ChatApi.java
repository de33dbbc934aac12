/*
 * Declares the chat endpoints: creating, listing, searching, renaming, clearing and deleting chat
 * objects, managing participants, and reading, posting, editing, marking read and deleting chat
 * contents. All methods return a Retrofit Call, which must be run with execute() or enqueue(). A
 * Call runs only once, so use clone() to retry it. Paged lists come as overload families on one
 * path, where the shorter forms drop skip and then take from the URL. Bodies are pre-built JSON
 * strings, and their wire form depends on the converters registered on the Retrofit instance.
 */
package si.mimedex.network.api;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import si.mimedex.domain.chat.ChatContent;
import si.mimedex.domain.chat.ChatObject;
import si.mimedex.domain.chat.ChatParticipant;

public interface ChatApi {

    /**
     * The caller serializes the chat object DTO to JSON beforehand. The created ChatObject is
     * parsed from the response body.
     */
    @POST("apiV2/ChatObjects/PostChatObject")
    Call<ChatObject> postChatObject(@Body String chatObjectDtoJson);

    /**
     * This is the full paging form: take sets the page size and skip is the offset. Both are
     * primitives and are always sent; for example, take=20 with skip=40 asks for the third page of
     * twenty.
     */
    @GET("apiV2/ChatObjects/GetChatObjectsPrivate")
    Call<List<ChatObject>> getChatObjectsPrivate(@Query("userId") String userId,
                                          @Query("take") int take,
                                          @Query("skip") int skip);

    /**
     * Same path without skip, so only userId and take go out as query parameters.
     */
    @GET("apiV2/ChatObjects/GetChatObjectsPrivate")
    Call<List<ChatObject>> getChatObjectsPrivate(@Query("userId") String userId,
                                          @Query("take") int take);

    @GET("apiV2/ChatObjects/GetChatObjectsPrivate")
    Call<List<ChatObject>> getChatObjectsPrivate(@Query("userId") String userId);

    /**
     * Combines a JSON body of participant ids with a userId query parameter. The reply is a raw
     * ResponseBody, which the caller must consume or close to release the connection.
     */
    @PUT("apiV2/ChatParticipants/ChatParticipantIsBanned")
    Call<ResponseBody> chatParticipantIsBanned(@Body String chatParticipantIdDictJson,
                                               @Query("userId") String userId);

    @GET("apiV2/ChatParticipants/GetChatParticipants")
    Call<List<ChatParticipant>> getChatParticipants(@Query("chatObjectId") String chatObjectId,
                                             @Query("take") int take,
                                             @Query("skip") int skip);

    @GET("apiV2/ChatParticipants/GetChatParticipants")
    Call<List<ChatParticipant>> getChatParticipants(@Query("chatObjectId") String chatObjectId,
                                             @Query("take") int take);


    @GET("apiV2/ChatParticipants/GetChatParticipants")
    Call<List<ChatParticipant>> getChatParticipants(@Query("chatObjectId") String chatObjectId);

    /**
     * All three values travel as query parameters. Retrofit URL-encodes the new name, and a null
     * name drops the parameter instead of sending an empty one.
     */
    @PUT("apiV2/ChatObjects/UpdateChatObjectName")
    Call<ChatObject> updateChatObjectName(@Query("chatObjectId") String chatObjectId,
                                          @Query("name") String name,
                                          @Query("userId") String userId);

    @GET("apiV2/ChatParticipants/GetChatParticipant")
    Call<ChatParticipant> getChatParticipant(@Query("participantId") String participantId);

    /**
     * isLeft is a primitive and is always sent as true or false, so the same call either sets or
     * clears the flag.
     */
    @PUT("apiV2/ChatParticipants/UpdateChatParticipantIsLeft")
    Call<ResponseBody> updateChatParticipantIsLeft(@Query("participantId") String participantId,
                                                   @Query("userId") String userId,
                                                   @Query("isLeft") boolean isLeft);

    @GET("apiV2/ChatContents/GetChatContent/")
    Call<ChatContent> getChatContent(@Query("chatContentId") String chatContentId);

    /**
     * Adds participants in bulk: the JSON body carries the participant list, and chatObjectId
     * names the target chat. The resulting participants come back as a list.
     */
    @POST("apiV2/ChatParticipants/PostChatParticipants")
    Call<List<ChatParticipant>> postChatParticipant(@Body String chatParticipantListDictJson,
                                                    @Query("chatObjectId") String chatObjectId);

    @GET("apiV2/ChatObjects/GetAllNotPrivateChatObjects")
    Call<List<ChatObject>> getAllNotPrivateChatObjects(@Query("take") int take,
                                                       @Query("skip") int skip);

    @GET("apiV2/ChatObjects/GetAllNotPrivateChatObjects")
    Call<List<ChatObject>> getAllNotPrivateChatObjects(@Query("take") int take);

    @GET("apiV2/ChatObjects/GetAllNotPrivateChatObjects")
    Call<List<ChatObject>> getAllNotPrivateChatObjects();

    // The "С" in this path and method name is the Cyrillic letter U+0421, as the server expects
    @GET("apiV2/ChatContents/GetContentsBy\u0421hatObjectId")
    Call<List<ChatContent>> getContentsByСhatObjectId(@Query("chatObjectId") String chatObjectId,
                                             @Query("userId") String userId,
                                             @Query("lastMsgContent") String lastMsgContent,
                                             @Query("take") int take,
                                             @Query("skip") int skip);

    /**
     * This form omits skip. The other four values are sent, and a null lastMsgContent is left out
     * of the URL.
     */
    @GET("apiV2/ChatContents/GetContentsBy\u0421hatObjectId")
    Call<List<ChatContent>> getContentsByСhatObjectId(@Query("chatObjectId") String chatObjectId,
                                             @Query("userId") String userId,
                                             @Query("lastMsgContent") String lastMsgContent,
                                             @Query("take") int take);

    @GET("apiV2/ChatContents/GetContentsBy\u0421hatObjectId")
    Call<List<ChatContent>> getContentsByСhatObjectId(@Query("chatObjectId") String chatObjectId,
                                             @Query("userId") String userId,
                                             @Query("lastMsgContent") String lastMsgContent);

    /**
     * The shortest form sends only chatObjectId and userId, leaving lastMsgContent, take and skip
     * out of the query.
     */
    @GET("apiV2/ChatContents/GetContentsBy\u0421hatObjectId")
    Call<List<ChatContent>> getContentsByСhatObjectId(@Query("chatObjectId") String chatObjectId,
                                             @Query("userId") String userId);

    @PUT("apiV2/ChatContents/ChatPrivateContentIsRead")
    Call<ResponseBody> chatPrivateContentIsRead(@Body String chatContentIdDictJson,
                                                @Query("userId") String userId);

    /**
     * Retrofit's DELETE annotation does not allow a request body, so the generic HTTP annotation
     * with hasBody set is needed to send the JSON list of content ids. forAll is always present in
     * the query.
     */
    @HTTP(method = "DELETE", path = "apiV2/ChatContents/DeleteChatContent", hasBody = true)
    Call<ResponseBody> deleteChatContent(@Body String chatContentIdDictJson,
                                         @Query("chatObjectId") String chatObjectId,
                                         @Query("userId") String userId,
                                         @Query("forAll") boolean forAll);

    @POST("apiV2/ChatContents/PostChatContent")
    Call<ChatContent> postChatContent(@Body String chatContentDtoJson);

    /**
     * The edited text goes in the query string rather than a body. It is therefore URL-encoded,
     * and long texts lengthen the URL.
     */
    @PUT("apiV2/ChatContents/UpdateChatContentText")
    Call<ChatContent> updateChatContentText(@Query("chatContentId") String chatContentId,
                                            @Query("userId") String userId,
                                            @Query("text") String text);

    @PUT("apiV2/ChatParticipants/UpdateMessageParticipantName")
    Call<ResponseBody> updateMessageParticipantName(@Query("userId") String userId,
                                                    @Query("name") String name);

    @GET("apiV2/ChatObjects/GetChatObject")
    Call<ChatObject> getChatObject(@Query("chatObjectId") String chatObjectId);

    @PUT("apiV2/ChatObjects/ClearChatObjectHistory")
    Call<ResponseBody> clearChatObjectHistory(@Query("chatObjectId") String chatObjectId,
                                              @Query("userId") String userId,
                                              @Query("forAll") boolean forAll);

    @PUT("apiV2/ChatObjects/MarkChatObjectAsDeleted")
    Call<ResponseBody> markChatObjectAsDeleted(@Query("chatObjectId") String chatObjectId,
                                               @Query("userId") String userId);

    /**
     * Unlike the other paged chat lists, this one takes no user or chat id, only take and skip.
     */
    @GET("apiV2/ChatObjects/GetDeletedChatObjects")
    Call<List<ChatObject>> getDeletedChatObjects(@Query("take") int take,
                                          @Query("skip") int skip);

    @GET("apiV2/ChatObjects/GetDeletedChatObjects")
    Call<List<ChatObject>> getDeletedChatObjects(@Query("take") int take);


    @GET("apiV2/ChatObjects/GetDeletedChatObjects")
    Call<List<ChatObject>> getDeletedChatObjects();

    @GET("apiV2/ChatObjects/ChatObjectsSearch")
    Call<List<ChatObject>> chatObjectsSearch(@Query("namePattern") String namePattern,
                                             @Query("take") int take,
                                             @Query("skip") int skip);

    @GET("apiV2/ChatObjects/ChatObjectsSearch")
    Call<List<ChatObject>> chatObjectsSearch(@Query("namePattern") String namePattern,
                                             @Query("take") int take);

    @GET("apiV2/ChatObjects/ChatObjectsSearch")
    Call<List<ChatObject>> chatObjectsSearch(@Query("namePattern") String namePattern);
}
