package common.com.emojikeyboard.layout;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity for screens that host an InputPanel. The panel registers a back listener here, so
 * a back press can close the emoji keyboard before it reaches the activity.
 */
public class EmojiCompatActivity extends AppCompatActivity {
    private static final String TAG = EmojiCompatActivity.class.getSimpleName();

    @Nullable
    private OnBackPressedListener mOnBackPressedListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null removes it.
     */
    public void setOnBackPressed(@Nullable OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    /**
     * The listener is asked first. If it returns true the press is consumed and the activity's
     * default back handling does not run.
     */
    @Override
    public void onBackPressed() {
        if (mOnBackPressedListener != null && mOnBackPressedListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Interface definition for a callback to be invoked when back is pressed.
     */
    public interface OnBackPressedListener {

        /**
         * @return true if the press was handled and the activity must not handle it.
         */
        boolean onBackPressed();

    }
}
