package si.mimedex.ui.picker.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashSet;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.friend.Friend;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Friends to pick from. In single-pick mode a tap reports that friend at once. In multiple-pick
 * mode a tap toggles the friend in the pick result, which is kept across setDataSet, and then
 * reports the change.
 */
public class FriendPickerAdapter extends RecyclerViewBaseAdapter<Friend, FriendPickerAdapter.VH> {

    private static final String TAG = FriendPickerAdapter.class.getSimpleName();

    private final boolean isMultiplePick;
    @NonNull
    private final OnFriendSelectListener mListener;
    /**
     * Matched by Friend equality, so a friend stays picked when the list is reloaded.
     */
    private final HashSet<Friend> mPickedFriends = new HashSet<>();

    public FriendPickerAdapter(boolean isMultiplePick, @NonNull OnFriendSelectListener listener) {
        this.isMultiplePick = isMultiplePick;
        mListener = listener;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_friend_picker_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, Friend friend, int position) {
        GlideApp.with(holder.ivAvatar.getContext())
                .load(friend.getAvatarLocation())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivAvatar);
        holder.tvUserName.setText(friend.getUserName());

        if (isMultiplePick) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.checkbox.setChecked(mPickedFriends.contains(friend));
            holder.itemView.setOnClickListener(v -> {
                if (!mPickedFriends.remove(friend)) {
                    mPickedFriends.add(friend);
                }
                holder.checkbox.setChecked(mPickedFriends.contains(friend));
                mListener.onMultipleParticipantAttached();
            });
        } else {
            holder.checkbox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mListener.onFriendSelected(friend));
        }
    }

    /**
     * The friends picked so far. This is the adapter's own set, not a copy.
     */
    public HashSet<Friend> getMultiplePickResult() {
        return mPickedFriends;
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFriendSelectListener {
        /**
         * Single-pick mode: the tapped friend.
         */
        void onFriendSelected(Friend friend);

        /**
         * Multiple-pick mode: the pick result has changed.
         */
        void onMultipleParticipantAttached();
    }
}
