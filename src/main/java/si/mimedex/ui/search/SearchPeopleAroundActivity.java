/*
 * Hosts SearchPeopleAroundFragment in a plain container. It handles the fragment's navigation
 * requests by starting MainActivity with the matching intent or by opening a message dialog.
 */
package si.mimedex.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import si.mimedex.R;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.util.AppPrefs;

public class SearchPeopleAroundActivity extends BaserFragmentInteractionActivity {

    private static final String TAG = SearchPeopleAroundActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fragment_container);

        // Replace rather than add, so a recreated activity ends up with a single fragment in the
        // container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new SearchPeopleAroundFragment())
                .commit();
    }

    @Override
    public void showSearchPeopleMainFragment() {
        // Going to the main search screen ends this activity, so Back from there does not return
        // to the nearby list.
        Intent intentForOpenSearchPeopleMainFragment = getIntentForOpenSearchPeopleMainFragment(this, MainActivity.class);
        startActivity(intentForOpenSearchPeopleMainFragment);
        // After call startActivity show MainActivity with SearchPeopleMainFragment
        finish();
    }

    @Override
    public void showDestinationProfileFragmentForId(String userId) {
        Intent intentForOpenProfile = getIntentForOpenProfile(this, MainActivity.class, userId);
        // The activity stays open, so Back from the profile returns to this list.
        startActivity(intentForOpenProfile);
    }

    @Override
    public void openMessageDialogActivity(String messageObjectId) {
        // The device user id is read from preferences on each call, so the latest stored value is
        // used.
        String deviceUserId = AppPrefs.getInstance().getDeviceUserId();

        startActivity(getIntentForOpenDialog(this, deviceUserId, messageObjectId));
    }

    @Override
    public void goBack() {
        finish();
    }
}
