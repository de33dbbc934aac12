package si.mimedex.ui.friend.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Common friends of two users. The rows and taps are those of the all-friends list.
 */
public class FriendCommonFragmentAdapter extends FriendAllFragmentAdapter {

    public FriendCommonFragmentAdapter(@NonNull Context context,
                                       @NonNull OnFriendClickCallback callback) {
        super(context, callback);
    }
}
