/*
 * A confirm dialog that only supplies its three texts. Showing it, the buttons and the callback
 * are handled by ConfirmDialogFragment.
 */
package si.mimedex.ui.post.dialog;

import android.support.annotation.NonNull;

import si.mimedex.R;
import si.mimedex.ui.util.ConfirmDialogFragment;

/**
 * Asks whether a post should really be deleted. The caller does the delete.
 */
public class DeletePostDialogFragment extends ConfirmDialogFragment {

    public static final String TAG = DeletePostDialogFragment.class.getSimpleName();

    /**
     * withCallback attaches the callback to the new instance.
     */
    public static DeletePostDialogFragment getInstance(@NonNull Callback callback) {
        return withCallback(new DeletePostDialogFragment(), callback);
    }

    @Override
    protected int[] texts() {
        // String resources for the title, the text and the delete button label.
        return new int[]{R.string.dialog_delete_post_title, R.string.dialog_delete_post_text, R.string.dialog_button_delete};
    }

    /**
     * Adds no methods of its own.
     */
    public interface Callback extends ConfirmDialogFragment.Callback {
    }
}
