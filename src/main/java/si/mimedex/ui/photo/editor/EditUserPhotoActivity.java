package si.mimedex.ui.photo.editor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import si.mimedex.R;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;

/**
 * UI controller which provides control of UI that is rendered
 * inside it, in a form of fragments.
 */
public class EditUserPhotoActivity extends BaserFragmentInteractionActivity {

    /**
     * Request code for starting this activity for a result. The edited photo comes back under
     * RESULT_DATA_TAG.
     */
    public static final int REQUEST_CODE = 195;

    public static final String RESULT_DATA_TAG = "RESULT_DATA_TAG";

    private static final String TAG = EditUserPhotoActivity.class.getSimpleName();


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
    public void showEditUserPhotoFragment(@NonNull String userPhotoId) {
        // replace removes any fragment already in the container, so one editor is shown at a time.
        // No back stack entry is added.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, EditUserPhotoFragment.getInstance(userPhotoId))
                .commit();
    }

    @Override
    public void goBack() {
        // Finishing the activity ends editing. A result set by the fragment before this call is
        // delivered to the caller.
        finish();
    }

    // endregion


}
