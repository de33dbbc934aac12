/*
 * Exposes one user's video track lists as LiveData of Resource through an anonymous
 * NetworkBoundResource. Stored rows come from the video DAO by destinationUserId, fetched lists
 * are requested from the video API and inserted back, and failures are logged. The DAO and API are
 * taken once in the constructor.
 */
package si.mimedex.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;

import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.domain.video.Video;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.VideoApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.VideoCommonDao;
import si.mimedex.repository.util.NetworkBoundResource;
import si.mimedex.repository.util.Resource;

public class VideoCommonRepository {
    private static final String TAG = VideoCommonRepository.class.getSimpleName();

    /**
     * DAO holding UserVideoTrackList rows; it is queried by user id in loadFromDb and filled by
     * saveCallResult.
     */
    private VideoCommonDao dao;
    private VideoApi api;

    public VideoCommonRepository(AppDatabase database) {
        this.dao = database.videoCommonDao();
        this.api = RestApiManager.getInstance().getVideoApi();
    }

    /**
     * take and skip go to the API in that order, the reverse of getMessageObjectViews. loadFromDb
     * returns the stored track lists of destinationUserId.
     */
    public LiveData<Resource<List<UserVideoTrackList>>> getVideos(String deviceUserId, String destinationUserId, int take, int skip) {
        return new NetworkBoundResource<List<UserVideoTrackList>, List<UserVideoTrackList>>(){

            @Override
            protected void saveCallResult(@NonNull List<UserVideoTrackList> item) {
                // Inserts every returned list as-is; which of them observers see depends on the
                // destinationUserId query in loadFromDb.
                dao.insertAllUserVideoTrackList(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<UserVideoTrackList> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<UserVideoTrackList>> loadFromDb() {
                return dao.getUserVideoTrackListByUserIdAsLiveData(destinationUserId);
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<UserVideoTrackList>>>> createCall() {
                // Both user ids go to the API, deviceUserId first; the returned Observable is only
                // wrapped here, not subscribed.
                Observable<Response<List<UserVideoTrackList>>> apiResponse =
                        api.getVideoPlaylistWithTracklist(deviceUserId, destinationUserId, take, skip);

                MutableLiveData<Observable<Response<List<UserVideoTrackList>>>> incomingCall = new MutableLiveData<>();
                // setValue requires the main thread, so this hook must be invoked there.
                incomingCall.setValue(apiResponse);
                return incomingCall;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                // Only logs the exception message; nothing is written to or removed from the
                // database here.
                Log.wtf(
                        TAG,
                        "Fetch " + Video.class.getName() + " failed. " + throwable.getMessage()
                );
            }
        }.getAsLiveData();
    }
}
