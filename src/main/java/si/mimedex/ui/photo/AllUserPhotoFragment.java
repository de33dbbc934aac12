/*
 * Shows the photos of one user in a three-column staggered grid, loading them from PhotoApi 25 at
 * a time. getInstance stores the user id in the arguments, and onObtainIncomingArguments reads it
 * back. onViewCreated sets up the toolbar, the grid and an endless-scroll listener, and onResume
 * asks for the first page. Every page, first or later, goes through loadUserPhotos to the response
 * consumer. The consumer merges the page into mPhotos, sorts the union and gives the whole list to
 * the adapter; mPhotos is also the set passed on when a photo is opened.
 */
package si.mimedex.ui.photo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.photo.adapter.UserPhotoAdapter;
import si.mimedex.widget.recycler_view.EndlessScrollListener;
import si.mimedex.widget.recycler_view.item_decoration.AlbumColumnsItemDecoration;

public class AllUserPhotoFragment extends BaseInteractionFragment implements UserPhotoAdapter.OnUserPhotoActionListener {

    /**
     * Тег для логов;
     */
    private static final String TAG = AllUserPhotoFragment.class.getSimpleName();

    /**
     * Bundle key under which getInstance stores the user id and onObtainIncomingArguments reads
     * it.
     */
    private static final String ARG_USER_ID = "ARG_USER_ID";

    /**
     * Разметка тулбара для данного фрагмента;
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Список фотографий;
     */
    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;

    /**
     * Адаптер для списка фоток;
     */
    private UserPhotoAdapter mAdapter;

    /**
     * Фотографии пользователя;
     */
    private HashSet<UserPhoto> mPhotos;

    /**
     * API;
     */
    @Inject
    public PhotoApi api;

    /**
     * Пользователь для фотографий которого будет отображен;
     */
    @NonNull
    private String mDestinationUserId;

    /**
     * Создание экземпляра;
     *
     * @return Экземпляр страницы;
     */
    public static AllUserPhotoFragment getInstance(@NonNull String destinationUserId) {
        // The id is carried in the arguments bundle rather than a constructor, so it is still
        // there when the framework recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, destinationUserId);

        AllUserPhotoFragment fragment = new AllUserPhotoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated or onResume can reach loadUserPhotos, which
        // needs api.
        Application.getAppComponent().inject(this);
        // Made in onCreate, not with the view, so photos already loaded are kept when the view is
        // rebuilt. Being a HashSet, it keeps a photo fetched twice only once, as judged by
        // UserPhoto's equals and hashCode.
        mPhotos = new HashSet<>();
    }

    @Override
    protected void onObtainIncomingArguments() throws IncomingArgumentsNotFoundException {
        // Fills mDestinationUserId from the id written by getInstance; every request and the photo
        // viewer use it.
        mDestinationUserId = getStringArgument(ARG_USER_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_user_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because toolbar and rvPhotos stay null until it runs.
        ButterKnife.bind(this, view);

        // Without this the fragment's onOptionsItemSelected is not called, so the back arrow would
        // do nothing here.
        setHasOptionsMenu(true);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // Clicks on this arrow arrive as android.R.id.home in onOptionsItemSelected.
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
        }

        rvPhotos.setHasFixedSize(true);
        rvPhotos.setNestedScrollingEnabled(false);
        // The same count feeds the layout manager and AlbumColumnsItemDecoration, so the spacing
        // matches the three columns.
        int columnsCount = 3;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnsCount, StaggeredGridLayoutManager.VERTICAL);
        rvPhotos.setLayoutManager(layoutManager);
        rvPhotos.addItemDecoration(new AlbumColumnsItemDecoration(getResources().getDimensionPixelSize(R.dimen.default_margin_4dp), columnsCount));
        rvPhotos.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Следующая порция грузится начиная с даты последней показанной фотографии;
                long lastPhotoDate = 0;
                // With an empty adapter, since stays 0, the same value onResume uses for the first
                // page. For example, a last photo with createdOn 1500 leads to
                // loadUserPhotos(1500, 25).
                UserPhoto lastPhoto = mAdapter.getLastItem();
                if (lastPhoto != null) {
                    lastPhotoDate = lastPhoto.getCreatedOn();
                }
                loadUserPhotos(lastPhotoDate, 25);
            }
        });

        mAdapter = new UserPhotoAdapter(getActivity(), this);
        rvPhotos.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so coming back to the screen fetches the first 25 photos
        // again; mPhotos drops the ones it already holds.
        loadUserPhotos(0, 25);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean callSuper = true;
        switch (id) {
            case android.R.id.home:
                goBack();
                callSuper = false;
                break;
        }
        // For home, callSuper is false, so !callSuper is true and super is skipped by
        // short-circuit; every other item id is left to super.
        return !callSuper || super.onOptionsItemSelected(item);
    }

    @Override
    public void onOpenUserPhoto(UserPhoto userPhoto) {
        // Hands the viewer the whole unsorted set of every photo loaded so far, not the adapter's
        // sorted list, plus the tapped photo's id.
        getInteractionListener().openAllUserPhotoViewerActivity(mDestinationUserId, mPhotos, userPhoto.getId());
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  Методы загрузки данных, обработки результатов запроса для страницы;
    //
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Загрузка фоток;
     */
    private void loadUserPhotos(long since, int take) {
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // consumer can update the adapter. A failure goes to
        // handleNetworkExceptionOrShowOwnMessage together with error_load_user_photo_failed.
        api.getAllPhotoByUser(getDeviceUserId(), mDestinationUserId, since, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(getModelResponseConsumer(),
                        throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_user_photo_failed));
    }

    private void onUserPhotosUpdate(@NonNull List<UserPhoto> data) {
        // The adapter always receives the whole union of pages loaded so far, never just the new
        // page.
        mPhotos.addAll(data);

        ArrayList<UserPhoto> list = new ArrayList<>(mPhotos);
        // Order comes from UserPhoto's natural ordering (compareTo), so the adapter's last item,
        // which onLoadMore reads, is the last photo in that order.
        Collections.sort(list);

        mAdapter.setDataSet(list);
    }

    private Consumer<Response<List<UserPhoto>>> getModelResponseConsumer() {
        return response -> {
            List<UserPhoto> body = response.body();
            // Retrofit returns a null body for a non-success response; that case shows
            // error_user_photo_not_found and leaves the grid as it is.
            if (body == null) {
                showError(R.string.error_user_photo_not_found);
            } else {
                onUserPhotosUpdate(body);
            }
        };
    }

}
