/*
 * Loads friend data for a user. Two methods call the user API directly and publish the outcome in
 * a fresh MutableLiveData. The follower list instead goes through NetworkBoundResource, backed by
 * the friend DAO. The direct loads run the request on the io scheduler and deliver on the main
 * thread, mapping a null body to an UnexpectedApiResponse error and any stream error to
 * Resource.error. The API comes from the RestApiManager singleton when the repository is created,
 * and the DAO comes from the database passed in.
 */
package si.mimedex.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.exception.api.UnexpectedApiResponse;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.UserApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.FriendCommonDao;
import si.mimedex.repository.util.NetworkBoundResource;
import si.mimedex.repository.util.Resource;

/**
 * Friends repository class that handles remote/network
 * and local database work.
 */
public class FriendCommonRepository {
    private final String TAG = FriendCommonRepository.class.getSimpleName();

    /**
     * Taken from the singleton at construction rather than passed in, so every instance uses
     * RestApiManager's UserApi.
     */
    private UserApi api = RestApiManager.getInstance().getUserApi();
    private FriendCommonDao dao;

    public FriendCommonRepository(AppDatabase appDatabase) {
        dao = appDatabase.friendDao();
    }

    /**
     * Load all friends for user.
     *
     * @param userId User identifier.
     * @return Live data wrapper of Friend list
     */
    public LiveData<Resource<List<Friend>>> loadFriendsForUser(String userId) {
        final MutableLiveData<Resource<List<Friend>>> data = new MutableLiveData<>();
        // Integer.MAX_VALUE is passed as the second argument. Observing on the main thread is what
        // allows setValue in the callbacks. The returned LiveData holds no value until the
        // response or error arrives, and no loading state is set.
        api.getAllFriendsForUser(userId, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(popularFriendResponse -> {
                    // Retrofit leaves body() null for an unsuccessful HTTP response, so such a
                    // response becomes an UnexpectedApiResponse error rather than an empty
                    // success.
                    if (popularFriendResponse.body() == null) {
                        data.setValue(Resource.error(new UnexpectedApiResponse()));
                    } else {
                        data.setValue(Resource.success(popularFriendResponse.body()));
                    }
                }, throwable -> data.setValue(Resource.error(throwable)));

        return data;
    }

    /**
     * Load friends by identifiers.
     *
     * @param userIds List of identifiers.
     * @return Live data wrapper
     */
    public LiveData<Resource<List<Friend>>> loadFriendsByIds(List<String> userIds) {
        final MutableLiveData<Resource<List<Friend>>> data = new MutableLiveData<>();

        // Same pipeline and error mapping as loadFriendsForUser; the whole id list goes into one
        // call.
        api.getFriendsByArrayUserId(userIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.body() == null) {
                        data.setValue(Resource.error(new UnexpectedApiResponse()));
                    } else {
                        data.setValue(Resource.success(response.body()));
                    }
                }, throwable -> data.setValue(Resource.error(throwable)));

        return data;
    }

    /**
     * Load all people that particular user follows.
     *
     * @param userId User identifier.
     * @return Live data wrapper.
     */
    public LiveData<Resource<List<FriendFollower>>> loadDeviceUserFriendFollowers(String userId) {
        return new NetworkBoundResource<List<FriendFollower>, List<FriendFollower>>() {

            @Override
            protected void saveCallResult(@NonNull List<FriendFollower> item) {
                dao.insertFriendFollowers(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<FriendFollower> data) {
                // Fetches only when no follower rows are cached; any stored rows make this false.
                return data == null || data.size() == 0;
            }

            @NonNull
            @Override
            protected LiveData<List<FriendFollower>> loadFromDb() {
                // Reads every stored follower row with no userId filter, so rows saved for any
                // user make shouldFetch false and no request for this userId is built.
                return dao.getAllFriendFollowersAsLiveData();
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<FriendFollower>>>> createCall() {
                // Requests the subscriptions of the captured userId, again with Integer.MAX_VALUE
                // as the second argument. The Observable is only wrapped here, and setValue
                // requires the main thread.
                Observable<Response<List<FriendFollower>>> objs = api.getAllSubscriptionsForUsers(userId, Integer.MAX_VALUE);
                MutableLiveData<Observable<Response<List<FriendFollower>>>> liveData = new MutableLiveData<>();
                liveData.setValue(objs);
                return liveData;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                // Logs only the entity name; the throwable and its message are not included.
                Log.wtf(TAG, "Fetch " + FriendFollower.class.getSimpleName() + " failed.");
            }
        }.getAsLiveData();
    }
}
