package si.mimedex.ui.message.dialog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import si.mimedex.R;

/**
 * Confirms deleting several own messages in a private dialog; the check box names the other
 * participant.
 */
public class DialogDeleteMultipleOwnMessage extends DeleteOwnMessageDialogFragment {

    public static final String TAG = DialogDeleteMultipleOwnMessage.class.getSimpleName();

    /**
     * @param interlocutorName name of the other participant, shown in the check box label; an
     *                         empty or null name gives a generic label
     */
    public static DialogDeleteMultipleOwnMessage getInstance(@Nullable String interlocutorName, @NonNull Callback callback) {
        return withArguments(new DialogDeleteMultipleOwnMessage(), interlocutorName, callback);
    }

    @Override
    protected int[] texts() {
        return new int[]{R.string.dialog_delete_messages_title, R.string.dialog_delete_messages_text};
    }

    public interface Callback extends DeleteOwnMessageDialogFragment.Callback {
    }
}
