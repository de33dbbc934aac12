/*
 * Lists the device user's photos in a three-column staggered grid, loads more as the list scrolls,
 * and returns the checked photos to the calling activity. Each request goes through PhotoApi on an
 * io thread and delivers its results on the main thread. Every request's subscription is kept in a
 * CompositeDisposable, which is cleared in onDestroy. Each page of results is merged into the
 * mPhotos set, and the whole set is re-sorted and pushed to the adapter. onResume reloads from
 * date 0L every time the activity comes to the front. The scroll listener requests more using the
 * last shown item's creation time.
 */
package si.mimedex.ui.picker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.exception.api.UnexpectedApiResponse;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.picker.adapter.UserPhotoPickerActivityAdapter;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.AppPrefs;
import si.mimedex.widget.recycler_view.EndlessScrollListener;
import si.mimedex.widget.recycler_view.item_decoration.AlbumColumnsItemDecoration;

public class UserPhotoPickerActivity extends BaserFragmentInteractionActivity {

    //Constant
    private static final String TAG = UserPhotoPickerActivity.class.getSimpleName();
    /**
     * Shared by the layout manager and the item decoration, so the column count and the spacing
     * agree.
     */
    private static final int GRID_SPAN_COUNT = 3;

    @Inject
    PhotoApi photoApi;

    // Inject views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private UserPhotoPickerActivityAdapter adapter;

    /**
     * Holds every photo request. Clearing it disposes pending requests so that their callbacks
     * stop running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private int maxPickSize = 0;
    /**
     * Accumulates photos across all loads, so repeat or overlapping pages collapse to one entry
     * per photo as judged by UserPhoto's equality.
     */
    private HashSet<UserPhoto> mPhotos = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
        setContentView(R.layout.activity_photo_picker);

        //Init injects
        Application.getAppComponent().inject(this);

        //Bind views
        ButterKnife.bind(this);
        mPhotos = new HashSet<>();
        setSupportActionBar(toolbar);

        // Show toolbar back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationIcon(R.drawable.ic_close_dark);
            getSupportActionBar().setTitle(getString(R.string.activity_user_photo_picker_title));
        }

        // maxPickSize must be known before the adapter below is constructed. getInt gives 0 when
        // the key is absent.
        if (getIntent().getExtras() != null) {
            maxPickSize = getIntent().getExtras().getInt("USER_PHOTO_MAX_PICK_OBJECT_TAG");
        }
        //Init recycler view stuff
        adapter = new UserPhotoPickerActivityAdapter(maxPickSize);
        recyclerView.setHasFixedSize(true);


        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        AlbumColumnsItemDecoration decoration = new AlbumColumnsItemDecoration(getResources().getDimensionPixelSize(R.dimen.default_margin_4dp),GRID_SPAN_COUNT);
        recyclerView.addItemDecoration(decoration);


        // The onLoadMore callback ignores the page and count it receives and fetches 25 more
        // photos keyed by a date.
        recyclerView.addOnScrollListener(new EndlessScrollListener(staggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // When getLastItem returns null, date stays 0L, the same value onResume sends for
                // the first load.
                final UserPhoto lastItem = (UserPhoto) adapter.getLastItem();

                long date = 0L;
                if (lastItem != null) {
                    date = lastItem.getCreatedOn();
                }


                loadUserPhotos(date, 25);
            }
        });


        recyclerView.setAdapter(adapter);



        tvAdd.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The checked photos go under this exact key, and the caller must read them back with
            // the same string.
            intent.putExtra("USER_PHOTO_PICK_DATA_TAG", adapter.getCheckedItems());
            setResult(RESULT_OK, intent);
            finish();
        });

        tvCancel.setOnClickListener(v -> finish());

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to the screen fetches from 0L
        // again. The merge into mPhotos keeps those repeats out of the list.
        loadUserPhotos(0L, 25);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that in-flight requests cannot toast or update the
        // adapter after destroy.
        disposables.clear();
        super.onDestroy();
    }


    /**
     * sinceDay is a cursor taken from UserPhoto.getCreatedOn, with 0L sent for the first load.
     * take is the number of photos asked for.
     */
    private void loadUserPhotos(long sinceDay, int take) {
        String sub = AppPrefs.getInstance().getDeviceUserId();

        // The user id is passed as both the first and the second argument. subscribeOn io keeps
        // the call off the main thread, and observeOn main lets the callbacks touch views.
        disposables.add(photoApi
                .getAllPhotoByUser(sub, sub, sinceDay, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            // A non-2xx HTTP reply shows the client request error string. A 2xx
                            // reply with no body shows UnexpectedApiResponse's message, and in
                            // both cases the list is left unchanged.
                            if (!response.isSuccessful()) {
                                showError(R.string.toas_client_request_error_text);
                            } else {

                                final List<UserPhoto> responseBody = response.body();

                                if (responseBody == null) {
                                    Toast.makeText(UserPhotoPickerActivity.this,
                                            new UnexpectedApiResponse().getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    onUserPhotosUpdate(responseBody);
                                }
                            }

                        },
                        throwable ->
                        {
                            // Network and stream failures end up here, and they leave the list
                            // unchanged.
                            throwable.printStackTrace();
                            Toast.makeText(UserPhotoPickerActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                ));
    }


    /**
     * Adds the page to mPhotos, copies the set into a list, sorts it by UserPhoto's natural order
     * and replaces the adapter's data with the full list. For example, 25 held photos plus a page
     * of 25 in which 5 are equal to held ones gives 45 items.
     */
    private void onUserPhotosUpdate(List<UserPhoto> body) {
        mPhotos.addAll(body);
        ArrayList<UserPhoto> photos = new ArrayList<>(mPhotos);
        Collections.sort(photos);
        adapter.setDataSet(photos);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
