package si.mimedex.ui.follower.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;

/**
 * Users a user follows. Rows look like the follower list, but the other side of each relation is
 * the followed user, so the taps report followedId.
 */
public class SubscriptionAdapter extends FollowerAdapter {

    public SubscriptionAdapter(@NonNull Context context,
                               @NonNull OnFriendClickCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getRowUserId(FriendFollower relation) {
        return relation.getFollowedId();
    }
}
