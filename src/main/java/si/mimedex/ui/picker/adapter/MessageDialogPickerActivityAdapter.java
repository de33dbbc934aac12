/*
 * Renders each dialog row from a MessageObjectView. A private dialog takes its name and avatar
 * from the first source that exists: the friend record from the callback, then the interlocutor's
 * own fields, then a fixed label with no avatar. A group dialog uses its own name and picture. The
 * last-message text and the date come from the same helpers the message list uses. getUserInfo is
 * asked on every bind, so a friend record that arrives later appears only once the row is bound
 * again.
 */
package si.mimedex.ui.picker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.ui.message.adapter.MessageObjectAdapter;
import si.mimedex.util.time.DateHelper;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * The device user's dialogs to pick one from, in the dialog-list look. A private dialog shows the
 * other participant's friend record from Callback.getUserInfo, or the participant's own name and
 * avatar while that record has not arrived. A tap hands the dialog to Callback.onSelectDialog.
 */
public class MessageDialogPickerActivityAdapter extends RecyclerViewBaseAdapter<MessageObjectView, MessageDialogPickerActivityAdapter.VH> {

    private static final String TAG = MessageDialogPickerActivityAdapter.class.getSimpleName();

    @NonNull
    private final Context mContext;
    @NonNull
    private final String mDeviceUserId;
    @NonNull
    private final Callback mCallback;

    /**
     * The context is also kept for string lookups. The device user id picks out the other
     * participant and is passed on when wording the last message.
     */
    public MessageDialogPickerActivityAdapter(@NonNull Context context,
                                              @NonNull String deviceUserId,
                                              @NonNull Callback callback) {
        super(context);
        mContext = context;
        mDeviceUserId = deviceUserId;
        mCallback = callback;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Reuses the message list's item layout, so a picker row looks like a dialog row.
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_object_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, MessageObjectView dialog, int position) {
        if (dialog.isPrivate()) {
            // May return null. In that case getUserInfo is not called and the friend stays null.
            MessageParticipant interlocutor = MessageObjectAdapter.getInterlocutor(dialog, mDeviceUserId);
            Friend friend = interlocutor != null ? mCallback.getUserInfo(interlocutor.getUserOrGroupId()) : null;

            String name;
            String avatar;
            // Example: if the friend record is known, its user name wins over the interlocutor's
            // full name. If it is not known, the interlocutor's own name and avatar are shown
            // until a rebind finds the record.
            if (friend != null) {
                name = friend.getUserName();
                avatar = friend.getAvatarLocation();
            } else if (interlocutor != null) {
                name = interlocutor.getFullName();
                avatar = interlocutor.getAvatarLocation();
            } else {
                // Neither source is available. The avatar location is null, so Glide shows the
                // error drawable, which here is the user placeholder.
                name = mContext.getString(R.string.label_no_name);
                avatar = null;
            }
            holder.tvName.setText(name);
            loadAvatar(holder.ivAvatar, avatar, R.drawable.placeholder_userpic);
        } else {
            // Group dialogs use their own picture, with the group placeholder instead of the user
            // one.
            holder.tvName.setText(dialog.getName());
            loadAvatar(holder.ivAvatar, dialog.getPicture(), R.drawable.placeholder_group_pic);
        }

        holder.tvLastMessage.setText(MessageObjectAdapter.getLastMessageText(mContext, dialog.getLastMsg(), mDeviceUserId));
        holder.tvDate.setText(DateHelper.getDialogLastModifiedDateString(mContext, dialog.getLastModified()));
        // Picking is not reading, so unread counts are not shown here.
        holder.tvUnreadCount.setVisibility(View.GONE);

        // A new listener is set on every bind, so a recycled row reports the dialog it shows now,
        // not an earlier one.
        holder.itemView.setOnClickListener(v -> mCallback.onSelectDialog(dialog));
    }

    /**
     * The same drawable is used as placeholder and as error. A loading, missing or failed avatar
     * therefore all look the same, circle-cropped like loaded ones.
     */
    private static void loadAvatar(ImageView imageView, @Nullable String location, int placeholder) {
        GlideApp.with(imageView.getContext())
                .load(location)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvLastMessage)
        TextView tvLastMessage;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvUnreadCount)
        TextView tvUnreadCount;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that hosts the picker. It supplies friend records and receives the
     * chosen dialog.
     */
    public interface Callback {
        /**
         * The friend record of a dialog participant, or null when it is not known (yet).
         */
        @Nullable
        Friend getUserInfo(String userId);

        void onSelectDialog(MessageObjectView dialog);
    }
}
