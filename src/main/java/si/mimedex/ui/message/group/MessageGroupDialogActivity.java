/*
 * Supplies the shared messaging screen of BaseMessagingActivity with a
 * PrivateDialogActivityAdapter and closes the screen on back.
 */
package si.mimedex.ui.message.group;

import android.support.annotation.NonNull;

import si.mimedex.ui.message.adapter.BaseMessageDialogActivityAdapter;
import si.mimedex.ui.message.adapter.PrivateDialogActivityAdapter;
import si.mimedex.ui.message.base.BaseMessagingActivity;

public class MessageGroupDialogActivity extends BaseMessagingActivity {

  private static final String TAG = MessageGroupDialogActivity.class.getSimpleName();

  @NonNull
  @Override
  public BaseMessageDialogActivityAdapter getMessageAdapter() {
    // Builds a new adapter on every call, passing this activity in two roles, the device user id
    // taken from the base class, and the flag true.
    return new PrivateDialogActivityAdapter(this, super.getDeviceUserId(), true, this);
  }

  @Override
  public void goBack() {
    finish();
  }

}
