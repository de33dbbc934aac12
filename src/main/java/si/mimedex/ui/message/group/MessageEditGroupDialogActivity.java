/*
 * Hosts MessageEditGroupDialogFragment in a single container for the message object id given as an
 * Intent extra. The id is passed straight to the fragment's factory, and going back simply
 * finishes the activity.
 */
package si.mimedex.ui.message.group;

import android.os.Bundle;
import android.support.annotation.Nullable;

import si.mimedex.R;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;

public class MessageEditGroupDialogActivity extends BaserFragmentInteractionActivity {

    /**
     * Intent extra key read in onCreate; when it is absent, the fragment is created with a null
     * id.
     */
    public static final String ARG_MESSAGE_OBJECT_ID = "ARG_MESSAGE_OBJECT_ID";

    private static final String TAG = MessageEditGroupDialogActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fragment_container);

        String messageObjectId = getIntent().getStringExtra(ARG_MESSAGE_OBJECT_ID);
        // Replace, not add, so the container holds one fragment even if onCreate runs again.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, MessageEditGroupDialogFragment.getInstance(messageObjectId)).commit();
    }

    @Override
    public void goBack() {
        finish();
    }



}
