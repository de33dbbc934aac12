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
 * Shows all photos of one user, one at a time, in an AllUserPhotoViewerFragment. It is started
 * with ACTION_OPEN_ALL_USER_PHOTO_VIEWER_ACTIVITY; the base class reads the user id, the photos
 * already loaded and the photo to open first, and calls showAllUserPhotoViewerFragment.
 */
public class AllUserPhotoViewerActivity extends BaserFragmentInteractionActivity {

    private static final String TAG = AllUserPhotoViewerActivity.class.getSimpleName();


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
    public void showAllUserPhotoViewerFragment(@NonNull String destinationUserId,
                                               @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
                                               @Nullable String firstToOpenUserPhotoId) {
        // replace removes any viewer already in the container, so one viewer is shown at a time.
        // No back stack entry is added: back leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, AllUserPhotoViewerFragment.getInstance(
                        destinationUserId, alreadyLoadedPhotos, firstToOpenUserPhotoId))
                .commit();
    }

    /**
     * The viewer's "open album" action asks for the album screen, which lives in MainActivity,
     * so the album is opened there.
     */
    @Override
    public void showUserPhotoAlbumFragment(@NonNull String userPhotoAlbumId) {
        openUserPhotoAlbumActivity(userPhotoAlbumId);
    }

    @Override
    public void goBack() {
        // The viewer is the only screen here, so going back ends the activity.
        finish();
    }

    // endregion


}
