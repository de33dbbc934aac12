/*
 * Hosts SearchPeopleByParamFragment in the shared container layout. The base class handles the
 * fragment's navigation requests, apart from two overrides that end this screen.
 */
package si.mimedex.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;

import si.mimedex.R;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;

public class SearchPeopleByParamActivity extends BaserFragmentInteractionActivity {

    private static final String TAG = SearchPeopleByParamActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fragment_container);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new SearchPeopleByParamFragment())
                .commit();
    }

    @Override
    public void showSearchPeopleMainFragment() {
        // Lets the base class open the main search screen, then finishes so Back does not return
        // here.
        super.showSearchPeopleMainFragment();
        finish();
    }

    @Override
    public void goBack() {
        // Back simply closes this activity.
        finish();
    }
}
