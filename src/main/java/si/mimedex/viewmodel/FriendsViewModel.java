/*
 * Loads friend, follower, subscription and people-search lists from REST endpoints and exposes
 * each result to the UI as LiveData wrapped in Resource. Each load method subscribes to an
 * Observable of retrofit2 Response on the IO scheduler and delivers on the main thread. It then
 * writes either Resource.success with the response body or Resource.error into its own
 * MutableLiveData field, which the matching getter returns for observers. All load subscriptions
 * go into one CompositeDisposable that onCleared clears. The friend-request and messaging actions
 * instead return the scheduled Observable, so the caller subscribes and owns the result.
 */
package si.mimedex.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.domain.friend.FriendObject;
import si.mimedex.domain.friend.util.PopularNnewPeople;
import si.mimedex.domain.geo.UserFriendAround;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.domain.message.MessageObjectPost;
import si.mimedex.exception.api.UnexpectedApiResponse;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.GeoPositionApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.util.GsonHelper;

public class FriendsViewModel extends AndroidViewModel {

    private final static String TAG = FriendsViewModel.class.getSimpleName();

    @Inject
    FriendCommonRepository mRepository;

    /**
     * The API clients come from the RestApiManager singleton in the constructor, not from Dagger
     * injection.
     */
    private UserApi mUserApi;
    private MessageApi mMessageApi;
    private GeoPositionApi mGeoPositionApi;
    /**
     * Gson built with an exclusion strategy; it is used only to serialize the message payload in
     * sendMessageToFriend.
     */
    private Gson gson;
    /**
     * Holds every load subscription so onCleared can dispose them together; the Observables
     * returned by acceptFriendRequest, cancelFriendRequest and sendMessageToFriend are not added
     * here.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Each LiveData field below is written by exactly one load method and holds no value until
     * that method's first response or error arrives.
     */
    private MutableLiveData<Resource<List<Friend>>> friends;
    private MutableLiveData<Resource<List<Friend>>> onlineFriends;
    private MutableLiveData<Resource<List<Friend>>> commonFriends;
    private MutableLiveData<Resource<List<FriendFollower>>> friendRequests;
    private MutableLiveData<Resource<List<Friend>>> searchedFriends;
    private MutableLiveData<Resource<PopularNnewPeople>> popularAndNewPeople;
    private MutableLiveData<Resource<List<UserFriendAround>>> friendsAround;
    private MutableLiveData<Resource<List<Friend>>> friendsByParams;
    private MutableLiveData<Resource<List<FriendFollower>>> subscriptions;
    private MutableLiveData<Resource<List<FriendFollower>>> searchSubscriptions;
    private MutableLiveData<Resource<List<FriendFollower>>> followers;
    private MutableLiveData<Resource<List<FriendFollower>>> searchFollowers;

    public FriendsViewModel(@NonNull Application application) {
        super(application);
        gson = GsonHelper.getWithExclusionStrategy();
        friends = new MutableLiveData<>();
        onlineFriends = new MutableLiveData<>();
        commonFriends = new MutableLiveData<>();
        friendRequests = new MutableLiveData<>();
        searchedFriends = new MutableLiveData<>();
        popularAndNewPeople = new MutableLiveData<>();
        friendsAround = new MutableLiveData<>();
        friendsByParams = new MutableLiveData<>();
        followers = new MutableLiveData<>();
        subscriptions = new MutableLiveData<>();
        searchSubscriptions = new MutableLiveData<>();
        searchFollowers = new MutableLiveData<>();
        // Injects mRepository through the application's Dagger component; the field stays null
        // until this line runs.
        si.mimedex.Application.getAppComponent().inject(this);
        mUserApi = RestApiManager.getInstance().getUserApi();
        mMessageApi = RestApiManager.getInstance().getMessageApi();
        mGeoPositionApi = RestApiManager.getInstance().getGeoPositionApi();
    }

    @Override
    protected void onCleared() {
        // Clearing disposes every pending load, so no callback writes to these LiveData fields
        // after the ViewModel is gone; clear, unlike dispose, leaves the container usable.
        mDisposables.clear();
        super.onCleared();
    }

    public void loadFriends(String userId, int limit, int offset) {
        // The subscription is disposed only when the ViewModel is cleared, so overlapping calls
        // are never cancelled and whichever response arrives last sets the value. Callbacks run
        // on the main thread because of observeOn, which is what allows setValue here.
        mDisposables.add(mUserApi.getAllFriendsForUser(userId, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(listResponse -> {
                    // Only the body is checked: Retrofit leaves body() null on non-2xx statuses,
                    // so those and empty successful responses both become an UnexpectedApiResponse
                    // error.
                    if (listResponse.body() == null) {
                        friends.setValue(Resource.error(new UnexpectedApiResponse()));
                    } else {
                        // postValue hands the value to the main looper instead of setting it at
                        // once, so observers see a success one message later than the setValue
                        // error branches.
                        friends.postValue(Resource.success(listResponse.body()));
                    }
                }, throwable -> {
                    // Network failures, timeouts and conversion errors arrive here as the
                    // Throwable and are passed to observers unchanged; HTTP error statuses come
                    // through the success callback instead.
                    friends.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Same flow as loadFriends against the same API method with an extra true flag; results go to
     * onlineFriends instead of friends.
     */
    public void loadFriendsOnline(String userId, int limit, int offset) {
        mDisposables.add(mUserApi.getAllFriendsForUser(userId, limit, offset, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(listResponse -> {
                    if (listResponse.body() == null) {
                        onlineFriends.setValue(Resource.error(new UnexpectedApiResponse()));
                    } else {
                        onlineFriends.postValue(Resource.success(listResponse.body()));
                    }
                }, throwable -> {
                    onlineFriends.setValue(Resource.error(throwable));
                }));
    }

    public void loadFriendRequests(String userId, int take, int skip) {
        mDisposables.add(mUserApi.getRequestToFriend(userId, take, skip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Both checks are needed: isSuccessful rejects non-2xx statuses and the null
                    // check rejects empty successful bodies, so observers get success only with a
                    // non-null list.
                    if (response.isSuccessful() && response.body() != null) {
                        friendRequests.postValue(Resource.success(response.body()));
                    } else {
                        friendRequests.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    friendRequests.setValue(Resource.error(throwable));
                }));
    }

    public void loadCommonFriends(String destinationUserId, String currentDeviceUserId, int take, int skip) {
        mDisposables.add(mUserApi.getCommonFriends(destinationUserId, currentDeviceUserId, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        commonFriends.postValue(Resource.success(response.body()));
                    } else {
                        commonFriends.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    commonFriends.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Each response replaces searchedFriends as a whole, so a caller paging with skip and take has
     * to merge pages itself; onlyOnline is forwarded to the API as is.
     */
    public void searchFriends(String userId, String searchString, int skip, int take, boolean onlyOnline) {
        mDisposables.add(mUserApi.getAllFriendsForUserByUserName(userId, searchString, skip, take, onlyOnline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        searchedFriends.setValue(Resource.success(response.body()));
                    } else {
                        searchedFriends.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    // printStackTrace only logs the failure; observers still receive the error
                    // Resource on the next line.
                    throwable.printStackTrace();
                    searchedFriends.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Unlike the list loaders, this emits a single PopularNnewPeople object, set with setValue on
     * the main thread.
     */
    public void loadPopularAndNewFriends(int skip, int take) {
        mDisposables.add(mUserApi.getPopularNnewPeople(skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        popularAndNewPeople.setValue(Resource.success(response.body()));
                    } else {
                        popularAndNewPeople.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    popularAndNewPeople.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Uses the geo-position API rather than the user API and emits UserFriendAround items into
     * friendsAround.
     */
    public void loadFriendsAround(String userId, int skip, int take) {
        mDisposables.add(mGeoPositionApi.findAroundUsers(userId, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        friendsAround.setValue(Resource.success(response.body()));
                    } else {
                        friendsAround.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    friendsAround.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Nullable filters are forwarded unchanged, so the API interface decides how a missing filter
     * is sent; name is the only text filter that is not marked nullable.
     */
    public void searchPeopleByParam(String name, @Nullable String surname,
                                    @Nullable String countryId, @Nullable String cityId,
                                    @Nullable String genderId, @Nullable Integer ageFrom,
                                    @Nullable Integer ageTo, @Nullable String statusRelationId,
                                    int skip, int take) {
        mDisposables.add(mUserApi.searchFriendsByParameter(name, surname, countryId, cityId, genderId, ageFrom, ageTo, statusRelationId, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        friendsByParams.setValue(Resource.success(response.body()));
                    } else {
                        friendsByParams.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    friendsByParams.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Subscriptions and followers come from different endpoints but share the FriendFollower
     * element type and the same success and error handling.
     */
    public void getSubscriptionForUser(String userId, int skip, int take) {
        mDisposables.add(mUserApi.getAllSubscriptionsForUsers(userId, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        subscriptions.setValue(Resource.success(response.body()));
                    } else {
                        subscriptions.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    subscriptions.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Search variant of getSubscriptionForUser; results go to searchSubscriptions, so a search
     * does not replace the unfiltered list in subscriptions.
     */
    public void searchSubscription(String userId, String searchString, int skip, int take) {
        mDisposables.add(mUserApi.getAllSubscriptionsForUserByUserName(userId, searchString, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        searchSubscriptions.setValue(Resource.success(response.body()));
                    } else {
                        searchSubscriptions.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    searchSubscriptions.setValue(Resource.error(throwable));
                }));
    }

    public void loadFollowersForUser(String userId, int skip, int take) {
        mDisposables.add(mUserApi.getAllSubscribersForUsers(userId, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        followers.setValue(Resource.success(response.body()));
                    } else {
                        followers.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    followers.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Search variant of loadFollowersForUser, writing to searchFollowers so the plain followers
     * list stays as it was.
     */
    public void searchFollowers(String userId, String searchString, int skip, int take) {
        mDisposables.add(mUserApi.getAllFollowersForUserByUserName(userId, searchString, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        searchFollowers.setValue(Resource.success(response.body()));
                    } else {
                        searchFollowers.setValue(Resource.error(new UnexpectedApiResponse()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    searchFollowers.setValue(Resource.error(throwable));
                }));
    }

    /**
     * Returns the scheduled Observable without subscribing, so nothing is sent until the caller
     * subscribes, and the caller must dispose it because it is not tracked in mDisposables.
     */
    public Observable<Response<FriendObject>> acceptFriendRequest(String friendRequestReferenceId) {
        return mUserApi.responseToFriendRequestPositive(friendRequestReferenceId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Uses a separate endpoint with the flag false, and its response type is FriendFollower rather
     * than the FriendObject returned on accept.
     */
    public Observable<Response<FriendFollower>> cancelFriendRequest(String friendRequestReferenceId) {
        return mUserApi.responseToFriendRequestNegative(friendRequestReferenceId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Builds a payload naming both users, each with the flag false, serializes it with the
     * configured Gson and posts the JSON string with userId; like the other action methods,
     * nothing is sent until the caller subscribes.
     */
    public Observable<Response<MessageObject>> sendMessageToFriend(String userId, String interlocutorId) {
        MessageObjectPost messageObjectPost = new MessageObjectPost(new MessageObjectPost.UserInfo(userId, false),
                new MessageObjectPost.UserInfo(interlocutorId, false));
        // Serialization runs eagerly on the calling thread when this method is called, before any
        // subscription exists.
        String jsonData = gson.toJson(messageObjectPost);

        return mMessageApi.postMessageObject(jsonData, userId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The getters return the MutableLiveData itself, not a read-only LiveData view, so callers can
     * also push values into it.
     */
    public MutableLiveData<Resource<List<Friend>>> getFriends() {
        return friends;
    }

    public MutableLiveData<Resource<List<Friend>>> getOnlineFriends() {
        return onlineFriends;
    }

    public MutableLiveData<Resource<List<Friend>>> getCommonFriends() {
        return commonFriends;
    }

    public MutableLiveData<Resource<List<FriendFollower>>> getFriendRequests() {
        return friendRequests;
    }


    public MutableLiveData<Resource<List<Friend>>> getSearchedFriends() {
        return searchedFriends;
    }

    public MutableLiveData<Resource<PopularNnewPeople>> getPopularAndNewPeople() {
        return popularAndNewPeople;
    }

    public MutableLiveData<Resource<List<UserFriendAround>>> getFriendsAround() {
        return friendsAround;
    }

    public MutableLiveData<Resource<List<Friend>>> getFriendsByParams() {
        return friendsByParams;
    }

    public MutableLiveData<Resource<List<FriendFollower>>> getFollowers() {
        return followers;
    }

    public MutableLiveData<Resource<List<FriendFollower>>> getSubscriptions() {
        return subscriptions;
    }

    public MutableLiveData<Resource<List<FriendFollower>>> getSearchFollowers() {
        return searchFollowers;
    }

    public MutableLiveData<Resource<List<FriendFollower>>> getSearchSubscriptions() {
        return searchSubscriptions;
    }
}
