package si.mimedex.repository.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import si.mimedex.exception.api.UnexpectedApiResponse;

/**
 * Database-first load of one resource. The database is read first; when shouldFetch says so, the
 * call from createCall is made, a successful body is written through saveCallResult, and the
 * database is read again. Observers get LOADING, then SUCCESS with the database data, and SUCCESS
 * again on every later change of those rows. A failed fetch is reported once as ERROR (with the
 * cached data) and passed to onFetchFailed; later changes of the rows come as SUCCESS.
 *
 * Build it on the main thread. Nothing is read until the LiveData from getAsLiveData is observed.
 *
 * @param <ResultType>  type stored in and read from the database
 * @param <RequestType> type of the body the server returns
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkBoundResource() {
        result.setValue(Resource.loading(null));

        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
            }
        });
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        LiveData<Observable<Response<RequestType>>> apiResponse = createCall();

        // Cached data is shown while the call runs.
        result.addSource(dbSource, newData -> setValue(Resource.loading(newData)));
        result.addSource(apiResponse, call -> {
            result.removeSource(apiResponse);
            if (call == null) {
                onFailure(dbSource, new UnexpectedApiResponse());
                return;
            }

            // The body is saved on the io thread; the database is read again on the main thread.
            call.subscribeOn(Schedulers.io())
                    .doOnNext(response -> {
                        if (response.isSuccessful() && response.body() != null) {
                            saveCallResult(response.body());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccessful() && response.body() != null) {
                            result.removeSource(dbSource);
                            result.addSource(loadFromDb(), newData -> setValue(Resource.success(newData)));
                        } else {
                            onFailure(dbSource, new UnexpectedApiResponse());
                        }
                    }, throwable -> onFailure(dbSource, throwable));
        });
    }

    private void onFailure(final LiveData<ResultType> dbSource, final Throwable throwable) {
        onFetchFailed(throwable);
        result.removeSource(dbSource);
        result.addSource(dbSource, new Observer<ResultType>() {
            private boolean reported = false;

            @Override
            public void onChanged(@Nullable ResultType newData) {
                if (!reported) {
                    reported = true;
                    setValue(new Resource<>(Status.ERROR, newData, throwable));
                } else {
                    setValue(Resource.success(newData));
                }
            }
        });
    }

    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        result.setValue(newValue);
    }

    /**
     * Called when the fetch failed, before the error is emitted.
     */
    protected void onFetchFailed(Throwable throwable) {
    }

    public LiveData<Resource<ResultType>> getAsLiveData() {
        return result;
    }

    /**
     * Runs on a background thread.
     */
    protected abstract void saveCallResult(@NonNull RequestType item);

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @NonNull
    @MainThread
    protected abstract LiveData<Observable<Response<RequestType>>> createCall();
}
