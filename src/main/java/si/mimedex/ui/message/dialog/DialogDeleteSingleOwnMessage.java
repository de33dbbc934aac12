package si.mimedex.ui.message.dialog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import si.mimedex.R;

/**
 * Confirms deleting one own message in a private dialog; the check box names the other participant.
 */
public class DialogDeleteSingleOwnMessage extends DeleteOwnMessageDialogFragment {

    public static final String TAG = DialogDeleteSingleOwnMessage.class.getSimpleName();

    /**
     * @param interlocutorName name of the other participant, shown in the check box label; an
     *                         empty or null name gives a generic label
     */
    public static DialogDeleteSingleOwnMessage getInstance(@Nullable String interlocutorName, @NonNull Callback callback) {
        return withArguments(new DialogDeleteSingleOwnMessage(), interlocutorName, callback);
    }

    @Override
    protected int[] texts() {
        return new int[]{R.string.dialog_delete_message_title, R.string.dialog_delete_message_text};
    }

    public interface Callback extends DeleteOwnMessageDialogFragment.Callback {
    }
}
