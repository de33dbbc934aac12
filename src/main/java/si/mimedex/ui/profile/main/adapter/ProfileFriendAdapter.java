/*
 * Binds ProfileNestedFriend entries to rows that load the friend's avatar with Glide and show the
 * user name. Every image load goes through the context given to the constructor and kept in
 * mContext. The row tap looks up the base listener and the holder's position only when the tap
 * happens.
 */
package si.mimedex.ui.profile.main.adapter;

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
import si.mimedex.domain.profile.ProfileNestedFriend;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Horizontal strip of a profile's friends: round avatar with the name below. A tap goes to the
 * listener set with setBaseListener.
 */
public class ProfileFriendAdapter extends RecyclerViewBaseAdapter<ProfileNestedFriend, ProfileFriendAdapter.VH> {

    private static final String TAG = ProfileFriendAdapter.class.getSimpleName();

    @NonNull
    private Context mContext;

    public ProfileFriendAdapter(@NonNull Context context) {
        this.mContext = context;
    }

    @Override
    public VH<ProfileNestedFriend> onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_profile_friend_list_item, parent, false);
        return (new VH<>(view));
    }

    @Override
    public void onBindRecyclerViewHolder(ProfileFriendAdapter.VH holder, ProfileNestedFriend friend, int position) {
        // Glide cancels any earlier load into this ImageView, so a recycled row never ends up with
        // the previous friend's avatar. The same placeholder shows while loading and after a
        // failure.
        GlideApp.with(mContext)
                .load(friend.getAvatarLocation())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivAvatar);
        holder.tvUserName.setText(friend.getUserName());
        // The listener is read at tap time, so one set after binding still applies.
        holder.itemView.setOnClickListener(v -> getBaseListener().onClick(friend, holder.getAdapterPosition()));
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
