/*
 * Binds follower relations to rows of the shared friend-list layout and sends row and button taps
 * to OnFriendClickCallback. onCreateRecyclerViewHolder inflates a row, and
 * onBindRecyclerViewHolder fills in the avatar, name and online dot from the relation. It then
 * asks getRowUserId which user id both taps should report. That hook is the only thing
 * SubscriptionAdapter changes, so both lists share this layout and binding.
 */
package si.mimedex.ui.follower.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Followers of a user, in the friend-row look: avatar with an online dot, name and a send-message
 * button. Each relation's user name and avatar describe the other side, here the follower, so the
 * taps report followerId.
 */
public class FollowerAdapter extends RecyclerViewBaseAdapter<FriendFollower, FollowerAdapter.VH> {

    private static final String TAG = FollowerAdapter.class.getSimpleName();

    /**
     * Gets both kinds of tap from every bound row; it is set once, at construction.
     */
    @NonNull
    private final OnFriendClickCallback mCallback;

    public FollowerAdapter(@NonNull Context context,
                           @NonNull OnFriendClickCallback callback) {
        super(context);
        mCallback = callback;
    }

    /**
     * The user a row stands for.
     */
    protected String getRowUserId(FriendFollower relation) {
        // Called once per bind. Overriding it changes the id both taps report, but not the name or
        // avatar shown, which always come from the relation's own getters.
        return relation.getFollowerId();
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // The friends list uses the same row layout, so the layout must contain all four ids that
        // VH binds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friends_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, FriendFollower relation, int position) {
        // The avatar is cropped to a circle. The user placeholder shows while the image loads and,
        // because error uses the same drawable, also when the load fails.
        GlideApp.with(holder.ivAvatar.getContext())
                .load(relation.getAvatarLocation())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivAvatar);

        holder.tvUserName.setText(relation.getUserName());
        holder.ivOnlineStatus.setImageResource(relation.isOnline()
                ? R.drawable.bg_shape_circle_status_online
                : R.drawable.bg_shape_circle_status_offline);

        // Read once so both listeners report the same id. Each bind replaces the listeners, so a
        // recycled row never keeps an earlier relation's id.
        final String userId = getRowUserId(relation);
        holder.itemView.setOnClickListener(v -> mCallback.onOpenFriendProfile(userId));
        holder.ivSendMessage.setOnClickListener(v -> mCallback.onSendMessageToFriend(userId));
    }

    /**
     * Holds the row's views, found by ButterKnife when the holder is created, so binding does no
     * view lookups.
     */
    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.ivOnlineStatus)
        ImageView ivOnlineStatus;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.ivSendMessage)
        ImageView ivSendMessage;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
