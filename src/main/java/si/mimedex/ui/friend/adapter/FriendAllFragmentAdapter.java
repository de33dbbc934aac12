/*
 * Turns Friend items into rows of the shared friend-list layout and sends taps on them to
 * OnFriendClickCallback. onCreateRecyclerViewHolder makes each row view once, and
 * onBindRecyclerViewHolder refills it each time a friend is shown in it. That bind also replaces
 * both click listeners. The common-friends and online-friends adapters inherit this class
 * unchanged, so a change here alters all three lists.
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
import si.mimedex.domain.friend.Friend;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Friend rows: round avatar with an online dot, user name and a send-message button. A tap on the
 * row opens the friend's profile; the button asks to message the friend. Both report the friend's
 * user id to OnFriendClickCallback.
 */
public class FriendAllFragmentAdapter extends RecyclerViewBaseAdapter<Friend, FriendAllFragmentAdapter.VH> {

    private static final String TAG = FriendAllFragmentAdapter.class.getSimpleName();

    /**
     * Receives both the profile tap and the send-message tap; it is fixed at construction.
     */
    @NonNull
    private final OnFriendClickCallback mCallback;

    public FriendAllFragmentAdapter(@NonNull Context context,
                                    @NonNull OnFriendClickCallback callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friends_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, Friend friend, int position) {
        // The avatar is cropped to a circle. The user placeholder shows while the image loads and
        // when the load fails, since error uses the same drawable.
        GlideApp.with(holder.ivAvatar.getContext())
                .load(friend.getAvatarLocation())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivAvatar);

        holder.tvUserName.setText(friend.getUserName());
        // Only isOnline decides the dot: true gives the online shape, false the offline one.
        holder.ivOnlineStatus.setImageResource(friend.isOnline()
                ? R.drawable.bg_shape_circle_status_online
                : R.drawable.bg_shape_circle_status_offline);

        // The lambdas capture the friend bound now and call getUserId only when tapped. Because
        // every bind sets new listeners, a recycled row reports the friend it shows now, not an
        // earlier one.
        holder.itemView.setOnClickListener(v -> mCallback.onOpenFriendProfile(friend.getUserId()));
        holder.ivSendMessage.setOnClickListener(v -> mCallback.onSendMessageToFriend(friend.getUserId()));
    }

    /**
     * Holds the four row views, bound once per holder so that rebinding does no lookups.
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
            // The row layout must contain all four ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
