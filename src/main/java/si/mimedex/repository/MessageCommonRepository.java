/*
 * Keeps locally stored dialogs and their messages in step with the message API and exposes them as
 * LiveData of Resource. Each read method builds an anonymous NetworkBoundResource whose hooks do
 * four jobs: supply the stored LiveData from the DAO, wrap the API Observable in a LiveData, save
 * fetched items through the DAO and log failures. The read method returns that resource's
 * getAsLiveData. The removal and change methods subscribe to an API call directly, apply the
 * outcome to the DAO, and report it through a LiveData they create themselves. The DAO and API
 * references are taken once in the constructor and shared by every method.
 */
package si.mimedex.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import si.mimedex.domain.message.util.ChangedMessageResponse;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.exception.api.UnexpectedApiResponse;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.MessageApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.MessageCommonDao;
import si.mimedex.repository.util.NetworkBoundResource;
import si.mimedex.repository.util.Resource;

public class MessageCommonRepository {
    private static final String TAG = MessageCommonRepository.class.getSimpleName();

    /**
     * DAO for stored MessageObjectView and MessageContentView rows; every local read and write in
     * this class goes through it.
     */
    private MessageCommonDao dao;
    private MessageApi api;

    /**
     * Takes the DAO from the given database and the message API from the RestApiManager singleton,
     * so a repository instance holds no state beyond these two references.
     */
    public MessageCommonRepository(AppDatabase appDatabase) {
        this.dao = appDatabase.messageCommonDao();
        this.api = RestApiManager.getInstance().getMessageApi();
    }

    /**
     * Serves one page of dialog summaries. userId, skip and take shape only the network request,
     * while loadFromDb emits every stored MessageObjectView, so observers see the whole local set
     * with the fetched page added by saveCallResult.
     */
    public LiveData<Resource<List<MessageObjectView>>> getMessageObjectViews(String userId, int skip, int take){
        return new NetworkBoundResource<List<MessageObjectView>, List<MessageObjectView>>(){

            @Override
            protected void saveCallResult(@NonNull List<MessageObjectView> item) {
                dao.insertAllMessageObjectView(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<MessageObjectView> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<MessageObjectView>> loadFromDb() {
                return dao.getAllMessageObjectViewAsLiveData();
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<MessageObjectView>>>> createCall() {
                // The API Observable is only built here, not subscribed; it is handed to
                // NetworkBoundResource wrapped in a LiveData.
                Observable<Response<List<MessageObjectView>>> apiResponse = api.getMessageObjectsObs(userId, skip, take);

                MutableLiveData<Observable<Response<List<MessageObjectView>>>> incomingCall = new MutableLiveData<>();
                // LiveData.setValue must run on the main thread, so this hook can only be invoked
                // there.
                incomingCall.setValue(apiResponse);
                return incomingCall;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                // Only logs the class name and exception message; nothing is written to or removed
                // from the database here.
                Log.wtf(
                        TAG,
                        "Fetch list " + MessageObjectView.class.getName() + " failed. " + throwable.getMessage()
                );
            }
        }.getAsLiveData();
    }

    /**
     * Watches one dialog: loadFromDb is keyed by messageObjectId alone, while the request also
     * needs userOrGroupId, and the fetched view is stored through the same DAO insert the list
     * method uses.
     */
    public LiveData<Resource<MessageObjectView>> loadSingleMessageObjectView(String userOrGroupId, String messageObjectId) {
        return new NetworkBoundResource<MessageObjectView, MessageObjectView>() {

            @Override
            protected boolean shouldFetch(@Nullable MessageObjectView data) {
                return true;
            }

            @Override
            protected void saveCallResult(@NonNull MessageObjectView item) {
                dao.insertAllMessageObjectView(item);
            }

            @NonNull
            @Override
            protected LiveData<MessageObjectView> loadFromDb() {
                return dao.findMessageObjectViewByIdAsLiveData(messageObjectId);
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<MessageObjectView>>> createCall() {
                Observable<Response<MessageObjectView>> apiResponse = api.getMessageObject(userOrGroupId, messageObjectId);

                MutableLiveData<Observable<Response<MessageObjectView>>> incomingCall = new MutableLiveData<>();
                incomingCall.setValue(apiResponse);
                return incomingCall;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(
                        TAG,
                        "Fetch " + MessageObjectView.class.getName() + " failed. " + throwable.getMessage()
                );
            }

        }.getAsLiveData();
    }


    /**
     * Fetches up to take messages of one dialog. The API receives messageObjectId before
     * userOrGroupId, the reverse of this method's parameter order. loadFromDb emits every stored
     * message of the dialog, not just the fetched page, so the observed list grows as more pages
     * are saved.
     */
    public LiveData<Resource<List<MessageContentView>>> getMessagesByMessageObjectId(String userOrGroupId,
                                                                                     String messageObjectId,
                                                                                     int take){
        return new NetworkBoundResource<List<MessageContentView>, List<MessageContentView>>(){

            @Override
            protected void saveCallResult(@NonNull List<MessageContentView> item) {
                dao.insertAllMessageContentView(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<MessageContentView> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<MessageContentView>> loadFromDb() {
                return dao.getAllMessageContentViewByMessageObjectIdAsLiveData(messageObjectId);
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<MessageContentView>>>> createCall() {
                Observable<Response<List<MessageContentView>>> apiResponse
                        = api.getMessagesByMessageObjectId(messageObjectId, userOrGroupId, take);

                MutableLiveData<Observable<Response<List<MessageContentView>>>> incomingCall = new MutableLiveData<>();
                incomingCall.setValue(apiResponse);
                return incomingCall;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(
                        TAG,
                        "Fetch " + MessageContentView.class.getName() + " failed. " + throwable.getMessage()
                );
            }
        }.getAsLiveData();
    }

    /**
     * Paging overload: lastMsgContent goes to the API between userOrGroupId and take, and
     * everything else, including the database query, matches the three-argument overload. Because
     * both read the same query, an observer of either sees messages stored by the other.
     */
    public LiveData<Resource<List<MessageContentView>>> getMessagesByMessageObjectId(String userOrGroupId,
                                                                                     String messageObjectId,
                                                                                     String lastMsgContent,
                                                                                     int take){
        return new NetworkBoundResource<List<MessageContentView>, List<MessageContentView>>(){

            @Override
            protected void saveCallResult(@NonNull List<MessageContentView> item) {
                dao.insertAllMessageContentView(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<MessageContentView> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<MessageContentView>> loadFromDb() {
                return dao.getAllMessageContentViewByMessageObjectIdAsLiveData(messageObjectId);
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<MessageContentView>>>> createCall() {
                Observable<Response<List<MessageContentView>>> apiResponse
                        = api.getMessagesByMessageObjectId(messageObjectId, userOrGroupId, lastMsgContent, take);

                MutableLiveData<Observable<Response<List<MessageContentView>>>> incomingCall = new MutableLiveData<>();
                incomingCall.setValue(apiResponse);
                return incomingCall;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(
                        TAG,
                        "Fetch " + MessageContentView.class.getName() + " failed. " + throwable.getMessage()
                );
            }
        }.getAsLiveData();
    }

    /**
     * Writes straight to the DAO on the caller's thread; no request is sent, so the server is not
     * told about the change.
     */
    public void saveMessageContentView(MessageContentView messageContentView) {
        dao.insertMessageContentView(messageContentView);
    }

    public void saveMessageObject(MessageObjectView messageObject) {
        dao.insertMessageObjectView(messageObject);
    }

    /**
     * Deletes a dialog on the server, then locally. The view and all its message contents are
     * removed only after the API emits a response; an error in the stream leaves the local rows in
     * place and sets Resource.error. observeOn(mainThread) puts both callbacks on the main thread,
     * which setValue requires.
     */
    public LiveData<Resource> removeGroupDialog(String messageObjectId,
                                                String creatorUserId) {
        MutableLiveData<Resource> removalLiveData = new MutableLiveData<>();
        api.messageObjectSetIsDeleted(messageObjectId, creatorUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            dao.deleteMessageObjectView(messageObjectId);
                            dao.deleteMessageContentViewFromDialog(messageObjectId);
                            removalLiveData.setValue(Resource.success(null));
                        }, throwable -> {
                            removalLiveData.setValue(Resource.error(throwable));
                        }
                );

        return removalLiveData;
    }

    /**
     * Leaves a group dialog by marking the participant as left (the final true) on the server.
     * Unlike removeGroupDialog, only the MessageObjectView is deleted locally, so the dialog's
     * message contents stay stored.
     */
    public LiveData<Resource> deleteAndLeftGroupDialog(String messageObjectId,
                                                       String participantId,
                                                       String participantUserId) {
        MutableLiveData<Resource> removalLiveData = new MutableLiveData<>();
        api.updateMessageParticipantIsLeft(messageObjectId, participantId, participantUserId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            dao.deleteMessageObjectView(messageObjectId);
                            removalLiveData.setValue(Resource.success(null));
                        }, throwable -> {
                            removalLiveData.setValue(Resource.error(throwable));
                        }
                );

        return removalLiveData;
    }

    /**
     * Local-only removal of every message content stored for the dialog; the MessageObjectView
     * itself is kept.
     */
    public void deleteMessageDialogHistory(@NonNull String destinationObjectId) {
        dao.deleteMessageContentViewFromDialog(destinationObjectId);
    }

    public void deleteAllMessageContentViewById(ArrayList<String> messageContentIds) {
        dao.deleteAllMessageContentViewById(messageContentIds);
    }

    public void deleteMessageContentView(MessageContentView messageContentView) {
        dao.deleteMessageContentView(messageContentView);
    }

    public void deleteMessageObjectView(String messageObjectId) {
        dao.deleteMessageObjectView(messageObjectId);
    }

    /**
     * Marks the given message contents as read in the database only; no request goes through the
     * API here.
     */
    public void updateIsReadStatus(ArrayList<String> messageContentIds) {
        dao.markMessageContentViewAsRead(messageContentIds);
    }

    /**
     * Pulls server-side changes to one dialog in two requests. The first returns ids of deleted
     * and edited messages; deleted ids are removed locally at once, then the edited contents are
     * fetched and inserted. Example: deleted [a, b] and edited [c] removes a and b, requests the
     * edited contents, and on a successful non-null body inserts them and posts success(null).
     * postValue is used because it may be called from any thread.
     */
    public LiveData<Resource> applyMessagesChanges(String messageObjectId, String userId, long sinceDate) {
        MediatorLiveData<Resource> updateLiveData = new MediatorLiveData<>();
        api.getChangedMessageContents(messageObjectId, userId, sinceDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .flatMap(changedMessagesResponse -> {
                    Observable<Response<List<MessageContentView>>> editedContentsObse;
                    ChangedMessageResponse changedMessageResponse = changedMessagesResponse.body();
                    // A non-2xx status or a missing body becomes an error Observable, so the error
                    // callback posts Resource.error and no local rows change.
                    if (!changedMessagesResponse.isSuccessful() || changedMessageResponse == null) {
                        editedContentsObse = Observable.error(new Throwable(new UnexpectedApiResponse()));
                        return editedContentsObse;
                    }
                    // If getDeleted or getEdited returns null, the calls below throw inside
                    // flatMap; RxJava routes that exception to the error callback, which posts
                    // Resource.error.
                    List<String> deletedMessages = changedMessageResponse.getDeleted();
                    List<String> editedMessages = changedMessageResponse.getEdited();

                    // Deletion happens before the edited contents are requested, so it stays
                    // applied even if the second request fails.
                    dao.deleteAllMessageContentViewById(new ArrayList<>(deletedMessages));

                    // The second request reuses the same sinceDate. With no edited ids, a
                    // successful response with an empty list is emitted, so updateLiveData still
                    // receives a value.
                    if (editedMessages.size() > 0) editedContentsObse = api.getEditedMessageContents(messageObjectId, userId, sinceDate);
                    else editedContentsObse = Observable.just(Response.<List<MessageContentView>>success(new ArrayList<>()));

                    return editedContentsObse;
                })
                .subscribe(
                        editedContentResponse -> {
                            // An unsuccessful second response posts an error, but the deletions
                            // made in flatMap are not undone.
                            if (!editedContentResponse.isSuccessful()) {
                                updateLiveData.postValue(Resource.error(new Throwable(new UnexpectedApiResponse())));
                            } else {
                                List<MessageContentView> editedContent = editedContentResponse.body();
                                // A successful response with a null body posts an error.
                                if (editedContent != null) {
                                    dao.insertAllMessageContentView(editedContent);
                                    updateLiveData.postValue(Resource.success(null));
                                } else {
                                    updateLiveData.postValue(Resource.error(new Throwable(new UnexpectedApiResponse())));
                                }
                            }
                        }, throwable -> {
                            // Receives errors from both requests and from the flatMap step, and
                            // posts the original Throwable.
                            updateLiveData.postValue(Resource.error(throwable));
                        }
                );

        return updateLiveData;
    }
}
