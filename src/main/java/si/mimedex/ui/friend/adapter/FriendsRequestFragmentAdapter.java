/*
 * Shows incoming friend requests as rows with an avatar, an online dot, a name and accept and
 * decline buttons. Binding fills a row from one FriendFollower and sets three listeners. The row
 * tap reports the follower's id to OnFriendClickCallback, and the two buttons pass the whole
 * request to FriendRequestActionCallback. The adapter never removes or changes rows itself, so a
 * row stays until the caller updates the data set.
 */
package si.mimedex.ui.friend.adapter;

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
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Incoming friend requests. A request goes from followerId to the device user, so the row shows
 * and opens the follower. The accept and decline buttons hand the whole request to
 * FriendRequestActionCallback; the list itself is changed only by the caller.
 */
public class FriendsRequestFragmentAdapter extends RecyclerViewBaseAdapter<FriendFollower, FriendsRequestFragmentAdapter.VH> {

    private static final String TAG = FriendsRequestFragmentAdapter.class.getSimpleName();

    /**
     * Used only to open the follower's profile.
     */
    @NonNull
    private final OnFriendClickCallback mFriendClickCallback;
    /**
     * Gets the whole relation rather than an id, so the handler has both ids and the display data
     * of the request.
     */
    @NonNull
    private final FriendRequestActionCallback mActionCallback;

    public FriendsRequestFragmentAdapter(@NonNull Context context,
                                         @NonNull OnFriendClickCallback friendClickCallback,
                                         @NonNull FriendRequestActionCallback actionCallback) {
        super(context);
        mFriendClickCallback = friendClickCallback;
        mActionCallback = actionCallback;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Uses a layout of its own because these rows carry accept and decline buttons instead of
        // the send-message button.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friends_requests_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, FriendFollower request, int position) {
        // The avatar is cropped to a circle. The user placeholder shows while loading and on a
        // failed load.
        GlideApp.with(holder.ivAvatar.getContext())
                .load(request.getAvatarLocation())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivAvatar);

        holder.tvUserName.setText(request.getUserName());
        holder.ivOnlineStatus.setImageResource(request.isOnline()
                ? R.drawable.bg_shape_circle_status_online
                : R.drawable.bg_shape_circle_status_offline);

        // Opens the follower's profile because the follower sent the request. All three listeners
        // capture the same relation, and each bind replaces them.
        holder.itemView.setOnClickListener(v -> mFriendClickCallback.onOpenFriendProfile(request.getFollowerId()));
        // Nothing here disables the buttons, so every tap calls the callback again with the same
        // request until the caller changes the list.
        holder.ivAccept.setOnClickListener(v -> mActionCallback.onAccept(request));
        holder.ivCancel.setOnClickListener(v -> mActionCallback.onCancel(request));
    }

    /**
     * Holds the five row views, bound once per holder.
     */
    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.ivOnlineStatus)
        ImageView ivOnlineStatus;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.ivAccept)
        ImageView ivAccept;
        @BindView(R.id.ivCancel)
        ImageView ivCancel;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Answers to one friend request.
     */
    public interface FriendRequestActionCallback {
        /**
         * Called from the accept button of the request's row.
         */
        void onAccept(FriendFollower friendFollower);

        /**
         * Called from the decline button (ivCancel) of the request's row.
         */
        void onCancel(FriendFollower friendFollower);
    }
}
