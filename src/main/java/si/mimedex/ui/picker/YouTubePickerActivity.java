/*
 * Lets the user search YouTube videos and returns the checked ones to the calling activity. The
 * search box is inflated into the action bar as a custom view, and each text change calls
 * loadPage. loadPage disposes the previous request before subscribing to
 * YoutubeApiHelper.loadVideoList on an io thread. Results replace the adapter's data on the main
 * thread. Errors go to the base class handler along with a client request error string. The
 * searchDisposable field is shared by loadPage and onDestroy, and onDestroy disposes it so that no
 * result arrives after the activity is gone.
 */
package si.mimedex.ui.picker;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.YouTubeApi;
import si.mimedex.repository.MusicCommonRepository;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.picker.adapter.YoutubePickerActivityAdapter;
import si.mimedex.ui.youtube.YoutubeApiHelper;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;

public class YouTubePickerActivity extends BaserFragmentInteractionActivity {

    //Constant
    public static final String TAG = YouTubePickerActivity.class.getSimpleName();


    // Inject views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private YoutubePickerActivityAdapter adapter;

    //API stuff
    private YouTubeApi api;
    /**
     * Built in onCreate around the YouTubeApi from RestApiManager. loadPage depends on it, so it
     * must be assigned before the first load.
     */
    private YoutubeApiHelper apiHelper;
    /**
     * The single in-flight search, replaced on every loadPage and disposed in onDestroy.
     */
    private Disposable searchDisposable;

    /**
     * Page sent only by the first load. Text-change loads pass 1 directly, and this field is never
     * advanced.
     */
    private int page = 1;
    private int maxPickSize = 0;

    //Search widget
    private EditText etSearch;

    @Inject
    public MusicCommonRepository repository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullscreenBackgroundHelper.setStatusBarDark(this);
        setContentView(R.layout.activity_youtube_picker);
        Application.getAppComponent().inject(this);
        //Butter pinify views
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            // An explicit default of 0 is used when the key is absent.
            maxPickSize = getIntent().getExtras().getInt("YOUTUBE_MAX_PICK_OBJECT_TAG", 0);
        }


        api = RestApiManager.getInstance().getYouTubeApi();
        apiHelper = new YoutubeApiHelper(api);

        //Init search edit text
        etSearch = ((EditText) getLayoutInflater().inflate(R.layout.activity_youtube_picker_search_edit_text, null));

        // MATCH_PARENT in both directions makes the search box fill the action bar's custom view
        // area.
        final ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        etSearch.setLayoutParams(params);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts its own request for page 1 with the full text. Starting a
                // request cancels the previous one, so only the latest result replaces the data.
                loadPage(s.toString(), 1);
            }
        });

        setSupportActionBar(toolbar);

        // Show toolbar back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_close_dark);
            // The title is cleared and the search box takes its place.
            // setDisplayShowCustomEnabled(true) is needed for the custom view to be drawn at all.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setCustomView(etSearch);
            getSupportActionBar().setDisplayShowCustomEnabled(true);

        }

        //Init recycler view stuff
        adapter = new YoutubePickerActivityAdapter(maxPickSize);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(adapter);

        tvAdd.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The checked videos go under this exact key, and the caller must read them back with
            // the same string.
            intent.putExtra("YOUTUBE_PICK_DATA_TAG ", adapter.getCheckedItems());
            setResult(RESULT_OK, intent);
            finish();
        });
        tvCancel.setOnClickListener(v -> finish());

        // The first load sends an empty query for page 1, so the list is filled before the user
        // types. Any later text change cancels it.
        loadPage("", page);
    }

    /**
     * The page parameter shadows the field of the same name. Disposing first means a slower
     * earlier response cannot overwrite a newer one. For example, typing "ab" calls loadPage("a",
     * 1) and then loadPage("ab", 1), and only the "ab" result reaches setDataSet.
     */
    private void loadPage(String query, int page) {

        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // Each response replaces the adapter's whole data set. An error is passed to
        // handleNetworkExceptionOrShowOwnMessage with the fallback string and recyclerView as its
        // view argument.
        searchDisposable = apiHelper
                .loadVideoList(query, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        response -> adapter.setDataSet(response),
                        throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.toas_client_request_error_text, recyclerView)
                );
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the field's initial state. Disposing stops a pending search from
        // calling setDataSet after destroy.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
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
