/*
 * Shows the device user's videos in a two-column staggered grid and returns the checked ones to
 * the calling activity. onCreate reads the pick limit from the intent and builds the adapter with
 * it. It then asks VideoCommonRepository for one page and observes the returned LiveData with the
 * observer field. That observer fills the adapter on success or shows a toast for empty and error
 * results. Add returns the adapter's checked items in a result intent, while Cancel and the close
 * icon finish with no result set.
 */
package si.mimedex.ui.picker;

import android.arch.lifecycle.Observer;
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

import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.repository.VideoCommonRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.picker.adapter.UserVideoPickerActivityAdapter;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.AppPrefs;
import si.mimedex.widget.recycler_view.item_decoration.AlbumColumnsItemDecoration;

public class UserVideoPickerActivity extends BaserFragmentInteractionActivity {

    //Constant
    private static final int GRID_SPAN_COUNT = 2;

    @Inject
    public VideoCommonRepository repository;


    // Inject views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private UserVideoPickerActivityAdapter adapter;


    //Paging of the video list
    private int takeakeValue = 25;
    private int skipValue = 0;

    /**
     * Limit passed to the adapter at construction, and 0 when the intent has no extras.
     */
    private int maxPickSize = 0;

    //Video list observer
    private Observer<Resource<List<UserVideoTrackList>>> observer = dataResource -> {
        // A null resource is ignored, and any status other than EMPTY, SUCCESS or ERROR does
        // nothing.
        if (dataResource != null) {
            switch (dataResource.status) {

                case EMPTY:
                    Toast.makeText(this, "Videos  not found", Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    // Null data on SUCCESS keeps the current list. Otherwise the adapter's whole
                    // data set is replaced.
                    List<UserVideoTrackList> data = (List) dataResource.data;
                    if (data != null) {
                        adapter.setDataSet(data);
                    }
                    break;
                case ERROR:
                    // The error message is appended only when an error object is present, so a
                    // bare ERROR shows just the prefix.
                    Toast.makeText(this, "Error on load video: " + (dataResource.error != null ? dataResource.error.getMessage() : ""), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
        setContentView(R.layout.activity_photo_picker);
        //Init injects
        Application.getAppComponent().inject(this);
        //Butter pinify views
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);

        // Show toolbar back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationIcon(R.drawable.ic_close_dark);
            getSupportActionBar().setTitle(getString(R.string.activity_user_video_picker_title));
        }

        if (getIntent().getExtras() != null) {
            // The key must match the launcher's string exactly, and getInt returns 0 when it is
            // absent.
            maxPickSize = getIntent().getExtras().getInt("USER_VIDEO_MAX_PICK_OBJECT_TAG ");
        }
        //Init recycler view stuff
        adapter = new UserVideoPickerActivityAdapter(maxPickSize);
        recyclerView.setHasFixedSize(true);


        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));


        // The decoration receives the small default margin in pixels together with the same column
        // count as the layout manager.
        AlbumColumnsItemDecoration decoration = new AlbumColumnsItemDecoration(getResources().getDimensionPixelSize(R.dimen.default_margin_small), GRID_SPAN_COUNT);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        tvAdd.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The checked videos go under this exact key, which the caller must use to read them
            // back.
            intent.putExtra("USER_VIDEO_PICK_DATA_TAG", adapter.getCheckedItems());
            setResult(RESULT_OK, intent);
            finish();
        });
        tvCancel.setOnClickListener(v -> finish());
        // Called last, after the adapter is attached, because the observer writes into the
        // adapter.
        loadUserPhotos(takeakeValue, skipValue);
    }


    /**
     * Asks the repository for take videos after skip for the device user, passing the id as both
     * the first and second argument. The LiveData is observed with the activity as lifecycle
     * owner.
     */
    private void loadUserPhotos(int take, int skip) {
        String sub = AppPrefs.getInstance().getDeviceUserId();

        repository.getVideos(sub, sub, take, skip).observe(this, observer);
    }

    @Override
    public void goBack() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's close icon arrives as android.R.id.home and finishes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
