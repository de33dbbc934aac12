/*
 * Gives the UI message conversations and their contents by forwarding MessageCommonRepository
 * LiveData through three MediatorLiveData fields that stay the same objects for the view model's
 * life. Each load method detaches the source left by the previous load, asks the repository for a
 * fresh LiveData and attaches it. Observers of a getter therefore keep one subscription while the
 * data behind it is switched. Saving, deleting and applying changes go straight to the repository;
 * only blocking a user calls the REST API directly and returns its own one-off LiveData.
 */
package si.mimedex.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.exception.api.UnexpectedApiResponse;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.UserApi;
import si.mimedex.repository.MessageCommonRepository;
import si.mimedex.repository.util.Resource;

public class MessageViewModel extends AndroidViewModel {

    private final static String TAG = MessageViewModel.class.getSimpleName();

    @Inject
    MessageCommonRepository repository;

    private MediatorLiveData<Resource<MessageObjectView>> messageObjectLiveData;
    /**
     * Source currently feeding messageObjectLiveData, kept only so the next load can remove it
     * before attaching a new one; each mediator below has a matching field.
     */
    private LiveData<Resource<MessageObjectView>> currentMessageObjectSource;

    private MediatorLiveData<Resource<List<MessageObjectView>>> messageObjectListLiveData;
    private LiveData<Resource<List<MessageObjectView>>> currentMessageObjectsListSource;

    private MediatorLiveData<Resource<List<MessageContentView>>> messageContentListLiveData;
    private LiveData<Resource<List<MessageContentView>>> currentMessageContentListSource;

    private UserApi mUserApi;

    public MessageViewModel(@NonNull Application application) {
        super(application);
        messageObjectLiveData = new MediatorLiveData<>();
        currentMessageObjectSource = null;

        messageObjectListLiveData = new MediatorLiveData<>();
        currentMessageObjectsListSource = null;

        messageContentListLiveData = new MediatorLiveData<>();
        currentMessageContentListSource = null;
        si.mimedex.Application.getAppComponent().inject(this);
        mUserApi = RestApiManager.getInstance().getUserApi();
    }

    public void loadMessageObjects(String userId, int skip, int take) {
        // Removing the old source first stops an earlier query that emits late from overwriting
        // the result of the newer load.
        if (currentMessageObjectsListSource != null) {
            messageObjectListLiveData.removeSource(currentMessageObjectsListSource);
        }

        currentMessageObjectsListSource = repository.getMessageObjectViews(userId, skip, take);
        // postValue forwards each emission via the main looper, so it reaches observers one
        // message later than it would with setValue.
        getMessageObjectListLiveData().addSource(currentMessageObjectsListSource,
                data -> getMessageObjectListLiveData().postValue(data));
    }

    public void loadSingleMessageObject(String userOrGroupId, String messageObjectId) {
        if (currentMessageObjectSource != null) {
            messageObjectLiveData.removeSource(currentMessageObjectSource);
        }

        currentMessageObjectSource = repository.loadSingleMessageObjectView(userOrGroupId, messageObjectId);
        getMessageObjectLiveData().addSource(currentMessageObjectSource,
                data -> getMessageObjectLiveData().postValue(data));
    }

    public void loadMessageContentListByMessageObjectId(String userOrGroupId,
                                                        String messageObjectId,
                                                        int take) {

        if (currentMessageContentListSource != null) {
            messageContentListLiveData.removeSource(currentMessageContentListSource);
        }

        currentMessageContentListSource = repository.getMessagesByMessageObjectId(userOrGroupId, messageObjectId, take);
        // setValue works here because MediatorLiveData invokes source observers on the main
        // thread.
        getMessageContentListLiveData().addSource(currentMessageContentListSource,
                data -> getMessageContentListLiveData().setValue(data));
    }

    /**
     * Overload that also passes lastMsgContent to the repository; it shares
     * currentMessageContentListSource with the other overload, so a call to either replaces the
     * source attached by the other.
     */
    public void loadMessageContentListByMessageObjectId(String userOrGroupId,
                                                        String messageObjectId,
                                                        String lastMsgContent, int take) {

        if (currentMessageContentListSource != null) {
            messageContentListLiveData.removeSource(currentMessageContentListSource);
        }

        currentMessageContentListSource = repository.getMessagesByMessageObjectId(userOrGroupId, messageObjectId, lastMsgContent, take);
        getMessageContentListLiveData().addSource(currentMessageContentListSource,
                data -> getMessageContentListLiveData().setValue(data));
    }

    /**
     * The repository applies these changes itself; this view model's LiveData sees the result only
     * if the repository's current sources emit it.
     */
    public void applyMessagingChanges(String messageObjectId, String userId, long sinceDate) {
        repository.applyMessagesChanges(messageObjectId, userId, sinceDate);
    }

    public void saveMessageObject(MessageObjectView item) {
        repository.saveMessageObject(item);
    }

    public void saveMessageContentView(MessageContentView item) {
        repository.saveMessageContentView(item);
    }

    public void deleteMessageContentView(MessageContentView item) {
        repository.deleteMessageContentView(item);
    }

    public void deleteMessageObjectView(String messageObjectId) {
        repository.deleteMessageObjectView(messageObjectId);
    }

    /**
     * Each call creates a new raw-typed LiveData and starts the request immediately, so the caller
     * must observe the returned object; success carries the response body, and non-2xx statuses,
     * empty bodies and thrown errors all become error Resources.
     */
    public MediatorLiveData<Resource> blockUserForPrivateDialog(String initiatorId, String lockedUserId) {
        MediatorLiveData<Resource> classResource = new MediatorLiveData<>();

        mUserApi.addToBlacklist(initiatorId, lockedUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        classResource.postValue(Resource.success(response.body()));
                    } else {
                        classResource.postValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    classResource.postValue(Resource.error(throwable));
                });

        return classResource;
    }

    public MediatorLiveData<Resource<List<MessageObjectView>>> getMessageObjectListLiveData() {
        return messageObjectListLiveData;
    }

    public MediatorLiveData<Resource<List<MessageContentView>>> getMessageContentListLiveData() {
        return messageContentListLiveData;
    }

    public MediatorLiveData<Resource<MessageObjectView>> getMessageObjectLiveData() {
        return messageObjectLiveData;
    }

    public void deleteMessageDialogHistory(String messageObjectId) {
        repository.deleteMessageDialogHistory(messageObjectId);
    }
}
