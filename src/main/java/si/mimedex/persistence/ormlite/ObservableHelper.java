/*
 * Wraps a blocking OrmLite query in an RxJava Observable. prepareCallable builds a lambda that
 * asks the shared helper's DAO for matching track list rows. makeObservable runs that lambda on
 * subscription, emits the single list and completes. getPlaylistTracks moves the work to the
 * computation scheduler, and useCase shows the result being delivered on the Android main thread.
 */
package si.mimedex.persistence.ormlite;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import si.mimedex.domain.music.UserMusicTrackList;

public class ObservableHelper {
	private void useCase() throws SQLException {
        Observable<List<UserMusicTrackList>> results = getPlaylistTracks("0000-000-000-000-00000000");
        
        results.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserMusicTrackList>>() {
                    @Override
                    public void accept(List<UserMusicTrackList> noteItems) {
                    }
                });    
    }
	
    public static Observable<List<UserMusicTrackList>> getPlaylistTracks(String playlistId) throws SQLException {
        return makeObservable(prepareCallable(playlistId)).subscribeOn(Schedulers.computation());
    }
    
    private static <T> Observable<T> makeObservable(final Callable<T> func) {
        return Observable.<T>create(emitter -> {
            // An exception from the query is thrown inside create, which RxJava passes to onError
            // instead of emitting a value.
            emitter.onNext(func.call());
            emitter.onComplete();
        });
    }
    
    private static Callable<List<UserMusicTrackList>> prepareCallable(final String playListId) {
        return () -> {
        	List<UserMusicTrackList> results = DBHelperFactory.getHelper().getDao(UserMusicTrackList.class, String.class).findAllByProperty("playlistId", playListId);
        	return results;
        };
    }
}
