package si.mimedex.ui.friend.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Friends that are online now. The rows and taps are those of the all-friends list.
 */
public class FriendsOnlineFragmentAdapter extends FriendAllFragmentAdapter {

    public FriendsOnlineFragmentAdapter(@NonNull Context context,
                                        @NonNull OnFriendClickCallback callback) {
        super(context, callback);
    }
}
