package si.mimedex.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import si.mimedex.ui.friend.adapter.FriendAllFragmentAdapter;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;

/**
 * People found by the search parameters. The rows and taps are those of the friend lists: a tap
 * opens the profile, the button asks to message the person.
 */
public class SearchPeopleByParamAdapter extends FriendAllFragmentAdapter {

    public SearchPeopleByParamAdapter(@NonNull Context context,
                                      @NonNull OnFriendClickCallback callback) {
        super(context, callback);
    }
}
