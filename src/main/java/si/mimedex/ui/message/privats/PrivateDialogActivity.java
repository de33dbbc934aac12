/*
 * Builds the message adapter for a private dialog from the device user id, a false flag and this
 * activity, and finishes the activity when asked to go back.
 */
package si.mimedex.ui.message.privats;

import android.support.annotation.NonNull;

import si.mimedex.ui.message.adapter.BaseMessageDialogActivityAdapter;
import si.mimedex.ui.message.adapter.PrivateDialogActivityAdapter;
import si.mimedex.ui.message.base.BaseMessagingActivity;

public class PrivateDialogActivity extends BaseMessagingActivity {

    @SuppressWarnings("unused")
    private static final String TAG = PrivateDialogActivity.class.getSimpleName();

    @Override
    @NonNull
    public BaseMessageDialogActivityAdapter getMessageAdapter() {
        // Each call returns a new adapter, with this activity passed as both the first and the
        // last argument.
        return new PrivateDialogActivityAdapter(this,
                super.getDeviceUserId(),
                false,
                this
        );
    }

    @Override
    public void goBack() {
        finish();
    }
}
