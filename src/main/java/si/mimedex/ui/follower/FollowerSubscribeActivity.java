/*
 * Activity that holds the follower and subscription screens in a shared container layout with a
 * gradient status bar. showFollowersSubscriptionFragment replaces the container content with
 * FollowerSubscribeMainFragment, and opening a profile or going back closes the activity.
 */
package si.mimedex.ui.follower;

import android.os.Bundle;
import android.support.annotation.Nullable;

import si.mimedex.R;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;

public class FollowerSubscribeActivity extends BaserFragmentInteractionActivity {
    private static final String TAG = FollowerSubscribeActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fragment_container);
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
    }

    /**
     * Lets the base activity open the profile, then finishes this activity so it leaves the stack.
     */
    @Override
    public void showDestinationProfileFragmentForId(String userId) {
        super.showDestinationProfileFragmentForId(userId);
        finish();
    }

    @Override
    public void showFollowersSubscriptionFragment(String userId, String userName) {
        // Replace keeps a single screen in the container, and with no back stack entry, back
        // leaves the activity.
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.container,
                                            FollowerSubscribeMainFragment.getInstance(userId, userName))
                                   .commit();
    }

    @Override
    public void goBack() {
        finish();
    }
}
