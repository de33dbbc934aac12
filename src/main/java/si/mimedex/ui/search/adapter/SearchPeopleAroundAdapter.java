/*
 * Binds UserFriendAround entries to rows with a round avatar loaded by Glide, an online dot, the
 * user name and a distance text. Every bind sets both click handlers anew, and each passes the
 * OnFriendClickCallback only the person's user id, not the item or its position. The constructor's
 * context is kept for formatting the distance string, while Glide uses the avatar view's own
 * context.
 */
package si.mimedex.ui.search.adapter;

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
import si.mimedex.domain.geo.UserFriendAround;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * People near the device user: avatar with an online dot, name, distance and a send-message
 * button. A tap on the row opens the profile; the button asks to message the person.
 */
public class SearchPeopleAroundAdapter extends RecyclerViewBaseAdapter<UserFriendAround, SearchPeopleAroundAdapter.VH> {

    private static final String TAG = SearchPeopleAroundAdapter.class.getSimpleName();

    @NonNull
    private final Context mContext;
    @NonNull
    private final OnFriendClickCallback mCallback;

    public SearchPeopleAroundAdapter(@NonNull Context context, @NonNull OnFriendClickCallback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friends_around_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserFriendAround person, int position) {
        GlideApp.with(holder.ivAvatar.getContext())
                .load(person.getAvatarLocation())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivAvatar);

        holder.tvUserName.setText(person.getUserName());
        // The distance is a format argument of the string resource, so the way the number is
        // written comes from that resource.
        holder.tvDistance.setText(mContext.getString(R.string.fragment_friends_around_distance_km, person.getDistanceForUser()));
        // One of the two status drawables is set on every bind, since a recycled row may still
        // show the previous person's status.
        holder.ivOnlineStatus.setImageResource(person.isOnline()
                ? R.drawable.bg_shape_circle_status_online
                : R.drawable.bg_shape_circle_status_offline);

        // Both handlers are rebound on every bind with ids captured now, so a recycled row never
        // calls back with an earlier person's id.
        holder.itemView.setOnClickListener(v -> mCallback.onOpenFriendProfile(person.getUserId()));
        holder.ivSendMessage.setOnClickListener(v -> mCallback.onSendMessageToFriend(person.getUserId()));
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.ivOnlineStatus)
        ImageView ivOnlineStatus;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.ivSendMessage)
        ImageView ivSendMessage;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
