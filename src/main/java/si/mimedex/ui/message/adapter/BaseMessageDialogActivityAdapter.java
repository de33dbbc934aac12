/*
 * Base RecyclerView adapter for message dialog screens. It sorts each MessageContentView into one
 * of five view types and hands binding to an abstract method for each type, which subclasses
 * implement. It also holds a select mode and the set of selected messages, and it tells the
 * listener that select mode is off whenever the data set is replaced.
 */
package si.mimedex.ui.message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.ui.message.base.MessagingActivityAdapterCallback;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public abstract class BaseMessageDialogActivityAdapter extends RecyclerViewBaseAdapter<MessageContentView, RecyclerViewBaseViewHolder<MessageContentView>> {

    private static final String TAG = BaseMessageDialogActivityAdapter.class.getSimpleName();
    /**
     * Package-private so subclasses in this package can match the same values that getItemViewType
     * returns and onBindRecyclerViewHolder switches on.
     */
    static final int INCOMING_MESSAGE_TYPE = 1;
    static final int OUT_MESSAGE_TYPE = 2;
    static final int OUT_MESSAGE_SENDING_TYPE = 3;
    static final int OUT_MESSAGE_ERROR_TYPE = 4;
    static final int SYSTEM_MESSAGE_TYPE = 5;

    @NonNull
    private String mDeviceUserId;
    private boolean mSelectMode = false;

    protected boolean isGroupDialog = false;
    @NonNull
    private MessagingActivityAdapterCallback mListener;
    /**
     * Replaced rather than cleared on disableSelectMode, so a set obtained earlier from
     * getSelectedMessages keeps its old contents.
     */
    @NonNull
    private HashSet<MessageContentView> mSelectedMessages;
    @NonNull
    protected Context mContext;

    @NonNull
    protected HashMap<Long, String> mTimeCache;

    public BaseMessageDialogActivityAdapter(@NonNull Context context, @NonNull String deviceUserId, boolean isGroupDialog, @NonNull MessagingActivityAdapterCallback listener) {
        mContext = context;
        mDeviceUserId = deviceUserId;
        this.isGroupDialog = isGroupDialog;
        mListener = listener;
        mSelectedMessages = new HashSet<>();
        mTimeCache = new HashMap<>();
    }

    @Override
    public final int getItemViewType(int position) {
        MessageContentView message = getDataSet().get(position);

        if (message.isSystemMessage()) {
            return SYSTEM_MESSAGE_TYPE;
        }

        return !mDeviceUserId.equalsIgnoreCase(message.getUserOrGroupId()) ? INCOMING_MESSAGE_TYPE : message.isSendingFailed() ? OUT_MESSAGE_ERROR_TYPE : !message.isSended() ? OUT_MESSAGE_SENDING_TYPE : OUT_MESSAGE_TYPE;
    }

    @Override
    public final void onBindRecyclerViewHolder(RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, MessageContentView item, int position) {
        // Uses the type stored on the holder instead of recomputing it; a holder with an unknown
        // type binds nothing.
        int itemType = baseViewHolder.getItemViewType();
        switch (itemType) {
            case INCOMING_MESSAGE_TYPE:
                bindIncomingVH(item, baseViewHolder, position);
                break;
            case OUT_MESSAGE_TYPE:
                bindOutgoingVH(item, baseViewHolder, position);
                break;
            case OUT_MESSAGE_SENDING_TYPE:
                bindSendingMessageVH(item, baseViewHolder, position);
                break;
            case OUT_MESSAGE_ERROR_TYPE:
                bindErrorMessageTypeVH(item, baseViewHolder, position);
                break;
            case SYSTEM_MESSAGE_TYPE:
                bindSystemMessageVH(item, baseViewHolder, position);
                break;
            default:
                break;
        }
    }

    protected abstract void bindErrorMessageTypeVH(MessageContentView item, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position);

    protected abstract void bindSendingMessageVH(MessageContentView item, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position);

    protected abstract void bindOutgoingVH(MessageContentView item, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position);

    protected abstract void bindSystemMessageVH(MessageContentView item, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position);

    protected abstract void bindIncomingVH(MessageContentView item, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position);

    /**
     * Rebinds every row after dropping the selection, so no row still shows a selected state.
     */
    public void disableSelectMode() {
        mSelectMode = false;
        mSelectedMessages = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; rows change only as messages are selected.
     */
    public void enableSelectMode() {
        mSelectMode = true;
    }

    /**
     * The position is returned even outside select mode, where nothing is added or redrawn.
     * Selecting a message twice leaves the set unchanged but still rebinds that row.
     */
    public int selectMessage(MessageContentView messageContentView) {
        int itemPosition = getItemPosition(messageContentView);
        if (mSelectMode) {
            mSelectedMessages.add(messageContentView);
            notifyItemChanged(itemPosition);
        }
        return itemPosition;
    }

    boolean isSelectMode() {
        return mSelectMode;
    }

    /**
     * Returns the live set, not a copy, so callers see later selections until select mode is
     * disabled.
     */
    public HashSet<MessageContentView> getSelectedMessages() {
        return mSelectedMessages;
    }

    @NonNull
    public MessagingActivityAdapterCallback getListener() {
        return mListener;
    }

    @Override
    public void setDataSet(List<MessageContentView> items) {
        super.setDataSet(items);
        mListener.onSelectModeStateChange(false);
    }
}
