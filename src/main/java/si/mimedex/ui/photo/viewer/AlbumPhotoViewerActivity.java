package si.mimedex.ui.photo.viewer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashSet;

import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;

/**
 * Shows the photos of one album, one at a time, in an AlbumPhotoViewerFragment. It is started
 * with ACTION_OPEN_ALBUM_PHOTO_VIEWER_ACTIVITY; the base class reads the album id, the photos
 * already loaded and the photo to open first, and calls showAlbumPhotoViewerFragment.
 */
public class AlbumPhotoViewerActivity extends BaserFragmentInteractionActivity {

    private static final String TAG = AlbumPhotoViewerActivity.class.getSimpleName();


    // region Construction and lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fragment_container);
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
    }

    // endregion


    // region UI events from the fragments

    @Override
    public void showAlbumPhotoViewerFragment(@NonNull String userPhotoAlbumId,
                                             @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
                                             @Nullable String firstToOpenUserPhotoId) {
        // replace removes any viewer already in the container, so one viewer is shown at a time.
        // No back stack entry is added: back leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, AlbumPhotoViewerFragment.getInstance(
                        userPhotoAlbumId, alreadyLoadedPhotos, firstToOpenUserPhotoId))
                .commit();
    }

    @Override
    public void goBack() {
        // The viewer is the only screen here, so going back ends the activity.
        finish();
    }

    // endregion


}
