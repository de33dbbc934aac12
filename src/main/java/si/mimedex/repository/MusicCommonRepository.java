/*
 * Exposes the user's music track lists as LiveData of Resource. An anonymous NetworkBoundResource
 * combines stored rows from the music DAO with a request to the music API. Fetched lists are
 * inserted into the database through saveCallResult, and failures are only logged. The DAO and API
 * are taken once in the constructor.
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

import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.MusicApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.MusicCommonDao;
import si.mimedex.repository.util.NetworkBoundResource;
import si.mimedex.repository.util.Resource;

public class MusicCommonRepository {
    private static final String TAG = MusicCommonRepository.class.getSimpleName();
    private MusicCommonDao dao;
    private MusicApi api;

    public MusicCommonRepository(AppDatabase appDatabase) {
        this.dao = appDatabase.musicCommonDao();
        this.api = RestApiManager.getInstance().getMusicApi();
    }

    /**
     * The request is built from currentUserId, while loadFromDb emits every stored
     * UserMusicTrackList whatever its user.
     */
    public LiveData<Resource<List<UserMusicTrackList>>> getUserMusicTracklists(String currentUserId, int take, int skip) {
        return new NetworkBoundResource<List<UserMusicTrackList>, List<UserMusicTrackList>>(){

            @Override
            protected void saveCallResult(@NonNull List<UserMusicTrackList> item) {
                // Inserts every returned list as-is through the DAO, which is what makes fetched
                // data reach observers of loadFromDb.
                dao.insertAllUserMusicTrackList(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<UserMusicTrackList> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<UserMusicTrackList>> loadFromDb() {
                return dao.getAllUserMusicTrackListAsLiveData();
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<UserMusicTrackList>>>> createCall() {
                // The Observable is only built here; NetworkBoundResource receives it unsubscribed
                // inside a LiveData.
                Observable<Response<List<UserMusicTrackList>>> apiResponse = api.getAllSongByUsers(currentUserId);

                MutableLiveData<Observable<Response<List<UserMusicTrackList>>>> incomingCall = new MutableLiveData<>();
                // setValue requires the main thread, so this hook must be called there.
                incomingCall.setValue(apiResponse);
                return incomingCall;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(
                        TAG,
                        "Fetching " + UserMusicTrackList.class.getName() + "failed. " + throwable.getMessage()
                );
            }
        }.getAsLiveData();
    }
}
