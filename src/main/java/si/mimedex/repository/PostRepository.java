/*
 * Publishes, updates and deletes posts through the post API, returning each outcome as an
 * Observable backed by a PublishSubject. Each method subscribes to the API call at once on the io
 * scheduler and delivers the result on the main thread. It then forwards a successful response
 * through onNext and anything else through onError. Posts are sent as JSON strings made by the
 * shared Gson instance; only deletePost touches the local DAO.
 */
package si.mimedex.repository;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import si.mimedex.domain.post.PostObject;
import si.mimedex.exception.api.NetworkException;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.PostApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.PostDao;
import si.mimedex.util.GsonHelper;

public class PostRepository {
    private static final String TAG = PostRepository.class.getSimpleName();

    private PostDao dao;
    private PostApi api;
    /**
     * Gson from GsonHelper with an exclusion strategy; its output is the request body string for
     * publish and update.
     */
    private Gson gson;

    public PostRepository(AppDatabase appDatabase) {
        this.dao = appDatabase.postDao();
        this.api = RestApiManager.getInstance().getPostApi();
        this.gson = GsonHelper.getWithExclusionStrategy();
    }

    /**
     * The API call starts before this method returns and a PublishSubject does not replay, so a
     * caller must subscribe right away, before the main thread handles the response, or it misses
     * the result.
     */
    public Observable<Response<PostObject>> publishPostForUser(PostObject post) {
        PublishSubject<Response<PostObject>> publishSubject = PublishSubject.create();
        String jsonReq = gson.toJson(post);
        api.publishPostForUser(jsonReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Success needs both a 2xx status and a non-null body; failing either gives
                    // the same generic error.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            publishSubject.onNext(response);
                        } else {
                            publishSubject.onError(new Throwable("Publish post failed."));
                        }
                    } else {
                        publishSubject.onError(new Throwable("Publish post failed."));
                    }
                }, throwable -> {
                    // NetworkException passes through unchanged, so callers can check its type;
                    // every other error is replaced by a generic Throwable.
                    if (throwable instanceof NetworkException) {
                        publishSubject.onError(throwable);
                    } else {
                        publishSubject.onError(new Throwable("Publish post failed."));
                    }
                });
        return publishSubject;
    }

    public Observable<Response<PostObject>> updatePost(PostObject post) {
        PublishSubject<Response<PostObject>> publishSubject = PublishSubject.create();
        String jsonReq = gson.toJson(post);
        api.updatePostForUser(jsonReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            publishSubject.onNext(response);
                        } else {
                            publishSubject.onError(new Throwable("Update post failed."));
                        }
                    } else {
                        publishSubject.onError(new Throwable("Update post failed."));
                    }
                }, throwable -> {
                    if (throwable instanceof NetworkException) {
                        publishSubject.onError(throwable);
                    } else {
                        // Unlike publishPostForUser, this generic message carries the original
                        // error's message, appended with no separator.
                        publishSubject.onError(new Throwable("Update post failed." + throwable.getMessage()));
                    }
                });
        return publishSubject;
    }

    public Observable<Response<ResponseBody>> deletePost(String postId) {
        PublishSubject<Response<ResponseBody>> publishSubject = PublishSubject.create();
        api.deletePostForUser(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Any 2xx counts as success here, body or not. onNext is emitted before
                    // dao.delete runs, so a subscriber reacting to it may still read the post from
                    // the DAO.
                    if (response.isSuccessful()) {
                        publishSubject.onNext(response);
                        dao.delete(postId);
                    } else {
                        publishSubject.onError(new Throwable("Delete post failed."));
                    }
                }, throwable -> {
                    if (throwable instanceof NetworkException) {
                        publishSubject.onError(throwable);
                    } else {
                        publishSubject.onError(new Throwable("Delete post failed."));
                    }
                });
        return publishSubject;
    }
}
