/*
 * Runs one message dialog screen: it loads and shows a dialog's messages and its header, and
 * sends, edits, forwards, copies and deletes messages over a bound websocket service. Data comes
 * in through MessageViewModel LiveData, which the two resource observers turn into adapter and
 * toolbar updates. Outgoing messages are built as MessageContentView objects, saved to the view
 * model first and then serialized to JSON for the websocket. Shared state decides what the send
 * button does: mCurrentForwardedMessage, mCurrentEditedMessage, the incoming post or photo fields
 * and mCurrentMessage. Subclasses supply the adapter through getMessageAdapter.
 */
package si.mimedex.ui.message.base;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;

import common.com.emojikeyboard.model.Sticker;
import common.com.emojikeyboard.widget.InputPanel;
import common.com.emojikeyboard.widget.InputPanelEventListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.domain.photo.Photo;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.exception.api.NetworkException;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.repository.util.Resource;
import si.mimedex.service.ServiceConnectionManager;
import si.mimedex.service.websocket.WebsocketService;
import si.mimedex.service.websocket.exception.WebsocketDisconnectException;
import si.mimedex.service.websocket.exception.WebsocketNotBoundException;
import si.mimedex.service.websocket.transfer.BaseUserData;
import si.mimedex.service.websocket.transfer.DeleteUserData;
import si.mimedex.service.websocket.transfer.EditUserData;
import si.mimedex.service.websocket.transfer.PostUserData;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.message.adapter.BaseMessageDialogActivityAdapter;
import si.mimedex.ui.message.adapter.header.MessageListHeaderItemDecoration;
import si.mimedex.ui.message.dialog.DialogBunUserInPrivateDialog;
import si.mimedex.ui.message.dialog.DialogDeleteMessageSimple;
import si.mimedex.ui.message.dialog.DialogDeleteMultipleOwnMessage;
import si.mimedex.ui.message.dialog.DialogDeleteMultipleOwnMessageInGroup;
import si.mimedex.ui.message.dialog.DialogDeleteSingleOwnMessage;
import si.mimedex.ui.message.dialog.DialogIncomingMessageOption;
import si.mimedex.ui.message.dialog.DialogOwnMessageOption;
import si.mimedex.ui.message.group.MessageEditGroupDialogActivity;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.group.MessageInfoGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.youtube.YoutubeVideo;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.FileAttachmentHelper;
import si.mimedex.util.FileUploader;
import si.mimedex.util.GsonHelper;
import si.mimedex.util.ImageScalingUtilities;
import si.mimedex.util.SoftKeyboardHelper;
import si.mimedex.util.permission.RuntimePermissionHelper;
import si.mimedex.util.picker.ActivityPickerHelper;
import si.mimedex.util.picker.PickerResultHandler;
import si.mimedex.util.time.DateHelper;
import si.mimedex.util.time.TimeStampInfo;
import si.mimedex.viewmodel.MessageViewModel;
import si.mimedex.viewmodel.base.ResourceObserverImpl;
import si.mimedex.widget.AttachmentBottomSheet;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

/**
 * Subclasses must supply getMessageAdapter, which onCreate calls once and installs into the
 * RecyclerView. The class listens to the input panel, the picker result handler and the attachment
 * bottom sheet, and forwards most of their events into the send, pick and permission methods
 * below.
 */
public abstract class BaseMessagingActivity extends BaserFragmentInteractionActivity implements
        InputPanelEventListener,
        MessagingActivityInterface,
        PickerResultHandler.Callback, AttachmentBottomSheet.Callback {

    private static final String TAG = BaseMessagingActivity.class.getSimpleName();
    /**
     * Holds the id of the dialog shown in the foreground, or null when none is resumed. onResume
     * sets it and onPause clears it. It is static and volatile, so a write made on the main thread
     * is visible to code reading it on other threads.
     */
    @Nullable
    public static volatile String CURRENT_OPENED_DIALOG_ID = null;
    /**
     * Intent extra keys; onCreate reads all six, and onDialogForForwardPicked writes the id, user
     * id and forward keys when it opens another dialog.
     */
    public static final String ARG_MESSAGE_OBJECT_ID = "ARG_MESSAGE_OBJECT_ID";
    public static final String ARG_USER_OR_GROUP_ID = "ARG_USER_OR_GROUP_ID";
    public static final String ARG_FORWARD_MESSAGES = "ARG_FORWARD_MESSAGES";
    public static final String ARG_POST = "ARG_FORWARD_POST";
    public static final String ARG_USER_PHOTO = "ARG_USER_PHOTO";
    public static final String ARG_POST_CONTENT_USER_PHOTO = "ARG_POST_CONTENT_USER_PHOTO";
    /**
     * Serializes every websocket payload in sendUserData and trySendUserData; it uses the
     * exclusion-strategy Gson from GsonHelper rather than a default instance.
     */
    private Gson mGson = GsonHelper.getWithExclusionStrategy();
    /**
     * Set only when the service connection reports a bond, so it stays null until binding
     * completes; every send path checks it before use.
     */
    private WebsocketService mWebsocketService;
    private MessageViewModel mViewModel;
    private String mMessageObjectId;
    private String mDeviceUserId;
    private AppPrefs appPrefs = AppPrefs.getInstance();
    private ServiceConnectionManager mConnectionManager;
    private BaseMessageDialogActivityAdapter mAdapter;
    /**
     * Pending outgoing message built by the attachment picks or reused by the plain-text send;
     * onAttachmentRemoved resets it to null so the next send starts a fresh text message.
     */
    @Nullable
    private MessageContentView mCurrentMessage = null;
    /**
     * A non-null value puts onSendClicked into forward mode. It is filled from the intent extra or
     * by showForwardMessagePicker and cleared by disableForwardWidget.
     */
    @Nullable
    private ArrayList<MessageContentView> mCurrentForwardedMessage;
    /**
     * Messages waiting for the user's answer in a delete dialog; deleteMessage fills it and
     * disableCurrentOperationAboveMessages clears it, so onDeleteAccept does nothing once it is
     * null.
     */
    @Nullable
    private ArrayList<MessageContentView> mCurrentDeleteMessages;
    @Nullable
    private MessageContentView mCurrentEditedMessage;
    /**
     * Latest dialog header from messageObjectObserver; toolbar clicks, delete and block all refuse
     * to act while it is null.
     */
    @Nullable
    private MessageObjectView mCurrentMessageObjectView;
    /**
     * The three incoming share objects come from intent extras and are checked in turn by
     * onSendClicked after the edit case; disableForwardWidget nulls all three.
     */
    @Nullable
    private PostObject mIncomingPostObject;
    @Nullable
    private UserPhoto mIncomingUserPhoto;
    @Nullable
    private PostContent mIncomingPostImageContent;
    /**
     * isUpdated makes the read notification and open-date update in messageObjectObserver run once
     * per activity instance; isRefreshManually stops the list from jumping to the newest message
     * after a swipe refresh or an older-page load.
     */
    private boolean isUpdated = false;
    private boolean isRefreshManually = false;

    private MessageListHeaderItemDecoration itemDecoration;

    private InputPanel mInputPanel;
    private PickerResultHandler mPickerResultHandler;
    private AttachmentBottomSheet attachmentBottomSheet;
    private DialogIncomingMessageOption dialogIncomingMessageOption;
    private DialogOwnMessageOption dialogOwnMessageOption;
    private DialogDeleteMessageSimple dialogDeleteMessageSimple;
    private DialogDeleteSingleOwnMessage dialogDeleteSingleOwnMessage;
    private DialogDeleteMultipleOwnMessage dialogDeleteMultipleOwnMessage;
    private DialogDeleteMultipleOwnMessageInGroup dialogDeleteMultipleOwnMessageInGroup;
    private DialogBunUserInPrivateDialog dialogBunUserInPrivateDialog;
    /**
     * Id of the user's default photo album, loaded in onResume; uploadAndSendPickedImage refuses
     * to upload while it is still null.
     */
    @Nullable
    private String mDownloadAlbumId;

    @BindDrawable(R.drawable.placeholder_attach_photo)
    Drawable icAttachPhoto;
    @BindDrawable(R.drawable.ic_post_mid_gray_28px)
    Drawable icPostMidGray;
    @BindDrawable(R.drawable.ic_file_mid_gray_28px)
    Drawable icFileMidGray;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.multipleSelectToolbar)
    RelativeLayout multipleSelectToolbar;
    @BindView(R.id.llForwardMessageContainer)
    ViewGroup llForwardMessageContainer;
    @BindView(R.id.editToolbar)
    RelativeLayout editToolbar;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivForwardFileIcon)
    ImageView ivForwardFileIcon;
    @BindView(R.id.ivForwardMessageClose)
    ImageView ivForwardMessageClose;
    @BindView(R.id.tvForwardMessageText)
    TextView tvForwardMessageText;
    @BindView(R.id.tvForwardFromName)
    TextView tvForwardFromName;
    @BindView(R.id.ivCloseEditMessage)
    ImageView ivCloseEditMessage;
    @BindView(R.id.ivCloseSelectToolbar)
    ImageView ivCloseSelectToolbar;
    @BindView(R.id.ivTrash)
    ImageView ivTrash;
    @BindView(R.id.ivShareOption)
    ImageView ivShareOption;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;

    @Inject
    public FileExchangeApi exchangeApi;
    @Inject
    public MessageApi messageApi;
    @Inject
    public PhotoApi photoApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new default handler shows a toast and prints the stack, and the finally block still
        // hands the throwable to the handler that was installed before, so the earlier crash
        // handling keeps running.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        final Context appContext = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try {
                Toast.makeText(appContext, "Uncaught exception", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } finally {
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
        // Layout must be set before ButterKnife.bind below, and injection must run before
        // exchangeApi, messageApi or photoApi are used.
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
        setContentView(R.layout.activity_base_messaging);
        Application.getAppComponent().inject(this);

        // Without extras both ids stay null and the forward fields stay null, so the screen loads
        // with null ids and shows no forward widget.
        if (getIntent().getExtras() != null) {
            mMessageObjectId = getIntent().getExtras().getString(ARG_MESSAGE_OBJECT_ID, null);
            mDeviceUserId = getIntent().getExtras().getString(ARG_USER_OR_GROUP_ID, null);
            // A wrong type in one of these extras raises ClassCastException; the error is shown
            // and goBack is called, and onCreate still continues to the end.
            try {
                mCurrentForwardedMessage = (ArrayList<MessageContentView>) (getIntent().getSerializableExtra(ARG_FORWARD_MESSAGES));
                mIncomingPostObject = (PostObject) getIntent().getSerializableExtra(ARG_POST);
                mIncomingUserPhoto = (UserPhoto) getIntent().getSerializableExtra(ARG_USER_PHOTO);
                mIncomingPostImageContent = (PostContent) optSerializableArgument(getIntent().getExtras(), ARG_POST_CONTENT_USER_PHOTO);
            } catch (ClassCastException ce) {
                showError(R.string.forwarded_object_unsupported_type);
                goBack();
            }
        }

        mViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        ButterKnife.bind(this);

        // Both storage permissions are registered up front; only READ_EXTERNAL_STORAGE is checked
        // later, by the device image and file picks.
        registerPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        registerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener((v) -> onBackPressed());

        // For a private dialog every participant whose id differs from the device user, ignoring
        // case, gets a profile fragment. For a group, the owner (the dialog's user id equals the
        // device user) opens the edit screen and anyone else opens the info screen.
        View.OnClickListener mainToolbarListener = v -> {
            if (mCurrentMessageObjectView != null) {
                if (mCurrentMessageObjectView.isPrivate()) {
                    Flowable.fromIterable(mCurrentMessageObjectView.getParticipants())
                            .filter(messageParticipant -> !deviceUserId.equalsIgnoreCase(messageParticipant.getUserOrGroupId()))
                            .forEach(messageParticipant -> showDestinationProfileFragmentForId(messageParticipant.getUserOrGroupId()));
                } else {
                    if (mCurrentMessageObjectView.getUserId().equalsIgnoreCase(mDeviceUserId)) {
                        Intent intent = new Intent(BaseMessagingActivity.this, MessageEditGroupDialogActivity.class);
                        intent.putExtra(ARG_MESSAGE_OBJECT_ID, mMessageObjectId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BaseMessagingActivity.this, MessageInfoGroupDialogActivity.class);
                        intent.putExtra(ARG_MESSAGE_OBJECT_ID, mMessageObjectId);
                        startActivity(intent);
                    }
                }
            } else {
                showError(R.string.error_message_dialog_not_found);
            }
        };
        tvTitle.setOnClickListener(mainToolbarListener);
        tvSubtitle.setOnClickListener(mainToolbarListener);
        ivAvatar.setOnClickListener(mainToolbarListener);
        // In a private dialog the more button opens the block, delete and clear menu; in a group
        // it behaves like a tap on the title.
        ivMore.setOnClickListener(v -> {
                    if (mCurrentMessageObjectView != null) {
                        if (mCurrentMessageObjectView.isPrivate()) {
                            showPrivateDialogPopupMenu(v);
                        } else {
                            mainToolbarListener.onClick(v);
                        }

                    } else {
                        showError(R.string.error_message_dialog_not_found);
                    }

                }

        );


        ivCloseEditMessage.setOnClickListener(v -> disableCurrentOperationAboveMessages());
        ivCloseSelectToolbar.setOnClickListener(v -> disableCurrentOperationAboveMessages());
        // The selection is a HashSet, so its copy into a list has no set order; deleteMessage and
        // the forward picker receive the messages in that order.
        ivTrash.setOnClickListener(v -> {
            HashSet<MessageContentView> selectedMessages = mAdapter.getSelectedMessages();
            deleteMessage(new ArrayList<>(selectedMessages));
        });
        ivShareOption.setOnClickListener(v -> {
            HashSet<MessageContentView> selectedMessages = mAdapter.getSelectedMessages();
            showForwardMessagePicker(new ArrayList<>(selectedMessages));
        });
        // The array is sized to the selection so toArray fills it in place; copyMessage then sorts
        // the messages itself.
        ivCopy.setOnClickListener(v -> {
            HashSet<MessageContentView> selectedMessages = mAdapter.getSelectedMessages();
            MessageContentView[] tmp = new MessageContentView[mAdapter.getSelectedMessages().size()];
            copyMessage(selectedMessages.toArray(tmp));
        });
        // The decoration gets the same list as the adapter in updateMessageContentList, so date
        // headers match the rows shown.
        itemDecoration = new MessageListHeaderItemDecoration(this, null);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = getMessageAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            // The first item of the sorted data set is used as the anchor id for the next page of
            // 25 older messages. With an empty list nothing is loaded, and the manual flag is set
            // so the reload does not scroll to the bottom.
            @Override
            protected void onScrolledToTop() {
                MessageContentView view;
                if (mAdapter.getDataSet().size() > 0) {
                    view = mAdapter.getDataSet().get(0);
                } else {
                    view = null;
                }
                if (view != null) {
                    mViewModel.loadMessageContentListByMessageObjectId(mDeviceUserId, mMessageObjectId, view.getId(), 25);
                    isRefreshManually = true;
                }

            }
        });
        // A swipe reloads the latest 25 messages and marks the refresh as manual, so
        // updateMessageContentList keeps the current scroll position.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mViewModel.loadMessageContentListByMessageObjectId(mDeviceUserId, mMessageObjectId, 25);
            isRefreshManually = true;
        });
        mInputPanel = new InputPanel(this, this);
        mPickerResultHandler = new PickerResultHandler(this, this);
        attachmentBottomSheet = new AttachmentBottomSheet(this, this, this);

        // Both observers are removed again in onDestroy.
        mViewModel.getMessageContentListLiveData().observe(this, messageContentListObserver);
        mViewModel.getMessageObjectLiveData().observe(this, messageObjectObserver);

        // The anonymous connection manager only stores the service from the LocalBinder;
        // unbindFromService in onDestroy ends the binding.
        mConnectionManager = new ServiceConnectionManager(this, WebsocketService.class) {
            @Override
            public void onBond(IBinder iBinder) {
                mWebsocketService = ((WebsocketService.LocalBinder) iBinder).getService();
            }
        };
        mConnectionManager.bindToService();
        // The forward widget starts hidden, and the checks below reveal it when the intent carried
        // something to forward. If more than one is present, each call rewrites the same widget
        // and the last one wins on screen.
        setInvisibleForwardWidget();
        ivForwardMessageClose.setOnClickListener(v -> disableForwardWidget());

        if (mCurrentForwardedMessage != null) {
            forwardMessages(mCurrentForwardedMessage);
        }
        if (mIncomingPostObject != null) {
            forwardPost(mIncomingPostObject);
        }
        if (mIncomingUserPhoto != null) {
            forwardUserPhoto(mIncomingUserPhoto);
        }
        if (mIncomingPostImageContent != null) {
            forwardPostContentUserPhoto(mIncomingPostImageContent);
        }
        // The loaded stickers arrive in onStickersLoaded, and a failure arrives in
        // onStickersLoadFailed.
        loadStickers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the latest 25 messages, the dialog header and the upload album, so
        // changes made while paused show up again.
        setForegroundDialogId(mMessageObjectId);

        mViewModel.loadMessageContentListByMessageObjectId(mDeviceUserId, mMessageObjectId, 25);
        mViewModel.loadSingleMessageObject(mDeviceUserId, mMessageObjectId);
        loadDownloadAlbum();
    }

    @Override
    protected void onPause() {
        // Clearing the foreground id first means the dialog counts as not open while pausing; open
        // sheets and dialogs are closed so none stays attached across the pause.
        setForegroundDialogId(null);

        if (attachmentBottomSheet != null)
            attachmentBottomSheet.hide();
        if (dialogOwnMessageOption != null)
            dialogOwnMessageOption.dismiss();
        if (dialogIncomingMessageOption != null)
            dialogIncomingMessageOption.dismiss();
        if (dialogDeleteMessageSimple != null)
            dialogDeleteMessageSimple.dismiss();
        if (dialogDeleteSingleOwnMessage != null)
            dialogDeleteSingleOwnMessage.dismiss();
        if (dialogDeleteMultipleOwnMessage != null)
            dialogDeleteMultipleOwnMessage.dismiss();
        if (dialogDeleteMultipleOwnMessageInGroup != null)
            dialogDeleteMultipleOwnMessageInGroup.dismiss();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Removing the observers and unbinding the service before super.onDestroy keeps callbacks
        // from reaching this instance after it is destroyed.
        mViewModel.getMessageContentListLiveData().removeObserver(messageContentListObserver);
        mViewModel.getMessageObjectLiveData().removeObserver(messageObjectObserver);
        mConnectionManager.unbindFromService();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling finishes the activity.
        SoftKeyboardHelper.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker handler runs first for every result; if it throws, the error is shown and the
        // request code switch below is skipped.
        try {
            mPickerResultHandler.handlePickResult(requestCode, resultCode, data);
        } catch (Exception pickException) {
            showError(R.string.common_error_file_pick_failed);
            return;
        }

        switch (requestCode) {
            // On RESULT_OK the picked dialog is read from the DIALOG_RESULT_DATA_TAG extra and a
            // forward is started into it. Missing extras or any other result code cancel the
            // pending operation instead.
            case 207:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            MessageObjectView messageObjectView = (MessageObjectView) extras.getSerializable("DIALOG_RESULT_DATA_TAG");
                            onDialogForForwardPicked(messageObjectView);
                        } else {
                            showError(R.string.error_dialog_picker_activity_not_picked);
                            disableCurrentOperationAboveMessages();
                        }
                        break;
                    default:
                        disableCurrentOperationAboveMessages();
                        break;
                }
                break;
        }
    }

    /**
     * Hands the stickers from loadStickers to the input panel.
     */
    @Override
    protected void onStickersLoaded(ArrayList<Sticker> stickers) {
        mInputPanel.setStickers(stickers);
    }

    @Override
    protected void onStickersLoadFailed(Throwable throwable) {
        handleNetworkExceptionOrShowOwnMessage(throwable, R.string.app_result_sticker_load_failed, recyclerView);
    }

    /**
     * The send button has one branch per mode, tried in this order: forward, edit, incoming post,
     * incoming user photo, incoming post image, then a plain or attachment message. Whatever
     * branch runs, the select or edit state and the forward widget are reset at the end.
     */
    @Override
    public void onSendClicked() {
        if (mCurrentForwardedMessage == null) {
            if (mCurrentEditedMessage != null) {
                // An edit sends an EditUserData for the existing message id with the panel text,
                // through sendUserData, which reports a failure itself and saves nothing locally.
                EditUserData editUserData = new EditUserData(mDeviceUserId, appPrefs.getToken(), mCurrentEditedMessage.getMessageObjectId(), mCurrentEditedMessage.getId(), mInputPanel.getText());
                sendUserData(editUserData);
            } else if (mIncomingPostObject != null) {

                // A shared post goes out as one message that holds the post id, the typed text and
                // up to 999 characters of the post text. A 1500-character post text becomes its
                // first 999 characters; a text of exactly 1000 characters is kept whole.
                MessageContentView messageContentView = new MessageContentView();
                messageContentView.setUserOrGroupId(mDeviceUserId);
                messageContentView.setMessageObjectId(mMessageObjectId);
                messageContentView.setTypeId("B72C4959-1280-4645-8820-40A91B469FED");
                messageContentView.setAttachId(mIncomingPostObject.getId());
                messageContentView.setText(mInputPanel.getText());
                String textContent = mIncomingPostObject.getTextContent();
                if (textContent != null && textContent.length() > 1000) {
                    textContent = textContent.substring(0, 999);
                }
                messageContentView.setAttachPostText(textContent);
                if (mIncomingPostObject.getPostContents() != null) {
                    // The post's contents are scanned in order. A content whose type id matches
                    // the photo picks below sets the location, one matching the video picks sets
                    // the cover, and both set the name. A later matching content overwrites an
                    // earlier one.
                    for (PostContent postContent : mIncomingPostObject.getPostContents()) {
                        switch (postContent.getTypeId().toUpperCase()) {
                            case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B": {
                                messageContentView.setAttachLocation(postContent.getAttachment());
                                messageContentView.setAttachName(postContent.getAttachmentName());
                                break;
                            }
                            case "B2E9935B-3CD2-4430-A7D8-D47378439F4A": {
                                messageContentView.setAttachCover(postContent.getAttachment());
                                messageContentView.setAttachName(postContent.getAttachmentName());
                                break;
                            }
                        }
                    }
                }
                sendMessage(messageContentView);
            } else if (mIncomingUserPhoto != null) {
                // A shared user photo is sent with the type id used by onUserPhotoPicked, its id
                // and location, plus the typed text.
                MessageContentView messageContentView = new MessageContentView();
                messageContentView.setUserOrGroupId(mDeviceUserId);
                messageContentView.setMessageObjectId(mMessageObjectId);
                messageContentView.setTypeId("8C4FEE7B-53C2-4598-99B0-88D5643FE77B");
                messageContentView.setAttachId(mIncomingUserPhoto.getId());
                messageContentView.setAttachLocation(mIncomingUserPhoto.getPhotoLocation());
                messageContentView.setText(mInputPanel.getText());
                sendMessage(messageContentView);
            } else if (mIncomingPostImageContent != null) {
                // A shared post image uses the same type id as the user photo, but takes its id
                // from getAttachmentEntityId and its location from getAttachment.
                MessageContentView messageContentView = new MessageContentView();
                messageContentView.setUserOrGroupId(mDeviceUserId);
                messageContentView.setMessageObjectId(mMessageObjectId);
                messageContentView.setTypeId("8C4FEE7B-53C2-4598-99B0-88D5643FE77B");
                messageContentView.setAttachId(mIncomingPostImageContent.getAttachmentEntityId());
                messageContentView.setAttachLocation(mIncomingPostImageContent.getAttachment());
                messageContentView.setText(mInputPanel.getText());
                sendMessage(messageContentView);
            } else {
                // If an attachment pick already built mCurrentMessage, that object is reused and
                // only its text is refreshed; otherwise a new message is created with the type id
                // shared with the forward branch's text send.
                String text = mInputPanel.getText();
                mCurrentMessage = mCurrentMessage != null ? mCurrentMessage : new MessageContentView(mDeviceUserId, mMessageObjectId, "35D40AC9-D089-4A48-BEA5-98E88383BAC7");
                mCurrentMessage.setText(text);
                sendMessage(mCurrentMessage);
            }
        } else {
            // In forward mode, typed text goes out first as its own message; the one-second sleep
            // comes before the forwarded copies are sent.
            if (!TextUtils.isEmpty(mInputPanel.getText())) {
                MessageContentView messageContentView = new MessageContentView();
                messageContentView.setUserOrGroupId(mDeviceUserId);
                messageContentView.setMessageObjectId(mMessageObjectId);
                messageContentView.setTypeId("35D40AC9-D089-4A48-BEA5-98E88383BAC7");
                messageContentView.setText(mInputPanel.getText());
                sendMessage(messageContentView);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Each forwarded message becomes a new message that points at an earlier one. If the
            // source is already a forward, its forwardedMessageId is copied so the new message
            // points at the same target rather than at the intermediate forward.
            for (MessageContentView message : mCurrentForwardedMessage) {
                MessageContentView messageContentView = new MessageContentView();
                messageContentView.setUserOrGroupId(mDeviceUserId);
                messageContentView.setMessageObjectId(mMessageObjectId);
                messageContentView.setTypeId("764F6E65-7E44-4E83-AE29-D3C661C51FB4");
                if (message.getForwardedMessageId() != null) {
                    messageContentView.setForwardedMessageId(message.getForwardedMessageId());
                } else {
                    messageContentView.setForwardedMessageId(message.getId());
                }
                sendMessage(messageContentView);

            }
        }
        disableCurrentOperationAboveMessages();
        disableForwardWidget();

    }

    @Override
    public void onAttachClicked() {
        // Hiding an open sheet before show makes a second tap reopen it rather than leave it as it
        // was.
        if (attachmentBottomSheet.isShowing()) {
            attachmentBottomSheet.hide();
        }
        attachmentBottomSheet.show();
    }

    @Override
    public void onAttachmentRemoved() {
        // Dropping the pending message means the next send builds a fresh text message in
        // onSendClicked.
        mCurrentMessage = null;
    }


    @Override
    public void onStickerClicked(Sticker sticker) {
        // A sticker is sent at once, with its id and image location, and does not wait for the
        // send button.
        MessageContentView messageContentView = new MessageContentView();
        messageContentView.setUserOrGroupId(mDeviceUserId);
        messageContentView.setMessageObjectId(mMessageObjectId);
        messageContentView.setTypeId("3336AEDB-F469-4AFD-828F-153CA20C8E15");
        messageContentView.setAttachId(sticker.getId());
        messageContentView.setAttachLocation(sticker.getImageLocation());
        sendMessage(messageContentView);

    }

    @Override
    public void onPickEmptyAttachment() {
        showError(R.string.common_error_picked_file_not_found);
    }

    /**
     * Only the first picked photo is used, and an empty list throws on get(0). The photo already
     * exists on the server, so progress is set straight to 100 and the message waits in
     * mCurrentMessage for the send button.
     */
    @Override
    public void onUserPhotoPicked(@NonNull ArrayList<UserPhoto> data) {
        UserPhoto pickedPhoto = data.get(0);
        mCurrentMessage = new MessageContentView(mDeviceUserId, mMessageObjectId, "8C4FEE7B-53C2-4598-99B0-88D5643FE77B");
        mCurrentMessage.setAttachId(pickedPhoto.getId());
        mCurrentMessage.setAttachLocation(pickedPhoto.getPhotoLocation());
        mCurrentMessage.setText(mInputPanel.getText());
        mInputPanel.addAttachment(pickedPhoto);
        mInputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(pickedPhoto.getPhotoLocation());

    }

    @Override
    public void onUserVideoPicked(@NonNull ArrayList<UserVideoTrackList> data) {
        UserVideoTrackList pickedVideo = data.get(0);
        // A user video uses the same type id as a picked YouTube video; it also carries the cover
        // and the user name as the attachment name.
        mCurrentMessage = new MessageContentView(mDeviceUserId, mMessageObjectId, "B2E9935B-3CD2-4430-A7D8-D47378439F4A");
        mCurrentMessage.setAttachId(pickedVideo.getId());
        mCurrentMessage.setAttachLocation(pickedVideo.getLocation());
        mCurrentMessage.setAttachCover(pickedVideo.getCoverLocation());
        mCurrentMessage.setAttachName(pickedVideo.getUserName());
        mCurrentMessage.setText(mInputPanel.getText());
        mInputPanel.addAttachment(pickedVideo);
        mInputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(pickedVideo.getCoverLocation());
    }

    @Override
    public void onMultipleImagePicked(@NonNull ArrayList<Uri> data) {
        // The panel gets an attachment with no object while the image uploads; once the upload
        // answers, onPhotoPicked adds the created Photo and builds the message. Only the first Uri
        // is previewed and uploaded.
        mInputPanel.addAttachment(null);
        Uri image = data.get(0);
        setInputPanelAttachmentPreview(image);
        uploadAndSendPickedImage(data.get(0));
    }

    @Override
    public void onCameraCapturePicked(@Nullable Uri data) {
        showToast(R.string.common_not_implement_text_content);
    }

    @Override
    public void onYouTubeVideoPicked(@NonNull ArrayList<YoutubeVideo> data) {
        YoutubeVideo pickedVideo = data.get(0);
        // A YouTube video has no attach id; the video URL, thumbnail and name are what the message
        // carries.
        mCurrentMessage = new MessageContentView(mDeviceUserId, mMessageObjectId, "B2E9935B-3CD2-4430-A7D8-D47378439F4A");
        mCurrentMessage.setAttachLocation(pickedVideo.getUrl());
        mCurrentMessage.setAttachCover(pickedVideo.getImgUrl());
        mCurrentMessage.setAttachName(pickedVideo.getName());
        mCurrentMessage.setText(mInputPanel.getText());
        mInputPanel.addAttachment(pickedVideo);
        mInputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(pickedVideo.getImgUrl());
    }

    @Override
    public void onFilePicked(@Nullable Uri data) {
        showToast(R.string.common_not_implement_text_content);
    }

    @Override
    public void onUserMusicPicked(@NonNull ArrayList<UserMusicTrackList> data) {
        showToast(R.string.common_not_implement_text_content);
    }

    /**
     * Called after a device image upload succeeds; it builds the pending message from the created
     * Photo just as a user photo pick does.
     */
    public void onPhotoPicked(Photo data) {
        mCurrentMessage = new MessageContentView(mDeviceUserId, mMessageObjectId, "8C4FEE7B-53C2-4598-99B0-88D5643FE77B");
        mCurrentMessage.setAttachId(data.getId());
        mCurrentMessage.setAttachLocation(data.getLocation());
        mCurrentMessage.setText(mInputPanel.getText());
        mInputPanel.addAttachment(data);
        mInputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(data.getLocation());

    }

    @Override
    public void onShowOwnMessageOptionDialog(MessageContentView messageContentView) {
        // An earlier options dialog is dismissed before a new one is created, so only one stays
        // referenced for onPause to close.
        if (dialogOwnMessageOption != null) {
            dialogOwnMessageOption.dismiss();
        }
        // Each option works on the long-pressed message alone; forward and delete wrap it in a
        // one-element list for the list-based methods.
        dialogOwnMessageOption = DialogOwnMessageOption.getInstance(new DialogOwnMessageOption.Callback() {
            @Override
            public void onForward() {
                ArrayList<MessageContentView> list = new ArrayList<>();
                list.add(messageContentView);
                showForwardMessagePicker(list);
            }

            @Override
            public void onSelect() {
                selectMessage(messageContentView);
            }

            @Override
            public void onCopy() {
                copyMessage(messageContentView);
            }

            @Override
            public void OnEdit() {
                editMessage(messageContentView);
            }

            @Override
            public void onDelete() {
                ArrayList<MessageContentView> list = new ArrayList<>();
                list.add(messageContentView);
                deleteMessage(list);
            }
        });
        dialogOwnMessageOption.show(getSupportFragmentManager(), DialogOwnMessageOption.TAG);
    }

    @Override
    public void onShowIncomingMessageOptionDialog(MessageContentView messageContentView) {
        if (dialogIncomingMessageOption != null) {
            dialogIncomingMessageOption.dismiss();
        }
        // Incoming messages get the same options minus edit. The dialog is shown under
        // DialogOwnMessageOption.TAG.
        dialogIncomingMessageOption = DialogIncomingMessageOption.getInstance(new DialogIncomingMessageOption.Callback() {
            @Override
            public void onForward() {
                ArrayList<MessageContentView> list = new ArrayList<>();
                list.add(messageContentView);
                showForwardMessagePicker(list);
            }

            @Override
            public void onSelect() {
                selectMessage(messageContentView);
            }

            @Override
            public void onCopy() {
                copyMessage(messageContentView);
            }

            @Override
            public void onDelete() {
                ArrayList<MessageContentView> list = new ArrayList<>();
                list.add(messageContentView);
                deleteMessage(list);
            }
        });
        dialogIncomingMessageOption.show(getSupportFragmentManager(), DialogOwnMessageOption.TAG);
    }

    @Override
    public void onTryToResendMessage(MessageContentView messageContentView) {
        // The retry reuses the stored message with its original id and time, and does not run
        // sendMessage. A failed send marks it failed again and saves it so the row can offer
        // another retry.
        PostUserData userData = new PostUserData(mDeviceUserId, appPrefs.getToken(), messageContentView);
        try {
            trySendUserData(userData);
        } catch (Exception e) {
            showNetworkErrorSnackbar(recyclerView);
            messageContentView.setSendingFailed(true);
            mViewModel.saveMessageContentView(messageContentView);
        }


    }

    @Override
    public void onSelectModeStateChange(boolean enabled) {
        // Leaving select mode also resets edit and delete state, clears the input text and brings
        // back the main toolbar.
        if (enabled) {
            mAdapter.enableSelectMode();
            showMultipleSelectModeToolbar();
        } else {
            mAdapter.disableSelectMode();
            disableCurrentOperationAboveMessages();
        }
    }

    @Override
    public void openPost(String postObjectId) {
        openSinglePostActivity(postObjectId);
    }

    @Override
    public void openImage(String url) {
        openSimplePhotoViewerActivity(url);
    }

    @Override
    public void showForwardMessagePicker(List<MessageContentView> forwardedMessages) {
        // The chosen messages are copied into mCurrentForwardedMessage before the picker opens;
        // onDialogForForwardPicked later passes them as an extra to the target dialog.
        mCurrentForwardedMessage = new ArrayList<>(forwardedMessages);
        ActivityPickerHelper.callDialogPickerActivity(this);
    }

    @Override
    public void forwardMessages(@NonNull List<MessageContentView> forwardedMessages) {
        // An empty list shows an error and clears both the pending operation and the forward
        // widget instead of showing the widget.
        if (forwardedMessages.size() == 0) {
            showError(R.string.error_forward_nothing);
            disableCurrentOperationAboveMessages();
            disableForwardWidget();
        } else {
            setVisibleForwardWidget();
            // For several messages the widget shows the count and the distinct sender names, with
            // the device user's own messages labelled with the "you" string. Names are
            // deduplicated in a HashSet, so their order is not fixed: senders Ann, Ann and the
            // device user give "you" and Ann joined by one comma, in either order.
            if (forwardedMessages.size() > 1) {
                ivForwardFileIcon.setVisibility(View.GONE);
                tvForwardMessageText.setText(getString(R.string.label_froward_message_count) + forwardedMessages.size());
                StringBuilder sb = new StringBuilder();
                HashSet<String> senderNames = new HashSet<>();
                for (MessageContentView message : forwardedMessages) {
                    if (message.getUserOrGroupId().equalsIgnoreCase(mDeviceUserId)) {
                        senderNames.add(getString(R.string.label_you));
                    } else {
                        senderNames.add(message.getUserOrGroupName());
                    }
                }
                ArrayList<String> list = new ArrayList<>(senderNames);
                for (String name : list) {
                    // The list comes from a set and holds no duplicates, so indexOf finds each
                    // name's own position and only the final name is written without a trailing
                    // comma.
                    boolean isLastIndex = list.indexOf(name) >= list.size() - 1 ? true : false;

                    if (isLastIndex) {
                        sb.append(name);
                    } else {
                        sb.append(name).append(",");
                    }

                }
                tvForwardFromName.setText(sb.toString());
            } else {
                MessageContentView messageContentView = forwardedMessages.get(0);
                tvForwardFromName.setText(messageContentView.getUserOrGroupName());
                // A single message whose type id matches the text or forward ids used in
                // onSendClicked shows its text, or the inner forwarded message's text when it has
                // one. Any other type shows the file icon and the attached-file label.
                if (messageContentView.getTypeId().equalsIgnoreCase("35D40AC9-D089-4A48-BEA5-98E88383BAC7") || (messageContentView.getTypeId().equalsIgnoreCase("764F6E65-7E44-4E83-AE29-D3C661C51FB4"))) {
                    ivForwardFileIcon.setVisibility(View.GONE);
                    if (messageContentView.getForwardedMessage() != null) {
                        tvForwardMessageText.setText(messageContentView.getForwardedMessage().getText());
                    } else {
                        tvForwardMessageText.setText(messageContentView.getText());
                    }

                } else {
                    ivForwardFileIcon.setVisibility(View.VISIBLE);
                    ivForwardFileIcon.setImageDrawable(icFileMidGray);
                    tvForwardMessageText.setText(R.string.label_attached_file);
                }
            }
            // Forwarding needs no typed text, so the send button is enabled even with an empty
            // input.
            mInputPanel.setSendButtonEnabled(true);
        }
    }


    /**
     * A shared post only fills the widget with the author and a hint; the post itself is turned
     * into a message when send is pressed.
     */
    private void forwardPost(PostObject mPostObject) {
        setVisibleForwardWidget();
        ivForwardFileIcon.setVisibility(View.VISIBLE);
        ivForwardFileIcon.setImageDrawable(icPostMidGray);
        tvForwardFromName.setText(mPostObject.getAuthorName());
        tvForwardMessageText.setText(R.string.forwarded_post_hint_text);
        mInputPanel.setSendButtonEnabled(true);

    }

    /**
     * The photo forms hide the message text line and put the hint in the name line;
     * setVisibleForwardWidget makes the text line visible again the next time it runs.
     */
    private void forwardUserPhoto(UserPhoto mIncomingUserPhoto) {
        setVisibleForwardWidget();
        ivForwardFileIcon.setVisibility(View.VISIBLE);
        ivForwardFileIcon.setImageDrawable(icAttachPhoto);
        tvForwardFromName.setText(R.string.forwarded_user_photo_hint_text);
        tvForwardMessageText.setVisibility(View.GONE);
        mInputPanel.setSendButtonEnabled(true);

    }

    private void forwardPostContentUserPhoto(PostContent mIncomingPostImageContent) {
        setVisibleForwardWidget();
        ivForwardFileIcon.setVisibility(View.VISIBLE);
        ivForwardFileIcon.setImageDrawable(icAttachPhoto);
        tvForwardFromName.setText(R.string.forwarded_user_photo_hint_text);
        tvForwardMessageText.setVisibility(View.GONE);
        mInputPanel.setSendButtonEnabled(true);
    }

    @Override
    public void selectMessage(@NonNull MessageContentView messageContentView) {
        // A negative position from the adapter means the message was not found, so the list is not
        // scrolled.
        mAdapter.enableSelectMode();
        showMultipleSelectModeToolbar();
        int selectedPosition = mAdapter.selectMessage(messageContentView);
        if (selectedPosition >= 0) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void copyMessage(@Nullable MessageContentView... messageContentViews) {
        // The varargs array is null only when null is passed explicitly; an empty selection gives
        // an empty array and copies an empty string.
        if (messageContentViews == null) {
            showError(R.string.error_nothing_selected);
        } else {
            ArrayList<MessageContentView> list = new ArrayList<>(Arrays.asList(messageContentViews));
            // Sorting uses MessageContentView's own ordering. previousSenderName starts at the
            // no-name label, so the first message always gets a header line.
            Collections.sort(list);
            StringBuilder sb = new StringBuilder();
            String previousSenderName = getString(R.string.label_no_name);
            for (MessageContentView messageContentView : list) {
                TimeStampInfo stampInfo = TimeStampInfo.opt(getApplicationContext(), messageContentView.getCreatedOn());
                String currentSenderName = messageContentView.getUserOrGroupName();
                // Runs of messages from one sender share one header. Ann, Ann, Bob gives "Ann,
                // [time date]", a blank line, the first text, a blank line, the second text, a
                // blank line, then Bob's header and text; every message is followed by one empty
                // line.
                if (previousSenderName != null && previousSenderName.equals(currentSenderName)) {
                    sb.append(messageContentView.getText()).append("\n");
                } else {
                    sb.append(currentSenderName).append(",  ").append("[").append(stampInfo.simpleTime).append(" ").append(stampInfo.simpleDate).append("]").append("\n").append("\n").append(messageContentView.getText()).append("\n");
                }
                sb.append("\n");
                previousSenderName = currentSenderName;
            }
            // A missing clipboard service only shows the not-copied toast; select mode is cleared
            // either way.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.label_text_copy), sb.toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, R.string.label_text_copy_to_clipboard, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this, R.string.error_text_not_copy, Toast.LENGTH_SHORT)
                        .show();
            }
            disableCurrentOperationAboveMessages();
        }

    }

    @Override
    public void editMessage(MessageContentView messageContentView) {
        // The edited message is kept until the next send or cancel; onSendClicked checks it before
        // the incoming share fields.
        mCurrentEditedMessage = messageContentView;
        showEditMessageToolbar();
        mInputPanel.setText(messageContentView.getText());
    }

    @Override
    public void deleteMessage(List<MessageContentView> messageContentViews) {
        // Without a loaded dialog header the private/group choice cannot be made, so nothing is
        // stored or shown.
        if (mCurrentMessageObjectView == null) {
            Toast.makeText(BaseMessagingActivity.this, R.string.delete_message_failed_dialog_not_found_error, Toast.LENGTH_SHORT).show();
            return;
        }
        mCurrentDeleteMessages = new ArrayList<>(messageContentViews);
        int messageForDeleteSize = mCurrentDeleteMessages.size();
        boolean onlyOwnMessage = true;
        // onlyOwnMessage stays true only if every message's sender matches the device user,
        // ignoring case; an empty list leaves it true, but the size check below catches that
        // first.
        for (MessageContentView message : mCurrentDeleteMessages) {
            if (!message.getUserOrGroupId().equalsIgnoreCase(mDeviceUserId)) {
                onlyOwnMessage = false;
            }
        }
        // Empty list: error toast. Private dialog, all own: the single or multiple dialog, which
        // offers deleting for everyone and names the other person. Private or group with someone
        // else's message: the simple dialog, which always deletes with deleteForAll false. Group,
        // all own: the group dialog.
        if (messageForDeleteSize <= 0) {
            Toast.makeText(BaseMessagingActivity.this, R.string.delete_message_failed_message_list_empty, Toast.LENGTH_SHORT).show();
            disableCurrentOperationAboveMessages();
        } else if (mCurrentMessageObjectView.isPrivate()) {
            // The other person's name is the last participant whose id differs from the device
            // user; this check is case-sensitive, unlike the ones around it, and it stays empty if
            // no participant differs.
            String interlocutorName = "";
            for (MessageParticipant participant : mCurrentMessageObjectView.getParticipants()) {
                if (!Objects.equals(participant.getUserOrGroupId(), mDeviceUserId)) {
                    interlocutorName = participant.getFullName();
                }
            }
            if (onlyOwnMessage) {
                switch (messageForDeleteSize) {
                    case 1:
                        dialogDeleteSingleOwnMessage = DialogDeleteSingleOwnMessage.getInstance(interlocutorName, dialogDeleteSingleOwnMessageCallback);
                        dialogDeleteSingleOwnMessage.show(getSupportFragmentManager(), DialogDeleteSingleOwnMessage.TAG);
                        break;
                    default:
                        dialogDeleteMultipleOwnMessage = DialogDeleteMultipleOwnMessage.getInstance(interlocutorName, dialogDeleteMultipleOwnMessagesCallback);
                        dialogDeleteMultipleOwnMessage.show(getSupportFragmentManager(), DialogDeleteMultipleOwnMessage.TAG);
                        break;
                }

            } else {
                dialogDeleteMessageSimple = DialogDeleteMessageSimple.getInstance(dialogDeleteSimpleCallback);
                dialogDeleteMessageSimple.show(getSupportFragmentManager(), DialogDeleteMessageSimple.TAG);
            }

        } else {
            if (onlyOwnMessage) {
                dialogDeleteMultipleOwnMessageInGroup = DialogDeleteMultipleOwnMessageInGroup.getInstance(dialogDeleteMultipleOwnMessageInGroupCallback);
                dialogDeleteMultipleOwnMessageInGroup.show(getSupportFragmentManager(), DialogDeleteMultipleOwnMessageInGroup.TAG);
            } else {
                dialogDeleteMessageSimple = DialogDeleteMessageSimple.getInstance(dialogDeleteSimpleCallback);
                dialogDeleteMessageSimple.show(getSupportFragmentManager(), DialogDeleteMessageSimple.TAG);
            }
        }
    }


    /**
     * Showing the widget hides the attachment button and clears any attachment, so a forward
     * cannot be sent together with a new attachment.
     */
    private void setVisibleForwardWidget() {
        llForwardMessageContainer.setVisibility(View.VISIBLE);
        tvForwardMessageText.setVisibility(View.VISIBLE);
        ivForwardFileIcon.setVisibility(View.VISIBLE);
        mInputPanel.setAttachmentButtonVisible(false);
        mInputPanel.clearAttachment();
    }

    private void setInvisibleForwardWidget() {
        llForwardMessageContainer.setVisibility(View.GONE);
    }

    /**
     * Resets every in-list operation at once: select mode, edit, pending deletes and the toolbar.
     * The input text is cleared too, but forward state is kept; that is reset only by
     * disableForwardWidget.
     */
    private void disableCurrentOperationAboveMessages() {
        mAdapter.disableSelectMode();
        showMainToolbar();
        mInputPanel.setText(null);
        mCurrentEditedMessage = null;
        mCurrentDeleteMessages = null;
    }

    /**
     * Dropping all four forward sources sends onSendClicked back to its normal branches.
     */
    private void disableForwardWidget() {
        mCurrentForwardedMessage = null;
        mIncomingPostObject = null;
        mIncomingUserPhoto = null;
        mIncomingPostImageContent = null;
        setInvisibleForwardWidget();
    }

    @Override
    public void onDeleteCancel() {
        disableCurrentOperationAboveMessages();
    }

    @Override
    public void onDeleteAccept(boolean deleteForAll) {
        // Each id is sent to the server. Messages never marked as sent are also removed from local
        // storage at once, since the server has no copy of them to delete. The pending state is
        // reset in finally whether or not the websocket send worked.
        if (mCurrentDeleteMessages != null) {
            if (mCurrentMessageObjectView == null) {
                Toast.makeText(this, R.string.error_message_dialog_not_found, Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<String> ids = new ArrayList<>();
                for (MessageContentView message : mCurrentDeleteMessages) {
                    ids.add(message.getId());
                    if (!message.isSended()) {
                        mViewModel.deleteMessageContentView(message);
                    }
                }
                DeleteUserData deleteUserData = new DeleteUserData(mDeviceUserId, appPrefs.getToken(), mCurrentMessageObjectView.getId(), ids, deleteForAll);
                if (mWebsocketService == null) {

                    try {
                        throw new WebsocketNotBoundException();
                    } catch (WebsocketNotBoundException e) {
                        showError(R.string.delete_message_failed);
                    }
                }
                try {
                    trySendUserData(deleteUserData);
                } catch (Exception e) {
                    showError(R.string.delete_message_failed);
                } finally {
                    disableCurrentOperationAboveMessages();
                }
            }
        }

    }

    @Override
    public void onUserPhotoSelect() {
        // Library picks go through the bottom sheet with a count of 1, which fits the pick
        // callbacks above that read only the first item.
        attachmentBottomSheet.onUserPhotoSelect(this, 1);

    }

    @Override
    public void onUserVideoSelect() {
        attachmentBottomSheet.onUserVideoSelect(this, 1);
    }

    @Override
    public void onUserMusicSelect() {
        attachmentBottomSheet.onUserMusicSelect(this, 1);
    }

    @Override
    public void onYouTubeVideoSelect() {
        attachmentBottomSheet.onYouTubeVideoSelect(this, 1);
    }

    /**
     * Device storage needs READ_EXTERNAL_STORAGE. With it the image picker opens at once; without
     * it a callback is set and the request runs, and the picker opens only if this permission is
     * granted.
     */
    @Override
    public void onDeviceImageSelect() {
        attachmentBottomSheet.hide();
        if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            attachmentBottomSheet.onDeviceImageSelect(this);
        } else {
            setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onPermissionGranted(String permission) {
                    if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        attachmentBottomSheet.onDeviceImageSelect(BaseMessagingActivity.this);
                        attachmentBottomSheet.hide();
                    }
                }

                @Override
                public void onPermissionDenied(String permission) {
                    if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        attachmentBottomSheet.hide();
                        showError(R.string.common_error_permission_denied);
                    }
                }
            });
            executePermissionRequest();
        }
    }

    /**
     * Same permission flow as the image pick, but the sheet was already hidden above and the
     * callbacks do not hide it again.
     */
    @Override
    public void onDeviceFileSelect() {
        attachmentBottomSheet.hide();
        if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            attachmentBottomSheet.onDeviceFileSelect(this);
        } else {
            setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onPermissionGranted(String permission) {
                    if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        attachmentBottomSheet.onDeviceFileSelect(BaseMessagingActivity.this);
                    }
                }

                @Override
                public void onPermissionDenied(String permission) {
                    if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showError(R.string.common_error_permission_denied);
                    }
                }
            });
            executePermissionRequest();
        }
    }

    private void sendMessage(MessageContentView messageContentView) {

        // The timestamp is in seconds. When the list has a last item, the new message gets that
        // item's time plus one, so it sorts after it: a last item at 500 gives 501, even if the
        // device clock is behind.
        long createdOn = System.currentTimeMillis() / 1000;
        if (mAdapter.getLastItem() != null) {
            createdOn = mAdapter.getLastItem().getCreatedOn() + 1;
        }
        messageContentView.setCreatedOn(createdOn);

        // A random UUID becomes the local id, and the message is saved unsent before sending, so
        // it appears in the list at once. A failed send marks it failed and saves it again; the
        // input text is cleared in both cases.
        messageContentView.setId(UUID.randomUUID().toString());
        messageContentView.setSended(false);
        mViewModel.saveMessageContentView(messageContentView);
        PostUserData userData = new PostUserData(mDeviceUserId, appPrefs.getToken(), messageContentView);
        try {
            trySendUserData(userData);
        } catch (Exception e) {
            showNetworkErrorSnackbar(recyclerView);
            messageContentView.setSendingFailed(true);
            mViewModel.saveMessageContentView(messageContentView);
        } finally {
            mInputPanel.setText("");
        }
    }

    /**
     * Variant that handles its own failures: an unbound service or a disconnect shows the network
     * snackbar and nothing is thrown back to the caller.
     */
    private void sendUserData(BaseUserData userData) {
        if (mWebsocketService == null) {
            try {
                throw new WebsocketNotBoundException();
            } catch (WebsocketNotBoundException e) {
                showNetworkErrorSnackbar(recyclerView);
            }
        } else {
            try {
                mWebsocketService.trySendStringMessage(mGson.toJson(userData));
            } catch (WebsocketDisconnectException e) {
                showNetworkErrorSnackbar(recyclerView);
            }

        }
    }

    /**
     * Variant that throws instead, so sendMessage, the retry and onDeleteAccept can mark their own
     * failure state.
     */
    private void trySendUserData(BaseUserData userData) throws Exception {
        if (mWebsocketService != null) {
            mWebsocketService.trySendStringMessage(mGson.toJson(userData));
        } else {
            throw new WebsocketNotBoundException();
        }
    }

    private void sendReadDialogNotification() {
        // The read notification is sent only when both the dialog header and the websocket service
        // are ready; otherwise it is skipped.
        if (mCurrentMessageObjectView != null && mWebsocketService != null) {
            mWebsocketService.sendReadNotification(mMessageObjectId);
        }
    }

    private void uploadAndSendPickedImage(Uri uri) {
        if (mDownloadAlbumId == null) {
            showError("Upload file destination not found");
        } else {
            String compressFilePath;
            try {
                // The image is compressed within 960 by 960 before upload. Its progress stream
                // drives the panel's progress bar, and the upload response then feeds
                // onPhotoPicked. A failure while preparing the file shows the pick error instead.
                compressFilePath = ImageScalingUtilities.compress(this, FileAttachmentHelper.getPath(this, uri), 960, 960);
                Pair<MultipartBody.Part, ProgressRequestBodyObservable> pair = FileUploader.prepareUploadImagePart(this, compressFilePath);
                MultipartBody.Part part = pair.first;
                ProgressRequestBodyObservable progressObservable = pair.second;
                progressObservable.
                        getProgressSubject()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(progress -> mInputPanel.setAttachmentUploadProgress(Math.round(progress)),
                                throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_file_upload_failed, recyclerView));
                exchangeApi.postImageDataReturnPhoto(deviceUserId, part)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe((response -> {
                            // An empty or missing body counts as a failed upload; otherwise only
                            // the first returned Photo is used.
                            List<Photo> body = response.body();
                            if (body == null || body.size() == 0) {
                                showError(R.string.common_error_file_upload_failed);
                            } else {
                                Photo createdPhoto = body.get(0);
                                onPhotoPicked(createdPhoto);
                            }
                        }), throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_file_upload_failed, recyclerView));
            } catch (Exception e) {
                showError(R.string.common_error_file_pick_failed);
            }

        }
    }

    private void loadDownloadAlbum() {
        photoApi.getDefaultPhotoalbum(deviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe((response) -> {
                            // Failed responses and null bodies leave the album id unchanged, so
                            // uploads stay blocked until a later resume loads it.
                            if (response.isSuccessful()) {
                                UserPhotoAlbum body = response.body();
                                if (body != null) {
                                    mDownloadAlbumId = body.getId();
                                }
                            }
                        },
                        throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, getString(R.string.error_load_download_album_failed), recyclerView));
    }

    private void applyMessagesChanges() {
        if (mCurrentMessageObjectView != null) {
            // The stored last-open time is passed in, so this must run before updateDialogOpenDate
            // overwrites it.
            mViewModel.applyMessagingChanges(mCurrentMessageObjectView.getId(), mDeviceUserId, mCurrentMessageObjectView.getLastOpenDate());
        }
    }

    private void updateDialogOpenDate() {
        if (mCurrentMessageObjectView != null) {
            // Open time is stored in seconds, like the message timestamps in sendMessage.
            mCurrentMessageObjectView.setLastOpenDate(new Date().getTime() / 1000);
            mViewModel.saveMessageObject(mCurrentMessageObjectView);
        }
    }

    private final ResourceObserverImpl<MessageObjectView> messageObjectObserver = new ResourceObserverImpl<MessageObjectView>() {
        @Override
        protected void onLoading(@Nullable MessageObjectView data) {
            startRefresh();
        }

        @Override
        protected void onSuccess(@Nullable MessageObjectView data) {

            // The header is stored even when null, which turns the null checks elsewhere back on.
            mCurrentMessageObjectView = data;
            if (data != null) {
                if (data.isPrivate()) {
                    updatePrivateDialogToolbarInfo(data);
                } else {
                    updateGroupDialogInfo(data);
                }
            }
            // The read notification, applying changes and updating the open date run together on
            // the first success only; the flag is set even if the notification was skipped because
            // the service was not bound yet.
            if (!isUpdated()) {
                sendReadDialogNotification();
                applyMessagesChanges();
                updateDialogOpenDate();
                setUpdated(true);
            }
            stopRefresh();
        }

        @Override
        protected void onError(Throwable error) {
            stopRefresh();
            if (error instanceof NetworkException) {
                showNetworkErrorSnackbar(recyclerView);
            } else {
                Toast.makeText(getApplicationContext(), R.string.dialog_load_failed, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onNullableResource() {
            stopRefresh();
        }

        @Override
        protected void onEmptyData(Resource<MessageObjectView> emptyResource) {
            stopRefresh();
        }
    };

    private final ResourceObserverImpl<List<MessageContentView>> messageContentListObserver = new ResourceObserverImpl<List<MessageContentView>>() {
        @Override
        protected void onLoading(@Nullable List<MessageContentView> data) {
            startRefresh();
        }

        @Override
        protected void onNullableResource() {
            stopRefresh();
        }

        @Override
        protected void onEmptyData(Resource<List<MessageContentView>> emptyResource) {
            stopRefresh();
        }

        // Each successful load replaces the whole list; stopRefresh then clears the manual-refresh
        // flag for the next update.
        @Override
        protected void onSuccess(@Nullable List<MessageContentView> data) {
            updateMessageContentList(data);
            stopRefresh();
        }

        @Override
        protected void onError(Throwable error) {
            stopRefresh();
            if (error instanceof NetworkException) {
                showNetworkErrorSnackbar(recyclerView);
            } else {
                showError(R.string.error_load_messages_failed);
            }

        }
    };

    private void updateMessageContentList(List<MessageContentView> data) {
        // The data is sorted in place, so the adapter and the header decoration receive the same
        // ordered list.
        Collections.sort(data);
        mAdapter.setDataSet(data);
        itemDecoration.setDataList(data);
        // Loads that are not manual jump to the newest message, so an older-page load or a swipe
        // refresh keeps the user's place.
        if (!isRefreshManually) {
            scrollToLastMessage();
        }
    }

    private void updatePrivateDialogToolbarInfo(MessageObjectView data) {
        // A dialog whose only participant is the device user shows that user's own name, last-seen
        // text and avatar. Otherwise the first participant who is not the device user fills the
        // header and the loop returns.
        if (data.getParticipants().size() == 1 && data.getParticipants().get(0).getUserOrGroupId().equalsIgnoreCase(mDeviceUserId)) {
            tvTitle.setText(data.getParticipants().get(0).getFullName());
            tvSubtitle.setText(DateHelper.getPrivateDialogLastSeen(this, data.getParticipants().get(0).getLastOnlineDate()));
            GlideApp.with(this)
                    .load(data.getParticipants().get(0).getAvatarLocation())
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.placeholder_userpic)
                    .error(R.drawable.placeholder_userpic)
                    .into(ivAvatar);

        } else {

            for (MessageParticipant participant : data.getParticipants()) {
                if (!participant.getUserOrGroupId().equalsIgnoreCase(mDeviceUserId)) {
                    tvTitle.setText(participant.getFullName());
                    tvSubtitle.setText(DateHelper.getPrivateDialogLastSeen(this, participant.getLastOnlineDate()));
                    GlideApp.with(this)
                            .load(participant.getAvatarLocation())
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(R.drawable.placeholder_userpic)
                            .error(R.drawable.placeholder_userpic)
                            .into(ivAvatar);

                    return;
                }
            }
        }

    }

    private void updateGroupDialogInfo(MessageObjectView data) {
        tvTitle.setText(data.getName());
        // Both branches write the same "label count" form; an empty list gives a count of 0.
        if (data.getParticipants().size() == 0) {
            tvSubtitle.setText(getText(R.string.label_participants_count_text_content) + " " + 0);
        } else {
            tvSubtitle.setText(getText(R.string.label_participants_count_text_content) + " " + data.getParticipants().size());
        }
        // With no group picture the placeholder is set directly, without a Glide request.
        if (data.getPicture() != null) {
            GlideApp.with(this)
                    .load(data.getPicture())
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.placeholder_group_pic)
                    .error(R.drawable.placeholder_group_pic)
                    .into(ivAvatar);
        } else {
            ivAvatar.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.placeholder_group_pic));
        }
    }

    /**
     * The three toolbars share one slot; each show method makes one visible and the other two
     * invisible.
     */
    private void showMainToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        editToolbar.setVisibility(View.INVISIBLE);
        multipleSelectToolbar.setVisibility(View.INVISIBLE);

    }

    private void showMultipleSelectModeToolbar() {
        multipleSelectToolbar.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.INVISIBLE);
        editToolbar.setVisibility(View.INVISIBLE);

    }

    private void showEditMessageToolbar() {
        editToolbar.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.INVISIBLE);
        multipleSelectToolbar.setVisibility(View.INVISIBLE);

    }

    /**
     * Menu actions map to block, leave dialog and clear history; any other id is reported as not
     * handled.
     */
    public void showPrivateDialogPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.activity_base_messaging_private_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_block:
                    onBlockPrivateDialogInterlocator();
                    return true;
                case R.id.action_delete_dialog:
                    onDeleteDialog();
                    return true;
                case R.id.action_clear_history:
                    onClearDialogMessageHistory();
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }

    private void onBlockPrivateDialogInterlocator() {
        if (mCurrentMessageObjectView == null) {
            Toast.makeText(getApplicationContext(), R.string.dialog_load_failed, Toast.LENGTH_SHORT).show();
        } else {
            //Один и тот же человек,
            if (mCurrentMessageObjectView.getParticipants().size() == 1 && mCurrentMessageObjectView.getParticipants().get(0).getUserOrGroupId().equalsIgnoreCase(mDeviceUserId)) {
                showError(R.string.error_can_not_block_self);
            } else if (mCurrentMessageObjectView.getParticipants().size() != 2) {
                showError(R.string.error_can_not_block_user_wrong_participant_count);
            } else {
                for (MessageParticipant participant : mCurrentMessageObjectView.getParticipants()) {
                    if (!participant.getUserOrGroupId().equalsIgnoreCase(mDeviceUserId)) {
                        // The result LiveData is observed with this activity as owner, so the
                        // success or failure message is delivered only while the screen is active.
                        mViewModel.blockUserForPrivateDialog(mDeviceUserId, participant.getUserOrGroupId())
                                .observe(BaseMessagingActivity.this, resource -> {
                                    if (resource != null) {
                                        if (resource.isSuccess()) {
                                            showToast(getString(R.string.label_user_blocked) + participant.getFullName());
                                        } else {
                                            showError(getString(R.string.error_user_block_failed) + participant.getFullName());
                                        }

                                    }
                                });
                    }
                }
            }
        }
    }

    private void onClearDialogMessageHistory() {
        // Clearing asks the server first; local history is deleted only in the response callback,
        // while errors go to the error handler and leave local data as it is.
        messageApi.clearMessageObjectHistory(mMessageObjectId, getDeviceUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe((response) -> {
                            showToast(R.string.notify_dialog_message_history_clear_success);
                            mViewModel.deleteMessageDialogHistory(mMessageObjectId);
                        },
                        throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_dialog_message_history_clear_failed, recyclerView));
    }

    private void onDeleteDialog() {
        MessageParticipant participantForDelete = null;
        // The device user's own participant entry is needed for its participant id; if several
        // match, the last one is used.
        for (MessageParticipant participant : mCurrentMessageObjectView.getParticipants()) {
            if (participant.getUserOrGroupId().equalsIgnoreCase(mDeviceUserId)) {
                participantForDelete = participant;
            }
        }
        if (participantForDelete != null) {
            // Marking the participant as left on the server comes first; the local dialog is
            // deleted and the screen closed only after the response arrives.
            messageApi.updateMessageParticipantIsLeft(mMessageObjectId, participantForDelete.getId(), mDeviceUserId, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe((response) -> {
                                mViewModel.deleteMessageObjectView(mMessageObjectId);
                                goBack();
                            },
                            throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_message_dialog_left_failed, recyclerView));
        } else {
            showError(R.string.error_message_dialog_left_failed);
        }
    }

    /**
     * The simple dialog has no delete-for-everyone choice, so it always accepts with false; the
     * other three pass on the user's choice.
     */
    private final DialogDeleteMessageSimple.Callback dialogDeleteSimpleCallback = new DialogDeleteMessageSimple.Callback() {
        @Override
        public void onAccept() {
            onDeleteAccept(false);
        }

        @Override
        public void onCancel() {
            onDeleteCancel();
        }
    };

    private final DialogDeleteSingleOwnMessage.Callback dialogDeleteSingleOwnMessageCallback = new DialogDeleteSingleOwnMessage.Callback() {
        @Override
        public void onAccept(boolean deleteForAll) {

            onDeleteAccept(deleteForAll);
        }

        @Override
        public void onCancel() {
            onDeleteCancel();
        }
    };

    private final DialogDeleteMultipleOwnMessage.Callback dialogDeleteMultipleOwnMessagesCallback = new DialogDeleteMultipleOwnMessage.Callback() {
        @Override
        public void onAccept(boolean deleteForAll) {
            onDeleteAccept(deleteForAll);
        }

        @Override
        public void onCancel() {
            onDeleteCancel();
        }
    };

    private final DialogDeleteMultipleOwnMessageInGroup.Callback dialogDeleteMultipleOwnMessageInGroupCallback = new DialogDeleteMultipleOwnMessageInGroup.Callback() {
        @Override
        public void onAccept(boolean deleteForAll) {
            onDeleteAccept(deleteForAll);
        }

        @Override
        public void onCancel() {
            onDeleteCancel();
        }
    };

    private void onDialogForForwardPicked(MessageObjectView messageObjectViewForForward) {
        Intent intent;
        if (messageObjectViewForForward.isPrivate()) {
            intent = new Intent(this, PrivateDialogActivity.class);

        } else {
            intent = new Intent(this, MessageGroupDialogActivity.class);
        }
        // The target dialog gets the same device user id and the pending forward list; its
        // onCreate reads them and calls forwardMessages. This screen is finished before the new
        // one starts.
        intent.putExtra(ARG_MESSAGE_OBJECT_ID, messageObjectViewForForward.getId());
        intent.putExtra(ARG_USER_OR_GROUP_ID, mDeviceUserId);
        intent.putExtra(ARG_FORWARD_MESSAGES, mCurrentForwardedMessage);
        disableCurrentOperationAboveMessages();
        finish();
        startActivity(intent);
    }

    private void setForegroundDialogId(@Nullable String foregroundDialogId) {
        CURRENT_OPENED_DIALOG_ID = foregroundDialogId;
    }

    private void scrollToLastMessage() {
        // The scroll is posted so it runs after the RecyclerView has taken in the new data set;
        // the target is the last index of the adapter's list at that moment.
        recyclerView.post(() -> recyclerView.scrollToPosition(mAdapter.getDataSet().size() - 1));
    }

    private void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Ending any refresh also ends manual mode, so the next automatic update scrolls to the bottom
     * again.
     */
    private void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        isRefreshManually = false;
    }

    /**
     * Loads the URL as a bitmap with center crop and rounds its corners by the 4dp dimension
     * before putting it in the panel's preview; the Uri overload below does the same for local
     * images.
     */
    private void setInputPanelAttachmentPreview(String photoLocation) {
        BitmapImageViewTarget userImageViewTarget = new BitmapImageViewTarget(mInputPanel.getIvAttachmentPreview()) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundImage.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.default_margin_4dp));
                mInputPanel.getIvAttachmentPreview().setImageDrawable(roundImage);
            }
        };
        GlideApp.with(this)
                .asBitmap()
                .load(photoLocation)
                .centerCrop()
                .placeholder(R.drawable.placeholder_attach_photo)
                .into(userImageViewTarget);
    }

    private void setInputPanelAttachmentPreview(Uri photoLocation) {
        BitmapImageViewTarget userImageViewTarget = new BitmapImageViewTarget(mInputPanel.getIvAttachmentPreview()) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundImage.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.default_margin_4dp));
                mInputPanel.getIvAttachmentPreview().setImageDrawable(roundImage);
            }
        };
        GlideApp.with(this)
                .asBitmap()
                .load(photoLocation)
                .centerCrop()
                .placeholder(R.drawable.placeholder_attach_photo)
                .into(userImageViewTarget);
    }

    /**
     * Getter and setter for the once-per-instance flag checked in messageObjectObserver.
     */
    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;

    }

    /**
     * Returns the id from the ARG_USER_OR_GROUP_ID extra; onClearDialogMessageHistory uses it for
     * the clear request.
     */
    public String getDeviceUserId() {
        return mDeviceUserId;
    }
}
