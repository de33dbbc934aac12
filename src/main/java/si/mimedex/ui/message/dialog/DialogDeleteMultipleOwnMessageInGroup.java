/*
 * Group variant of the own-message delete confirmation: it reuses the several-messages title and
 * question, passes no participant name, and labels the check box for all participants.
 */
package si.mimedex.ui.message.dialog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import si.mimedex.R;

/**
 * Confirms deleting own messages in a group dialog; the check box offers all participants.
 */
public class DialogDeleteMultipleOwnMessageInGroup extends DeleteOwnMessageDialogFragment {

    public static final String TAG = DialogDeleteMultipleOwnMessageInGroup.class.getSimpleName();

    public static DialogDeleteMultipleOwnMessageInGroup getInstance(@NonNull Callback callback) {
        // Null is passed because optionLabel below ignores the name; the base class still stores
        // it.
        return withArguments(new DialogDeleteMultipleOwnMessageInGroup(), null, callback);
    }

    @Override
    protected int[] texts() {
        return new int[]{R.string.dialog_delete_messages_title, R.string.dialog_delete_messages_text};
    }

    @Override
    protected String optionLabel(@Nullable String interlocutorName) {
        // The argument is ignored, so the base class's empty-name fallback label never appears
        // here.
        return getString(R.string.dialog_delete_also_for_all_participants);
    }

    public interface Callback extends DeleteOwnMessageDialogFragment.Callback {
    }
}
