/*
 * Fills the rows of the dialog list from MessageObjectView items, as seen by the device user whose
 * id is passed in. A private dialog takes its name and avatar from getInterlocutor, and a group
 * dialog from its own name and picture. Every row then gets a last-message line from
 * getLastMessageText, a date from DateHelper and an unread badge. Taps go to
 * OnFragmentInteractionListener, which opens a private or a group dialog screen by the dialog's
 * id. getInterlocutor and getLastMessageText are public and static, so other code can apply the
 * same rules without an adapter.
 */
package si.mimedex.ui.message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.util.time.DateHelper;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * The device user's dialogs. A private dialog shows the other participant, a group dialog its own
 * name and picture. Each row also shows the last message, its date and the unread count. A tap
 * opens the private or the group dialog screen.
 */
public class MessageObjectAdapter extends RecyclerViewBaseAdapter<MessageObjectView, MessageObjectAdapter.VH> {

    private static final String TAG = MessageObjectAdapter.class.getSimpleName();

    /**
     * Kept for string resources and date text during binding; the base class receives the same
     * context.
     */
    @NonNull
    private final Context mContext;
    /**
     * Decides which participant is the other side and whether the last message is the user's own.
     * Comparisons with it ignore case.
     */
    @NonNull
    private final String mDeviceUserId;
    /**
     * May be null; taps then do nothing.
     */
    private final OnFragmentInteractionListener mListener;

    public MessageObjectAdapter(@NonNull Context context,
                                @NonNull String deviceUserId,
                                OnFragmentInteractionListener listener) {
        super(context);
        mContext = context;
        mDeviceUserId = deviceUserId;
        mListener = listener;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_object_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, MessageObjectView dialog, int position) {
        if (dialog.isPrivate()) {
            // Null only when the dialog has no participants. The no-name label and the user
            // placeholder are shown then.
            MessageParticipant interlocutor = getInterlocutor(dialog, mDeviceUserId);
            holder.tvName.setText(interlocutor != null
                    ? interlocutor.getFullName()
                    : mContext.getString(R.string.label_no_name));
            // With a null location, Glide shows the error drawable, which here is the same
            // placeholder.
            loadAvatar(holder.ivAvatar, interlocutor != null ? interlocutor.getAvatarLocation() : null,
                    R.drawable.placeholder_userpic);
        } else {
            holder.tvName.setText(dialog.getName());
            // Group dialogs get the group placeholder while loading and on a failed load.
            loadAvatar(holder.ivAvatar, dialog.getPicture(), R.drawable.placeholder_group_pic);
        }

        // Example: an own last message "hi" shows as the you-label, ": " and "hi". With no last
        // message, the line is cleared to "".
        holder.tvLastMessage.setText(getLastMessageText(mContext, dialog.getLastMsg(), mDeviceUserId));
        holder.tvDate.setText(DateHelper.getDialogLastModifiedDateString(mContext, dialog.getLastModified()));

        // A count of zero or less hides the badge; a count of 5 shows "5".
        if (dialog.getUnreadMsgsQuantity() > 0) {
            holder.tvUnreadCount.setVisibility(View.VISIBLE);
            holder.tvUnreadCount.setText(String.valueOf(dialog.getUnreadMsgsQuantity()));
        } else {
            holder.tvUnreadCount.setVisibility(View.GONE);
        }

        // Each bind replaces the listener. It captures this row's dialog and checks isPrivate
        // again when tapped.
        holder.itemView.setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            if (dialog.isPrivate()) {
                mListener.openMessageDialogActivity(dialog.getId());
            } else {
                mListener.openGroupDialogActivity(dialog.getId());
            }
        });
    }

    /**
     * Shared by private and group rows; only the placeholder differs. The same drawable serves
     * while loading and on failure.
     */
    private static void loadAvatar(ImageView imageView, @Nullable String location, int placeholder) {
        GlideApp.with(imageView.getContext())
                .load(location)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * The first participant who is not the device user. A dialog with oneself has the device user
     * as its only participant, who is returned then. Null when the dialog has no participants.
     */
    @Nullable
    public static MessageParticipant getInterlocutor(@NonNull MessageObjectView dialog, @NonNull String deviceUserId) {
        // Remembers the last participant who is the device user, as the fallback for a dialog with
        // oneself.
        MessageParticipant self = null;
        // Example with device id "u1": [u1, u2] returns u2 on the second pass, [U1] returns U1
        // after the loop, and [] returns null.
        for (MessageParticipant participant : dialog.getParticipants()) {
            // A participant with a null id counts as someone else, because equalsIgnoreCase(null)
            // is false.
            if (!deviceUserId.equalsIgnoreCase(participant.getUserOrGroupId())) {
                return participant;
            }
            self = participant;
        }
        return self;
    }

    /**
     * The last message's text, or the attached-file label when it has no text. Own messages get
     * the "You: " prefix. Empty when there is no last message.
     */
    @NonNull
    public static String getLastMessageText(@NonNull Context context,
                                     @Nullable MessageContentView lastMessage,
                                     @NonNull String deviceUserId) {
        if (lastMessage == null) {
            return "";
        }
        // TextUtils.isEmpty covers both null and "", so either one falls back to the attached-file
        // label.
        String text = !TextUtils.isEmpty(lastMessage.getText())
                ? lastMessage.getText()
                : context.getString(R.string.label_attached_file);
        // System messages never get the prefix, even when their id is the device user's. An own
        // message without text gets the prefix before the attached-file label.
        if (!lastMessage.isSystemMessage() && deviceUserId.equalsIgnoreCase(lastMessage.getUserOrGroupId())) {
            text = context.getString(R.string.label_you) + ": " + text;
        }
        return text;
    }

    /**
     * Holds avatar, name, last-message, date and unread views, bound once per holder.
     */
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
}
