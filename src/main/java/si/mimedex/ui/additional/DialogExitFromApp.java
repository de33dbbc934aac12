package si.mimedex.ui.additional;

import android.support.annotation.NonNull;

import si.mimedex.R;
import si.mimedex.ui.util.ConfirmDialogFragment;

/**
 * Asks whether the user really wants to log out. The caller does the log out.
 */
public class DialogExitFromApp extends ConfirmDialogFragment {

    public static final String TAG = DialogExitFromApp.class.getSimpleName();

    public static DialogExitFromApp getInstance(@NonNull Callback callback) {
        return withCallback(new DialogExitFromApp(), callback);
    }

    @Override
    protected int[] texts() {
        return new int[]{R.string.dialog_exit_title, R.string.dialog_exit_text, R.string.dialog_button_exit};
    }

    public interface Callback extends ConfirmDialogFragment.Callback {
    }
}
