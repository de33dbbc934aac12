/*
 * Lists a group dialog's participants with an avatar and a name. A creator label appears on the
 * row whose user id matches the stored creator id. Through isRemovable, subclasses decide row by
 * row whether a remove button appears. A tap on that button deletes the row from the adapter's
 * items and animates the removal. Setting the creator id rebinds every row, so it works whether it
 * is called before or after the participants are set.
 */
package si.mimedex.ui.message.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.friend.Friend;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Participants of a group dialog: avatar and name, with the dialog's creator marked. The rows are
 * read-only here; subclasses that allow removing participants override isRemovable.
 */
public class MessageInfoGroupDialogAdapter extends RecyclerViewBaseAdapter<Friend, MessageInfoGroupDialogAdapter.VH> {

    private static final String TAG = MessageInfoGroupDialogAdapter.class.getSimpleName();

    /**
     * Null means no creator is known; isCreator is then false for every row.
     */
    @Nullable
    private String mDialogCreatorUserId;

    /**
     * @param participants the first rows; null starts empty
     */
    public MessageInfoGroupDialogAdapter(@Nullable List<Friend> participants) {
        if (participants != null) {
            setDataSet(participants);
        }
    }

    /**
     * Marks the participant with this user id (compared ignoring case) as the creator.
     */
    public void setDialogCreatorUserId(@Nullable String dialogCreatorUserId) {
        mDialogCreatorUserId = dialogCreatorUserId;
        // Triggers a full refresh because any row may gain or lose the creator label.
        notifyDataSetChanged();
    }

    protected boolean isCreator(Friend participant) {
        // The match ignores case: creator id "ABC" marks a participant "abc". A participant with a
        // null user id is never the creator, because equalsIgnoreCase returns false for null.
        return mDialogCreatorUserId != null && mDialogCreatorUserId.equalsIgnoreCase(participant.getUserId());
    }

    /**
     * Whether the row shows a remove button. Never here.
     */
    protected boolean isRemovable(Friend participant) {
        return false;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // The row layout must hold all four ids that VH binds, including ivRemove, even when no
        // row is removable.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_group_dialog_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, Friend participant, int position) {
        GlideApp.with(holder.ivAvatar.getContext())
                .load(participant.getAvatarLocation())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivAvatar);

        holder.tvUserName.setText(participant.getUserName());
        holder.tvCreator.setVisibility(isCreator(participant) ? View.VISIBLE : View.GONE);

        // Both branches set the visibility and the listener, so a recycled row that once held a
        // removable participant loses the button and its listener.
        if (isRemovable(participant)) {
            holder.ivRemove.setVisibility(View.VISIBLE);
            holder.ivRemove.setOnClickListener(v -> {
                // The position is read at tap time, since earlier removals shift the rows.
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION comes back when the holder is no longer tied to an item, for example
                // right after its own removal, so a second quick tap removes nothing more.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Example with rows A, B, C: after A is removed, a tap on C's button reads
                    // position 1, not the bound position 2, so C is the row that goes.
                    items.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                }
            });
        } else {
            holder.ivRemove.setVisibility(View.GONE);
            holder.ivRemove.setOnClickListener(null);
        }
    }

    /**
     * Holds avatar, name, creator label and remove button, bound once per holder.
     */
    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvCreator)
        TextView tvCreator;
        @BindView(R.id.ivRemove)
        ImageView ivRemove;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
