/*
 * Shows the device user's music tracklists in a vertical list with dividers and returns the ones
 * the user checks to the calling activity. onCreate builds the toolbar, reads the pick limit from
 * the launching intent, sets up the adapter and buttons, and then requests one page of tracklists
 * from the repository. The returned LiveData is observed with this activity as lifecycle owner, so
 * the shared observer field receives each Resource and either fills the adapter or shows a toast.
 * Add puts the adapter's checked items into a result intent, while Cancel, the close icon and the
 * home item finish with no result set.
 */
package si.mimedex.ui.picker;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.repository.MusicCommonRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.picker.adapter.UserMusicPickerActivityAdapter;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.AppPrefs;

public class UserMusicPickerActivity extends AppCompatActivity {

    /**
     * Filled by the app component's inject call in onCreate, and it must be set before
     * loadUserMusicTraklists runs.
     */
    @Inject
    public MusicCommonRepository repository;

    // Inject views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private UserMusicPickerActivityAdapter adapter;


    /**
     * Page size and offset for the only request, so onCreate asks for take 25 and skip 0, which is
     * the first 25 tracklists.
     */
    private int takeValue = 25;
    private int skipValue = 0;

    /**
     * Limit handed to the adapter when it is built, and it stays 0 when the intent has no extras.
     */
    private int maxPickSize = 0;

    //Track list observer
    private Observer<Resource<List<UserMusicTrackList>>> observer = dataResource -> {
        // A null resource is ignored, and any status other than EMPTY, SUCCESS or ERROR falls to
        // default and changes nothing.
        if (dataResource != null) {
            switch (dataResource.status) {

                case EMPTY:
                    Toast.makeText(this, "Music  not found", Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    // A SUCCESS with null data keeps the current list. Non-null data replaces the
                    // adapter's whole data set.
                    List<UserMusicTrackList> data = (List) dataResource.data;
                    if (data != null) {
                        adapter.setDataSet(data);
                    }
                    break;
                case ERROR:
                    // The error text is appended only when an error object is present, so a bare
                    // ERROR still shows the prefix.
                    Toast.makeText(this, "Error on load music: " + (dataResource.error != null ? dataResource.error.getMessage() : ""), Toast.LENGTH_SHORT).show();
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
        // The layout must be set before ButterKnife.bind, which looks up the toolbar, list and
        // buttons inside it.
        setContentView(R.layout.activity_music_picker);
        //Init injects
        Application.getAppComponent().inject(this);
        //Butter pinify views
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);

        // Show toolbar back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationIcon(R.drawable.ic_close_dark);
            getSupportActionBar().setTitle(getString(R.string.activity_user_music_picker_title));
        }

        // maxPickSize has to be read before the adapter is constructed below, because the adapter
        // takes it at construction. getInt returns 0 when the key is absent.
        if (getIntent().getExtras() != null) {
            maxPickSize = getIntent().getExtras().getInt("USER_MUSIC_MAX_PICK_OBJECT_TAG");
        }
        //Init recycler view stuff
        adapter = new UserMusicPickerActivityAdapter(maxPickSize);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);


        tvAdd.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The checked items are stored under this exact key string, and the caller must use
            // the same string to read them back.
            intent.putExtra("USER_MUSIC_PICK_DATA_TAG ", adapter.getCheckedItems());
            setResult(RESULT_OK, intent);
            finish();
        });
        // Cancel finishes without calling setResult, so the caller receives the default cancelled
        // result.
        tvCancel.setOnClickListener(v -> finish());
        // Called last, once the adapter is attached, because the observer writes into the adapter.
        loadUserMusicTraklists(takeValue, skipValue);
    }


    private void loadUserMusicTraklists(int take, int skip) {
        // The stored device user id is passed to the repository as the sub argument.
        String sub = AppPrefs.getInstance().getDeviceUserId();

        // Observing with the activity as owner ties delivery to its lifecycle. Each call observes
        // whatever LiveData the repository returns, using the same shared observer.
        repository.getUserMusicTracklists(sub, take, skip).observe(this, observer);
        int nextSkip = skip + take;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's close icon arrives here as android.R.id.home, and it simply finishes
            // the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
