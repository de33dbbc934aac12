package si.mimedex.ui.message.dialog;

import android.support.v4.app.DialogFragment;

/**
 * The dialog that BaseMessagingActivity keeps a field for; nothing shows it yet (the chat menu blocks
 * the user directly).
 */
public class DialogBunUserInPrivateDialog extends DialogFragment {
}
