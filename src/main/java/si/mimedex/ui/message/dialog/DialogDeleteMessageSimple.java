package si.mimedex.ui.message.dialog;

import android.support.annotation.NonNull;

import si.mimedex.R;
import si.mimedex.ui.util.ConfirmDialogFragment;

/**
 * Confirms deleting selected messages only for the device user. Used when the selection holds
 * messages of other participants, which can never be deleted for everyone, so no such choice is
 * offered.
 */
public class DialogDeleteMessageSimple extends ConfirmDialogFragment {

    public static final String TAG = DialogDeleteMessageSimple.class.getSimpleName();

    public static DialogDeleteMessageSimple getInstance(@NonNull Callback callback) {
        return withCallback(new DialogDeleteMessageSimple(), callback);
    }

    @Override
    protected int[] texts() {
        return new int[]{R.string.dialog_delete_messages_title, R.string.dialog_delete_messages_only_for_you_text, R.string.dialog_button_delete};
    }

    public interface Callback extends ConfirmDialogFragment.Callback {
    }
}
