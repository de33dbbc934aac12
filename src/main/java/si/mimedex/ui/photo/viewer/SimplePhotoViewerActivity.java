/*
 * Shows one photo, given by URL in the intent extras, full screen under a toolbar. The toolbar's
 * back arrow closes the screen, and its menu offers a download. onCreate reads the URL and sets up
 * the toolbar, onResume loads the image with Glide, and the download action passes the same URL to
 * FileDownloader.
 */
package si.mimedex.ui.photo.viewer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.FileDownloader;

public class SimplePhotoViewerActivity extends BaserFragmentInteractionActivity {

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    public PhotoApi photoApi;

    /**
     * URL read from ARG_PHOTO_URL in onCreate; the same value is used both for display and for the
     * download.
     */
    private String mPhotoUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application.getAppComponent().inject(SimplePhotoViewerActivity.this);

        ActivityFullscreenBackgroundHelper.setStatusBarDark(this);

        setContentView(R.layout.activity_simple_photo_viewer);
        ButterKnife.bind(SimplePhotoViewerActivity.this);

        Bundle arguments = getIntent().getExtras();

        try {
            mPhotoUrl = getStringArgument(arguments, "ARG_PHOTO_URL");
        } catch (IncomingArgumentsNotFoundException e) {
            showError(e);
            finish();
        }


        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

    }

    @Override
    protected void onResume() {
        // The photo is loaded on every resume, not only on create, so it is requested again each
        // time the screen comes back to the foreground.
        loadPhoto(mPhotoUrl);
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_simple_photo_viewer_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts as true, so the home and download cases report the item as handled; only the
        // default case takes the base class's answer.
        boolean result = true;

        switch (item.getItemId()) {

            case android.R.id.home: {
                goBack();
                break;
            }

            case R.id.actionDownload: {

                try {

                    // Any exception thrown while starting the download is caught and shown as a
                    // generic error, and the menu item still counts as handled.
                    FileDownloader.downloadFile(SimplePhotoViewerActivity.this, mPhotoUrl);

                } catch (Exception e) {
                    showError(R.string.common_error_simple);
                }
                break;
            }


            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }

        }

        return result;

    }

    @Override
    public void goBack() {
        finish();
    }

    /**
     * @param src URL of the image that we want to load
     */

    private void loadPhoto(String src) {

        // The image is decoded as a bitmap and fitted inside the view. The same placeholder is
        // shown while it loads and again if loading fails.
        GlideApp.with(SimplePhotoViewerActivity.this)
                .asBitmap()
                .load(src)
                .fitCenter()
                .placeholder(R.drawable.placeholder_picture)
                .error(R.drawable.placeholder_picture)
                .into(imageView);
    }


}
