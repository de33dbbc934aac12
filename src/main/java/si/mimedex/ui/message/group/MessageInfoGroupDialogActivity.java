/*
 * Hosts the group dialog info screen. onCreate reads the message object id from the launch intent
 * and places a MessageInfoGroupDialogFragment for that id into the shared fragment container
 * layout.
 */
package si.mimedex.ui.message.group;

import android.os.Bundle;
import android.support.annotation.Nullable;

import si.mimedex.R;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;

public class MessageInfoGroupDialogActivity extends BaserFragmentInteractionActivity {

  public static final String ARG_MESSAGE_OBJECT_ID = "ARG_MESSAGE_OBJECT_ID";

  private static final String TAG = MessageInfoGroupDialogActivity.class.getSimpleName();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.common_activity_fragment_container);

    // A launch intent without this extra yields null, and that null id is handed on to the
    // fragment unchecked.
    String messageObjectId = getIntent().getStringExtra(ARG_MESSAGE_OBJECT_ID);

    // This runs on every onCreate, including recreation after a configuration change, so it
    // replaces any fragment the system restored with a new one.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.container, MessageInfoGroupDialogFragment.getInstance(messageObjectId))
        .commit();
  }

  @Override
  public void goBack() {
    finish();
  }
}
