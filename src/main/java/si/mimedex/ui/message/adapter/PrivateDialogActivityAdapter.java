/*
 * Binds chat messages to RecyclerView rows, choosing among incoming, outgoing and system row
 * layouts by view type. onCreateRecyclerViewHolder inflates a layout and wraps it in one of three
 * holder classes whose views ButterKnife binds. The incoming and outgoing binders reset recycled
 * rows, fill content through a per-direction attachment routine, wire tap and long-press selection
 * against the base adapter's selected-message set, and format timestamps through a time cache that
 * all rows share. The sending and failed binders run the outgoing binder first and then overwrite
 * its status visuals, so they depend on that call order.
 */
package si.mimedex.ui.message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.ui.message.base.MessagingActivityAdapterCallback;
import si.mimedex.util.time.TimeStampInfo;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Message list adapter for a dialog; the group flag passed to the constructor decides whether
 * incoming rows show a sender avatar, while context, time cache, selection set and listener come
 * from the base adapter.
 */
public class PrivateDialogActivityAdapter extends BaseMessageDialogActivityAdapter {

    private static final String TAG = PrivateDialogActivityAdapter.class.getSimpleName();

    public PrivateDialogActivityAdapter(@NonNull Context context,
                                        @NonNull String deviceUserId,
                                        boolean isGroupDialog,
                                        @NonNull MessagingActivityAdapterCallback listener) {
        super(context, deviceUserId, isGroupDialog, listener);
    }

    /**
     * Types 2, 3 and 4 all get the same outgoing layout and OutgoingVH; the sending and failed
     * looks are applied at bind time by bindSendingMessageVH and bindErrorMessageTypeVH, whose
     * casts to OutgoingVH need exactly this. Any other unknown type falls back to the incoming
     * layout. Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
     */
    @Override
    public RecyclerViewBaseViewHolder<MessageContentView> onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewBaseViewHolder holder;
        // view types: 1 incoming, 2 outgoing, 3 outgoing sending, 4 outgoing failed, 5 system
        switch (viewType) {
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_private_dialog_icomming_list_item, parent, false);
                holder = new IncomingVH(v);
                break;
            }
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_private_dialog_outgoing_list_item, parent, false);
                holder = new OutgoingVH(v);
                break;
            }
            case 3: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_private_dialog_outgoing_list_item, parent, false);
                holder = new OutgoingVH(v);
                break;
            }
            case 4: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_private_dialog_outgoing_list_item, parent, false);
                holder = new OutgoingVH(v);
                break;
            }
            case 5: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_private_dialog_system_list_item, parent, false);
                holder = new SystemVH(v);
                break;
            }
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_private_dialog_icomming_list_item, parent, false);
                holder = new IncomingVH(v);
            }
        }
        return holder;
    }

    /**
     * Resets the recycled row, fills it from the message (or the message it forwards), restores
     * the selection highlight, wires tap and long press, and sets the date text.
     */
    @Override
    protected void bindIncomingVH(MessageContentView message, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position) {
        IncomingVH incomingVH = (IncomingVH) baseViewHolder;

        // The avatar only appears in group dialogs, circle-cropped, with the same placeholder used
        // while loading and on error; in one-to-one dialogs it is GONE so it takes no space.
        if (isGroupDialog) {
            incomingVH.ivSenderAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(message.getAvatarLocation())
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.placeholder_userpic)
                    .error(R.drawable.placeholder_userpic)
                    .into(incomingVH.ivSenderAvatar);
        } else {
            incomingVH.ivSenderAvatar.setVisibility(View.GONE);
        }

        // Rows are recycled, so pending Glide loads into the image and the video preview are
        // cancelled first; otherwise a late load started for the previous message could land in
        // this row.
        GlideApp.with(mContext).clear(incomingVH.ivImageContent);
        GlideApp.with(mContext).clear(incomingVH.ivVideoContentPreview);

        // Every optional block is hidden here and handleIncomingAttachments turns on only those
        // the message has, so nothing from a previously bound message stays visible.
        incomingVH.viewGroupForwardPostContainer.setVisibility(View.GONE);
        incomingVH.ivImageContent.setVisibility(View.GONE);
        incomingVH.llForwardContainer.setVisibility(View.GONE);
        incomingVH.tvContent.setVisibility(View.GONE);
        incomingVH.viewGroupVideoContent.setVisibility(View.GONE);

        // A message counts as forwarded only when both the id and the object are present; then the
        // header shows the forwarded author's name and all content comes from the forwarded
        // message, so the wrapper's own text is not shown.
        MessageContentView forwardedMessage = message.getForwardedMessage();
        if (message.getForwardedMessageId() != null &&
                forwardedMessage != null) {
            // forwarded message
            incomingVH.llForwardContainer.setVisibility(View.VISIBLE);
            incomingVH.tvForwardFromName.setText(forwardedMessage.getUserOrGroupName());

            handleIncomingAttachments(forwardedMessage, incomingVH);

        } else {
            incomingVH.llForwardContainer.setVisibility(View.GONE);
            handleIncomingAttachments(message, incomingVH);
        }

        // Selection lives in the base adapter's set rather than in the view, so the highlight must
        // be restored from it on every bind.
        boolean isWasSelected = super.getSelectedMessages().contains(message);
        incomingVH.parent.setSelected(isWasSelected);

        // Outside select mode a tap opens the incoming-message options dialog; inside it the tap
        // toggles this message in the set and its highlight, and when the set drops to zero
        // entries the listener is told to leave select mode.
        View.OnClickListener onClickListener = v -> {
            if (!super.isSelectMode()) {
                super.getListener().onShowIncomingMessageOptionDialog(message);
            } else {
                if (super.getSelectedMessages().contains(message)) {
                    super.getSelectedMessages().remove(message);
                    incomingVH.parent.setSelected(false);
                } else {
                    super.getSelectedMessages().add(message);
                    incomingVH.parent.setSelected(true);
                }

                if (super.getSelectedMessages().size() == 0) {
                    super.getListener().onSelectModeStateChange(false);
                }
            }

        };

        // In select mode this returns false, so the press is not consumed and Android delivers it
        // as an ordinary click on release, which toggles the item. Otherwise the listener is asked
        // to enter select mode, the click handler then runs on the same view so the pressed
        // message takes whichever branch isSelectMode() now reports, and true consumes the press.
        View.OnLongClickListener onLongClickListener = v -> {
            if (super.isSelectMode()) {
                return false;
            } else {
                super.getListener().onSelectModeStateChange(true);
                onClickListener.onClick(v);
                return true;
            }
        };

        incomingVH.parent.setOnClickListener(onClickListener);
        incomingVH.parent.setOnLongClickListener(onLongClickListener);

        // Formatted times are cached by createdOn, so TimeStampInfo.opt runs once per distinct
        // timestamp: for two messages with the same createdOn, the first bind misses (get returns
        // null), formats and stores the string, and the second reads it back.
        Long createdOn = message.getCreatedOn();
        String cachedTime = mTimeCache.get(createdOn);
        if (cachedTime != null) {
            incomingVH.tvDate.setText(cachedTime);
        } else {
            TimeStampInfo timeStampInfo = TimeStampInfo.opt(mContext, createdOn);
            String simpleTime = timeStampInfo.simpleTime;
            incomingVH.tvDate.setText(simpleTime);
            mTimeCache.put(createdOn, simpleTime);
        }
    }

    /**
     * Shows the text when it is non-empty, then at most one attachment block picked by the type
     * id. The id must be non-null because it is upper-cased before matching; upper-casing lets
     * lower-case ids match the upper-case constants. Unrecognised ids reach default and leave only
     * the text.
     */
    private void handleIncomingAttachments(MessageContentView message, IncomingVH incomingVH) {
        if (!TextUtils.isEmpty(message.getText())) {
            incomingVH.tvContent.setVisibility(View.VISIBLE);
            incomingVH.tvContent.setText(message.getText());
        }

        switch (message.getTypeId().toUpperCase()) {
            // This id and the last case are handled identically: the attachment location is loaded
            // unchanged (dontTransform) into the image view with the picture placeholder, and a
            // tap hands that same location to openImage.
            case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B":
                incomingVH.ivImageContent.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(message.getAttachLocation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_picture)
                        .error(R.drawable.placeholder_picture)
                        .into(incomingVH.ivImageContent);

                incomingVH.ivImageContent.setOnClickListener(v -> {
                    getListener().openImage(message.getAttachLocation());
                });

                break;
            // Video block: the URL and title texts come from the attachment location and name, and
            // the preview is loaded from the cover; no tap listener is set on this block here.
            case "B2E9935B-3CD2-4430-A7D8-D47378439F4A":
                incomingVH.viewGroupVideoContent.setVisibility(View.VISIBLE);
                incomingVH.tvVideoContentUrl.setText(message.getAttachLocation());
                incomingVH.tvVideoContentTitle.setText(message.getAttachName());

                GlideApp.with(mContext)
                        .load(message.getAttachCover())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_video_miniature)
                        .placeholder(R.drawable.placeholder_video_miniature)
                        .into(incomingVH.ivVideoContentPreview);

                break;
            // Forwarded-post block: a null or empty post text falls back to the hint string
            // resource, and a tap opens the post by its attachment id.
            case "B72C4959-1280-4645-8820-40A91B469FED":
                incomingVH.viewGroupForwardPostContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(message.getAttachPostText())) {
                    incomingVH.tvForwardPostText.setText(R.string.forwarded_post_hint_text);
                } else {
                    incomingVH.tvForwardPostText.setText(message.getAttachPostText());
                }

                incomingVH.viewGroupForwardPostContainer.setOnClickListener(v -> {
                    getListener().openPost(message.getAttachId());
                });
                break;
            case "3336AEDB-F469-4AFD-828F-153CA20C8E15":
                incomingVH.ivImageContent.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(message.getAttachLocation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_picture)
                        .error(R.drawable.placeholder_picture)
                        .into(incomingVH.ivImageContent);

                incomingVH.ivImageContent.setOnClickListener(v -> {
                    getListener().openImage(message.getAttachLocation());
                });
                break;
            default:
                break;
        }
    }

    /**
     * Same flow as bindIncomingVH minus the avatar, plus delivery status. The background is reset
     * first because the sending and failed binders replace it, and a recycled holder would
     * otherwise keep that look.
     */
    @Override
    protected void bindOutgoingVH(MessageContentView message, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position) {
        OutgoingVH outgoingVH = (OutgoingVH) baseViewHolder;

        // reset bg
        outgoingVH.viewGroupMainContent.setBackground(mContext.getDrawable(R.drawable.bg_message_out));

        // Cancels loads left over from the message this recycled row showed before, as in the
        // incoming binder.
        GlideApp.with(mContext).clear(outgoingVH.ivImageContent);
        GlideApp.with(mContext).clear(outgoingVH.ivVideoContentPreview);

        // hide all view
        outgoingVH.llForwardContainer.setVisibility(View.GONE);
        outgoingVH.tvContent.setVisibility(View.GONE);
        outgoingVH.ivImageContent.setVisibility(View.GONE);
        outgoingVH.viewGroupVideoContent.setVisibility(View.GONE);
        outgoingVH.viewGroupForwardPostContainer.setVisibility(View.GONE);
        // Only bindErrorMessageTypeVH shows and wires the resend container, so it is hidden and
        // its listener cleared here; a recycled row then carries no resend action from the message
        // it showed before.
        outgoingVH.viewGroupResendContainer.setVisibility(View.GONE);
        outgoingVH.viewGroupResendContainer.setOnClickListener(null);

        // Same forwarded rule as incoming: both id and object needed, and the forwarded message's
        // content replaces the wrapper's.
        MessageContentView forwardedMessage = message.getForwardedMessage();
        if (message.getForwardedMessageId() != null &&
                forwardedMessage != null) {
            // forwarded message
            outgoingVH.llForwardContainer.setVisibility(View.VISIBLE);
            outgoingVH.tvForwardFromName.setText(forwardedMessage.getUserOrGroupName());

            // pass here forwarded message
            handleOutgoingAttachments(forwardedMessage, outgoingVH);

        } else {
            outgoingVH.llForwardContainer.setVisibility(View.GONE);
            handleOutgoingAttachments(message, outgoingVH);
        }

        // Highlight restored from the shared selection set on each bind.
        boolean isOutMessageWasSelected = super.getSelectedMessages().contains(message);
        outgoingVH.parent.setSelected(isOutMessageWasSelected);

        // Mirrors the incoming tap handler, but outside select mode it opens the own-message
        // options dialog instead.
        View.OnClickListener onClickListener = v -> {
            if (!super.isSelectMode()) {
                super.getListener().onShowOwnMessageOptionDialog(message);
            } else {
                if (super.getSelectedMessages().contains(message)) {
                    super.getSelectedMessages().remove(message);
                    outgoingVH.parent.setSelected(false);
                } else {
                    super.getSelectedMessages().add(message);
                    outgoingVH.parent.setSelected(true);
                }

                if (super.getSelectedMessages().size() == 0) {
                    super.getListener().onSelectModeStateChange(false);
                }
            }

        };

        // Same long-press rule as incoming: unconsumed in select mode so the release acts as a
        // tap, otherwise enter select mode and run the tap handler.
        View.OnLongClickListener onOutLongClickListener = v -> {
            if (super.isSelectMode()) {
                return false;
            } else {
                super.getListener().onSelectModeStateChange(true);
                onClickListener.onClick(v);
                return true;
            }
        };

        outgoingVH.parent.setOnClickListener(onClickListener);
        outgoingVH.parent.setOnLongClickListener(onOutLongClickListener);

        // message date:
        Long createdOn = message.getCreatedOn();
        // Shares the createdOn-keyed time cache with incoming rows, so a timestamp formatted for
        // either direction is reused by both.
        String cachedTime = mTimeCache.get(createdOn);
        if (cachedTime != null) {
            outgoingVH.tvDate.setText(cachedTime);
        } else {
            TimeStampInfo timeStampInfo = TimeStampInfo.opt(mContext, createdOn);
            String simpleTime = timeStampInfo.simpleTime;
            outgoingVH.tvDate.setText(simpleTime);
            mTimeCache.put(createdOn, simpleTime);
        }

        // message delivery status:
        if (message.isRead()) {
            outgoingVH.ivDeliveryStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_succes_12px));
        } else {
            outgoingVH.ivDeliveryStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_default_12px));
        }
    }

    /**
     * Holds the same type ids and branches as handleIncomingAttachments but fills an OutgoingVH,
     * so adding or changing a type means editing both switches.
     */
    private void handleOutgoingAttachments(MessageContentView message, OutgoingVH outgoingVH) {
        if (!TextUtils.isEmpty(message.getText())) {
            outgoingVH.tvContent.setVisibility(View.VISIBLE);
            outgoingVH.tvContent.setText(message.getText());
        }

        // Type id must be non-null; upper-casing makes the match case-insensitive, and an unknown
        // id leaves only the text.
        switch (message.getTypeId().toUpperCase()) {
            case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B":
                outgoingVH.ivImageContent.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(message.getAttachLocation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_picture)
                        .error(R.drawable.placeholder_picture)
                        .into(outgoingVH.ivImageContent);

                outgoingVH.ivImageContent.setOnClickListener(v -> {
                    getListener().openImage(message.getAttachLocation());
                });

                break;
            // Video block with URL, title and cover preview, as on the incoming side.
            case "B2E9935B-3CD2-4430-A7D8-D47378439F4A":
                outgoingVH.viewGroupVideoContent.setVisibility(View.VISIBLE);
                outgoingVH.tvVideoContentUrl.setText(message.getAttachLocation());
                outgoingVH.tvVideoContentTitle.setText(message.getAttachName());

                GlideApp.with(mContext)
                        .load(message.getAttachCover())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_video_miniature)
                        .placeholder(R.drawable.placeholder_video_miniature)
                        .into(outgoingVH.ivVideoContentPreview);

                break;
            // Empty post text falls back to the hint resource; a tap opens the post by attachment
            // id.
            case "B72C4959-1280-4645-8820-40A91B469FED":
                outgoingVH.viewGroupForwardPostContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(message.getAttachPostText())) {
                    outgoingVH.tvForwardPostText.setText(R.string.forwarded_post_hint_text);
                } else {
                    outgoingVH.tvForwardPostText.setText(message.getAttachPostText());
                }

                outgoingVH.viewGroupForwardPostContainer.setOnClickListener(v -> {
                    getListener().openPost(message.getAttachId());
                });
                break;
            // Same image handling as the first case: unchanged load into the image view, tap opens
            // the location.
            case "3336AEDB-F469-4AFD-828F-153CA20C8E15":
                outgoingVH.ivImageContent.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(message.getAttachLocation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_picture)
                        .error(R.drawable.placeholder_picture)
                        .into(outgoingVH.ivImageContent);

                outgoingVH.ivImageContent.setOnClickListener(v -> {
                    getListener().openImage(message.getAttachLocation());
                });
                break;

            default:
                break;
        }
    }

    /**
     * Runs the full outgoing bind first, then replaces the background, date text and status icon;
     * the order matters because bindOutgoingVH sets all three and would undo these if called
     * afterwards. While sending, the date slot shows a label instead of a time.
     */
    @Override
    protected void bindSendingMessageVH(MessageContentView item, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position) {
        bindOutgoingVH(item, baseViewHolder, position);
        OutgoingVH outgoingVH = (OutgoingVH) baseViewHolder;
        outgoingVH.viewGroupMainContent.setBackground(mContext.getDrawable(R.drawable.bg_message_out_sending));

        outgoingVH.tvDate.setText(R.string.label_sending);
        outgoingVH.ivDeliveryStatus.setImageDrawable(mContext.getDrawable(R.drawable.ic_small_sending_12px));
    }

    /**
     * Same order as the sending binder: full outgoing bind, then the error background, failure
     * label and exclamation icon. The resend container that bindOutgoingVH hid is then shown and
     * wired to pass this item to onTryToResendMessage.
     */
    @Override
    protected void bindErrorMessageTypeVH(MessageContentView item, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position) {
        bindOutgoingVH(item, baseViewHolder, position);
        OutgoingVH outgoingVH = (OutgoingVH) baseViewHolder;
        outgoingVH.viewGroupMainContent.setBackground(mContext.getDrawable(R.drawable.bg_message_out_error));

        outgoingVH.tvDate.setText(R.string.label_sending_failed);
        outgoingVH.ivDeliveryStatus.setImageDrawable(mContext.getDrawable(R.drawable.ic_small_exclamation_12px));

        outgoingVH.viewGroupResendContainer.setVisibility(View.VISIBLE);
        outgoingVH.viewGroupResendContainer.setOnClickListener(v -> {
            getListener().onTryToResendMessage(item);
        });
    }

    /**
     * Prefixes the text with the user or group name when that name is non-null and not empty: name
     * "Team" and text "was renamed" give "Team was renamed"; a null or empty name shows the text
     * alone.
     */
    @Override
    protected void bindSystemMessageVH(MessageContentView item, RecyclerViewBaseViewHolder<MessageContentView> baseViewHolder, int position) {
        SystemVH systemVH = (SystemVH) baseViewHolder;
        String userOrGroupName = item.getUserOrGroupName();
        if (userOrGroupName != null &&
                !userOrGroupName.equalsIgnoreCase("")) {
            systemVH.tvContent.setText(String.format("%s %s", userOrGroupName, item.getText()));
        } else {
            systemVH.tvContent.setText(item.getText());
        }
    }

    /**
     * Holder for system rows; it needs only the one text view.
     */
    class SystemVH<T> extends RecyclerViewBaseViewHolder<T> {
        @BindView(R.id.tvContent)
        public TextView tvContent;

        SystemVH(View itemView) {
            super(itemView);
            // ButterKnife fills each annotated field from the inflated row by id, so the layout
            // must contain every bound id.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for outgoing, sending and failed rows; besides content views it carries the delivery
     * icon, the main content group whose background the binders swap, and the resend container.
     */
    class OutgoingVH<T> extends RecyclerViewBaseViewHolder<T> {
        @BindView(R.id.tvContent)
        public TextView tvContent;
        @BindView(R.id.ivImageContent)
        public ImageView ivImageContent;
        @BindView(R.id.ivVideoContentPreview)
        public ImageView ivVideoContentPreview;
        @BindView(R.id.ivVideoContentPlayButton)
        public ImageView ivVideoContentPlayButton;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.ivDeliveryStatus)
        public ImageView ivDeliveryStatus;
        @BindView(R.id.parent)
        public View parent;
        @BindView(R.id.tvVideoContentTitle)
        public TextView tvVideoContentTitle;
        @BindView(R.id.tvVideoContentUrl)
        public TextView tvVideoContentUrl;
        @BindView(R.id.tvForwardPostText)
        public TextView tvForwardPostText;
        @BindView(R.id.ivForwardedPostIcon)
        public ImageView ivForwardedPostIcon;
        @BindView(R.id.viewGroupForwardPostContainer)
        public ViewGroup viewGroupForwardPostContainer;
        @BindView(R.id.viewGroupMainContent)
        public ViewGroup viewGroupMainContent;
        @BindView(R.id.viewGroupResendContainer)
        public ViewGroup viewGroupResendContainer;
        @BindView(R.id.viewGroupVideoContent)
        public ViewGroup viewGroupVideoContent;
        // Forwarded message here:
        @BindView(R.id.llForwardContainer)
        public ViewGroup llForwardContainer;
        @BindView(R.id.tvForwardFromName)
        public TextView tvForwardFromName;

        OutgoingVH(View itemView) {
            super(itemView);
            // Binds every annotated id from the outgoing layout; all three outgoing view types
            // share it, so that layout must hold every id here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for incoming rows, and for any unknown view type; it adds the sender avatar and has
     * no delivery icon or resend container.
     */
    class IncomingVH<T> extends RecyclerViewBaseViewHolder<T> {
        @BindView(R.id.tvContent)
        public TextView tvContent;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.ivImageContent)
        public ImageView ivImageContent;
        @BindView(R.id.ivVideoContentPreview)
        public ImageView ivVideoContentPreview;
        @BindView(R.id.ivVideoContentPlayButton)
        public ImageView ivVideoContentPlayButton;
        @BindView(R.id.tvVideoContentTitle)
        public TextView tvVideoContentTitle;
        @BindView(R.id.tvVideoContentUrl)
        public TextView tvVideoContentUrl;
        @BindView(R.id.tvForwardPostText)
        public TextView tvForwardPostText;
        @BindView(R.id.ivForwardedPostIcon)
        public ImageView ivForwardedPostIcon;
        @BindView(R.id.viewGroupForwardPostContainer)
        public ViewGroup viewGroupForwardPostContainer;
        @BindView(R.id.ivSenderAvatar)
        public ImageView ivSenderAvatar;
        @BindView(R.id.parent)
        public View parent;
        @BindView(R.id.viewGroupVideoContent)
        public ViewGroup viewGroupVideoContent;
        // Forwarded message here:
        @BindView(R.id.llForwardContainer)
        public ViewGroup llForwardContainer;
        @BindView(R.id.tvForwardFromName)
        public TextView tvForwardFromName;

        IncomingVH(View itemView) {
            super(itemView);
            // Binds the annotated views from the incoming layout, which must contain each of these
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }

}
