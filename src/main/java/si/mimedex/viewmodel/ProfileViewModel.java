/*
 * Holds a profile screen's state: the own and another user's profile, one post, a page of posts, a
 * page of comments and the status of a profile update, each as a Resource in a MediatorLiveData
 * that the screen reads through the getters. Profile loads forward LiveData from
 * ProfileRepository, while post, post-list, comment and update loads subscribe to Observables of
 * Retrofit Response on the io scheduler and write the outcome on the main thread. The other
 * actions return a scheduled Observable for the caller to subscribe to. Dependencies are injected
 * in the constructor, request bodies are built as JSON with the shared Gson, and onCleared
 * disposes whatever was registered in mCompositeDisposable.
 */
package si.mimedex.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import si.mimedex.Application;
import si.mimedex.domain.comment.CommentPost;
import si.mimedex.domain.complaint.PostComplaint;
import si.mimedex.domain.complaint.UserComplaint;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.domain.like.LikeCommentPost;
import si.mimedex.domain.like.LikePost;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.domain.message.MessageObjectPost;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.profile.UserBlacklist;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.exception.api.UnexpectedApiResponse;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.ComplaintApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.repository.CatalogRepository;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.PostRepository;
import si.mimedex.repository.ProfileRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.util.GsonHelper;

public class ProfileViewModel extends ViewModel {

    private static final String TAG = ProfileViewModel.class.getSimpleName();

    @Inject
    public ProfileRepository profileRepository;

    @Inject
    public CatalogRepository catalogRepository;

    @Inject
    public FriendCommonRepository friendRepository;

    @Inject
    public PostRepository postRepository;

    @Inject
    public UserApi mUserApi;

    @Inject
    public MessageApi mMessageApi;

    @Inject
    public ComplaintApi mComplaintApi;

    @Inject
    public CommentLikeApi mCommentLikeApi;

    @Inject
    public PostApi mPostApi;

    /**
     * Receives every source added by loadOwnUserProfile; no source is ever removed, so repeated
     * loads all keep writing into it and the latest emission from any of them wins.
     */
    private MediatorLiveData<Resource<UserProfile>> ownProfile = new MediatorLiveData<>();
    private MediatorLiveData<Resource<UserProfile>> anotherUserProfile = new MediatorLiveData<>();
    /**
     * The source currently attached to anotherUserProfile, kept so the next load can detach it; it
     * is null until the first loadAnotherUserProfile, which is why that removal is guarded.
     */
    private LiveData<Resource<UserProfile>> anotherUserProfileSource;

    /**
     * Written only by updateDeviceUserProfile: loading(true) when the request is subscribed, then
     * success(true) or an error.
     */
    private MediatorLiveData<Resource<Boolean>> updateProfileStatusLiveData = new MediatorLiveData<>();

    private MediatorLiveData<Resource<PostObject>> mPostLiveData = new MediatorLiveData<>();

    private MediatorLiveData<Resource<List<PostObject>>> mPostListLiveData = new MediatorLiveData<>();

    private MediatorLiveData<Resource<List<CommentPost>>> mPostCommentLiveData = new MediatorLiveData<>();

    /**
     * Serializes every JSON body this class sends (profile, complaints, message object, likes,
     * comments) with GsonHelper's exclusion strategy applied.
     */
    private Gson mGson;
    {
        mGson = GsonHelper.getWithExclusionStrategy();
    }

    /**
     * Collects the subscriptions registered through doOnSubscribe; it is created in an instance
     * block, so it exists before the constructor body and before any load registers into it.
     */
    private CompositeDisposable mCompositeDisposable;
    {
        mCompositeDisposable = new CompositeDisposable();
    }

    public ProfileViewModel() {
        // Fills the @Inject fields; they are null until this line, so field initializers and the
        // instance blocks above must not use any repository or API.
        Application.getAppComponent().inject(this);
    }

    @Override
    protected void onCleared() {
        // clear disposes every registered subscription, so their main-thread callbacks no longer
        // write into the LiveData; subscriptions never added here are not affected.
        mCompositeDisposable.clear();
        super.onCleared();
    }

    public void loadOwnUserProfile(String userId) {
        LiveData<Resource<UserProfile>> userProfile = profileRepository.getOwnUserProfile(userId);
        // Each call adds a further source without removing earlier ones, so loading a second user
        // id leaves the first one still forwarding into ownProfile.
        ownProfile.addSource(userProfile, data -> ownProfile.setValue(data));
    }

    /**
     * Replaces the previous source, so only the latest requested user forwards into
     * anotherUserProfile.
     */
    public void loadAnotherUserProfile(String anotherUserId, String deviceUserId) {
        LiveData<Resource<UserProfile>> userProfile = profileRepository.getAnotherUserProfile(anotherUserId, deviceUserId);
        if (anotherUserProfileSource != null) {
            // Detaching first keeps a slower answer for an earlier user from overwriting the
            // profile now requested.
            anotherUserProfile.removeSource(anotherUserProfileSource);
        }
        anotherUserProfileSource = userProfile;
        anotherUserProfile.addSource(userProfile, data -> anotherUserProfile.setValue(data));
    }

    public void loadPost(String deviceUserId, String postObjectId) {
        mPostApi.getPost(deviceUserId, postObjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(
                    response -> {
                        // A successful status with a null body is treated as failure and becomes
                        // UnexpectedApiResponse; exceptions from the call itself arrive in the
                        // throwable branch.
                        if (response.isSuccessful() && response.body() != null) {
                            // postValue hands the value to the main thread on a later turn, so two
                            // successes posted before it runs reach observers only as the latest,
                            // while both error branches use setValue and land at once.
                            mPostLiveData.postValue(Resource.success(response.body()));
                        } else {
                            mPostLiveData.setValue(Resource.error(new UnexpectedApiResponse()));
                        }
                    },
                    throwable -> mPostLiveData.setValue(Resource.error(throwable))
                );
    }

    /**
     * skip and take are handed to getPostsForUser unchanged. Results and errors follow the same
     * rules as loadPost, but every page is handed on with setValue, so pages that answer in one
     * turn of the main thread all arrive.
     */
    public void loadPostList(String deviceUserId, String destinationWallUserId, int skip, int take) {
        mPostApi.getPostsForUser(deviceUserId, destinationWallUserId, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                mPostListLiveData.setValue(Resource.success(response.body()));
                            } else {
                                mPostListLiveData.setValue(Resource.error(new UnexpectedApiResponse()));
                            }
                        },
                        throwable -> mPostListLiveData.setValue(Resource.error(throwable))
                );
    }

    /**
     * Like blockUser, deleteFriend and cancelSubscription below, returns the scheduled Observable;
     * on subscribe it is registered in mCompositeDisposable, so onCleared disposes it and the
     * caller's main-thread callbacks stop.
     */
    public Observable<Response<FriendFollower>> addToFriends(String senderId, String recipientId) {
        return mUserApi.newFriendRequest(senderId, recipientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));
    }

    public Observable<Response<UserBlacklist>> blockUser(String initiatorId, String lockedUserId) {
        return mUserApi.addToBlacklist(initiatorId, lockedUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));
    }

    public Observable<Response<Boolean>> complaintUser(UserComplaint userComplaint) {
        // The complaint is serialized to one JSON string and passed as the only argument; the
        // server's answer is a Boolean inside the Response.
        String jsonComplaint = mGson.toJson(userComplaint);
        return mComplaintApi.addNewComplaintToUser(jsonComplaint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));
    }

    public Observable<Response<FriendFollower>> deleteFriend(String initiatorId, String removingUserId) {
        return mUserApi.deleteFriend(initiatorId, removingUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));
    }

    public Observable<Response<ResponseBody>> cancelSubscription(String followerId, String followedId) {
        return mUserApi.unsubscribe(followerId, followedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));
    }


    public void copyLinkToProfile() {
        throw new UnsupportedOperationException("For copy link to profile need implement url schema");
    }

    /**
     * Starts the request itself and reports only through updateProfileStatusLiveData; nothing is
     * returned to the caller.
     */
    public void updateDeviceUserProfile(final UserProfile profile) {
        String json = mGson.toJson(profile);
        mUserApi.updateProfile(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                        mCompositeDisposable.add(disposable);
                        // doOnSubscribe runs on the thread that subscribes, so this method must be
                        // called on the main thread, where setValue is allowed.
                        updateProfileStatusLiveData.setValue(Resource.loading(true));
                })
                .subscribe(
                        userProfileResponse -> {
                            UserProfile body = userProfileResponse.body();
                            if (userProfileResponse.isSuccessful() && body != null) {
                                // The profile the server returned, not the argument, is stored in
                                // the repository, and this happens before success is published.
                                profileRepository.updateProfile(body);
                                updateProfileStatusLiveData.setValue(Resource.success(true));
                            } else {
                                updateProfileStatusLiveData.setValue(Resource.error(new UnexpectedApiResponse()));
                            }
                        },
                        throwable -> updateProfileStatusLiveData.setValue(Resource.error(throwable)));
    }

    /**
     * Both participants are sent with the flag false, and the request is made as deviceUserId. The
     * subscription joins mCompositeDisposable, so onCleared cancels it.
     */
    public Observable<Response<MessageObject>> sendMessageToFriend(String deviceUserId, String interlocutorUserId) {
        MessageObjectPost messageObject = new MessageObjectPost(
            new MessageObjectPost.UserInfo(deviceUserId, false),
            new MessageObjectPost.UserInfo(interlocutorUserId, false)
        );

        String json = mGson.toJson(messageObject);
        return mMessageApi.postMessageObject(json, deviceUserId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));
    }

    /**
     * deletePost, updatePost and publishPostForUser delegate to PostRepository without adding
     * schedulers or registering in mCompositeDisposable, so their threading and disposal depend on
     * the repository and the caller; deletePost sends only the post's id.
     */
    public Observable<Response<ResponseBody>> deletePost(@NonNull PostObject post) {
        return postRepository.deletePost(post.getId());
    }

    public Observable<Response<PostObject>> updatePost(PostObject post) {
        return postRepository.updatePost(post);
    }

    public Observable<Response<PostObject>> publishPostForUser(PostObject post) {
        return postRepository.publishPostForUser(post);
    }

    /**
     * complaintPost and the like and comment actions below, except loadPostComment, apply the same
     * schedulers but no doOnSubscribe, so onCleared does not dispose them and the caller must
     * dispose its own subscription.
     */
    public Observable<Response<Boolean>> complaintPost(PostComplaint complaint) {
        return mComplaintApi.addNewComplaintToPost(mGson.toJson(complaint))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<Response<LikePost>> likePost(@NonNull PostObject post, @NonNull String deviceUserId) {
        // The like targets the parent record when there is one: a post with id b and
        // parentRecordId a is liked as a, and with parentRecordId null it is liked as b.
        String s = ( post.getParentRecordId() ==  null) ? post.getId() : post.getParentRecordId();
        LikePost like = new LikePost(s, deviceUserId);

        String json = mGson.toJson(like);
        return mCommentLikeApi.addLikeForPost(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<Response<ResponseBody>> unlikePost(@NonNull PostObject post, @NonNull String deviceUserId) {
        // Uses the same target rule as likePost, so a like placed through likePost is removed from
        // the same record id.
        String s = ( post.getParentRecordId() ==  null) ? post.getId() : post.getParentRecordId();

        return mCommentLikeApi.removeLikeForPostByRecord(s, deviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<Response<CommentPost>> createComment(CommentPost commentPost) {
        String json = mGson.toJson(commentPost);
        return mCommentLikeApi.addNewCommentForPost(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<Response<CommentPost>> updateComment(CommentPost commentPost) {
        String json = mGson.toJson(commentPost);
        return mCommentLikeApi.modifiedCommentForPost(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Only the comment's id is sent; its other fields play no part in the request.
     */
    public Observable<Response<ResponseBody>> deleteCommentForPost(CommentPost commentPost) {
        return mCommentLikeApi.removeCommentForPost(commentPost.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * since and take are passed unchanged to getCommentByPost. Results and errors follow the same
     * rules as loadPost, but every page is handed on with setValue, as in loadPostList.
     */
    public void loadPostComment(String deviceUserId, String postObjectId, long since, int take) {
        mCommentLikeApi.getCommentByPost(deviceUserId, postObjectId, since, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                mPostCommentLiveData.setValue(Resource.success(response.body()));
                            } else {
                                mPostCommentLiveData.setValue(Resource.error(new UnexpectedApiResponse()));
                            }
                        },
                        throwable -> mPostCommentLiveData.setValue(Resource.error(throwable))
                );
    }

    /**
     * The body is LikeCommentPost built from commentPostId then deviceUserId and sent as JSON,
     * whereas unlikeCommentPost passes deviceUserId then commentPostId as separate arguments.
     */
    public Observable<Response<LikeCommentPost>> likeCommentPost(@NonNull String deviceUserId, String commentPostId) {
        LikeCommentPost like = new LikeCommentPost(commentPostId, deviceUserId);
        String json = mGson.toJson(like);
        return mCommentLikeApi.addLikeForCommentPost(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<Response<ResponseBody>> unlikeCommentPost(@NonNull String deviceUserId, String commentPostId) {
        return mCommentLikeApi.removeLikeForCommentPost(deviceUserId, commentPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The getters return the MediatorLiveData fields themselves rather than read-only LiveData, so
     * callers observe the same objects the loads write into.
     */
    public MediatorLiveData<Resource<UserProfile>> getOwnProfile() {
        return ownProfile;
    }

    public MediatorLiveData<Resource<UserProfile>> getAnotherUserProfile() {
        return anotherUserProfile;
    }

    public MediatorLiveData<Resource<Boolean>> getUpdateProfileStatusLiveData() {
        return updateProfileStatusLiveData;
    }

    public MediatorLiveData<Resource<PostObject>> getPostLiveData() {
        return mPostLiveData;
    }

    public MediatorLiveData<Resource<List<PostObject>>> getPostListLiveData() {
        return mPostListLiveData;
    }

    public MediatorLiveData<Resource<List<CommentPost>>> getPostCommentLiveData() {
        return mPostCommentLiveData;
    }
}
