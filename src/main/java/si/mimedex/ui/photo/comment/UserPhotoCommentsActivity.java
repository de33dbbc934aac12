/*
 * Shows the comment thread of one user photo, named by the "ARG_USER_PHOTO_ID" intent extra. It
 * lets the device user create, edit, delete, like, unlike and copy comments, with sticker, photo,
 * video, YouTube or device-image attachments. onResume fetches the upload album, the photo itself
 * and the comments. Every comment the server returns is merged into one set, which is copied,
 * sorted and handed whole to the adapter. The draft lives in two fields: mCurrentComment holds a
 * pending new comment and its attachment, and mEditedComment marks an edit in progress;
 * sendComment picks update or create and then clears both. Network calls are subscribed on the io
 * scheduler and their results delivered on the main thread.
 */
package si.mimedex.ui.photo.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import common.com.emojikeyboard.layout.InputPanelLayout;
import common.com.emojikeyboard.model.Sticker;
import common.com.emojikeyboard.widget.InputPanel;
import common.com.emojikeyboard.widget.InputPanelEventListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.R.string;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.comment.CommentPhoto;
import si.mimedex.domain.like.LikeCommentPhoto;
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.post.dialog.CommentOptionDialogCallback;
import si.mimedex.ui.post.dialog.OptionType;
import si.mimedex.ui.post.dialog.PostCommentOptionDialog;
import si.mimedex.ui.youtube.YoutubeVideo;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.FileAttachmentHelper;
import si.mimedex.util.FileUploader;
import si.mimedex.util.ImageScalingUtilities;
import si.mimedex.util.SoftKeyboardHelper;
import si.mimedex.util.permission.RuntimePermissionHelper;
import si.mimedex.util.picker.PickerResultHandler;
import si.mimedex.widget.AttachmentBottomSheet;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

/**
 * Screen that receives comment actions from its adapter, picker results from PickerResultHandler
 * and source choices from the attachment bottom sheet, all through the three interfaces it
 * implements.
 */
public class UserPhotoCommentsActivity
        extends BaserFragmentInteractionActivity
        implements
        UserPhotoCommentsAdapter.OnCommentActionListener,
        PickerResultHandler.Callback,
        AttachmentBottomSheet.Callback {

    private static final String TAG = UserPhotoCommentsActivity.class.getSimpleName();

    /**
     * The three APIs are filled by the inject call in onCreate, so nothing may use them before
     * that call has run.
     */
    @Inject
    public FileExchangeApi exchangeApi;
    @Inject
    public PhotoApi photoApi;
    @Inject
    public CommentLikeApi commentLikeApi;

    /**
     * Only one toolbar is visible at a time: showEditToolbar and cancelEditComment swap them while
     * a comment is being edited.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editToolbar)
    Toolbar editToolbar;

    @BindView(R.id.recyclerViewComments)
    RecyclerView recyclerViewComments;
    /**
     * The icon, label and their container share one click listener, and the icon also serves as
     * the spinner during a load.
     */
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.viewGroupLoadMore)
    ViewGroup viewGroupLoadMore;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.inputPanelLayout)
    InputPanelLayout inputPanelLayout;
    /**
     * Built in onCreate around a listener that sends text, opens the attachment sheet, drops
     * attachments and posts stickers.
     */
    private InputPanel inputPanel;

    private AttachmentBottomSheet attachmentBottomSheet;
    /**
     * Receives the raw results forwarded from onActivityResult and reports them back through this
     * activity's PickerResultHandler.Callback methods.
     */
    private PickerResultHandler mPickerResultHandler;

    /**
     * Read from the intent extra in onCreate and used as the photo id in every comment created and
     * every load request.
     */
    @NonNull
    private String mUserPhotoId;
    /**
     * Stays null until loadUserPhoto succeeds and is reset by setEmptyDataActivityState; while it
     * is null the comment option dialog is refused.
     */
    @Nullable
    private UserPhoto mCurrentUserPhoto;
    /**
     * Id of the device user's default photo album, set by loadDownloadAlbum;
     * uploadAndSendPickedImage stops with an error while it is null.
     */
    @Nullable
    private String mDownloadAlbumId;
    /**
     * Draft for a new comment, set by the pick and sticker callbacks and cleared after each send
     * or when the attachment is removed.
     */
    @Nullable
    private CommentPhoto mCurrentComment = null;
    /**
     * Non-null only between choosing edit in the option dialog and the end of the update request
     * or a cancel.
     */
    @Nullable
    private CommentPhoto mEditedComment = null;

    private UserPhotoCommentOptionDialog commentOptionDialog;
    /**
     * Holds every comment received in this screen; duplicates are merged by CommentPhoto's equals
     * and hashCode, and the adapter always gets a sorted copy.
     */
    private HashSet<CommentPhoto> mComments = new HashSet<>();
    private UserPhotoCommentsAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar gradient is applied before the content view is set.
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);

        setContentView(R.layout.activity_user_photo_comments);
        // Injection must come before any API use, and binding must come after setContentView so
        // the views exist.
        Application.getAppComponent().inject(this);
        ButterKnife.bind(this);

        // A missing photo id shows the error and closes the screen.
        try {
            mUserPhotoId = getStringArgument(getIntent().getExtras(), "ARG_USER_PHOTO_ID");
        } catch (IncomingArgumentsNotFoundException e) {
            showError(e);
            finish();
        }

        // Both storage permissions are registered with the base activity; READ_EXTERNAL_STORAGE is
        // checked again before device images or files are picked.
        registerPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        registerPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        editToolbar.setNavigationIcon(R.drawable.ic_close_mid_gray_24px);
        // Closing the edit toolbar drops the edit and clears the input text.
        editToolbar.setNavigationOnClickListener(v -> cancelEditComment());

        mAdapter = new UserPhotoCommentsAdapter(this, this);

        // Nested scrolling is off because the list sits inside the NestedScrollView, which does
        // the scrolling; scrollToLastComment therefore scrolls both.
        recyclerViewComments.setHasFixedSize(true);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        recyclerViewComments.setLayoutManager(commentLayoutManager);
        recyclerViewComments.setAdapter(mAdapter);
        recyclerViewComments.setNestedScrollingEnabled(false);
        // When the layout manager reports the end of the list, comments are requested with a since
        // value of 0.
        recyclerViewComments.addOnScrollListener(new EndlessScrollListener(commentLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadComments(0);
            }
        });

        attachmentBottomSheet = new AttachmentBottomSheet(this, this, this);

        // Starts the spinning icon and asks for comments since the adapter's oldest one;
        // loadComments stops the spin in its doFinally.
        View.OnClickListener onLoadMoreListener = v -> {
            animateCommentLoadingView();
            loadComments(mAdapter.getMostOlderComment());
        };
        tvLoadMore.setOnClickListener(onLoadMoreListener);
        ivLoadMore.setOnClickListener(onLoadMoreListener);
        viewGroupLoadMore.setOnClickListener(onLoadMoreListener);

        // Underlines the whole load-more label by spanning from 0 to its length.
        SpannableString content = new SpannableString(tvLoadMore.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvLoadMore.setText(content);


        mPickerResultHandler = new PickerResultHandler(this, this);
        attachmentBottomSheet = new AttachmentBottomSheet(this, this, this);

        inputPanel = new InputPanel(this, new InputPanelEventListener() {
            @Override
            public void onSendClicked() {
                sendComment();
            }

            @Override
            public void onAttachClicked() {
                // A sheet already on screen is hidden before show is called again.
                if (attachmentBottomSheet.isShowing())
                    attachmentBottomSheet.hide();

                attachmentBottomSheet.show();
            }

            @Override
            public void onAttachmentRemoved() {
                // Removing the attachment discards the whole draft, so the next send builds a
                // plain text comment.
                mCurrentComment = null;
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // A sticker is posted at once without pressing send, replacing any pending draft;
                // then the draft, the edit state and the input text are cleared as sendComment
                // does, but the keyboard stays open.
                mCurrentComment = new CommentPhoto(mUserPhotoId, deviceUserId, "3336AEDB-F469-4AFD-828F-153CA20C8E15");
                mCurrentComment.setAttachLocation(sticker.getImageLocation());

                createComment(mCurrentComment);

                mEditedComment = null;
                mCurrentComment = null;
                inputPanel.setText(null);
            }
        });

        // Stickers arrive asynchronously through onStickersLoaded or onStickersLoadFailed.
        loadStickers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refetches the album, the photo and the
        // comments since the oldest one shown, and merges them into the set.
        loadDownloadAlbum();
        loadUserPhoto();
        loadComments(mAdapter.getMostOlderComment());
    }

    @Override
    public void onPause() {
        // The sheet and the option dialog are closed before pausing so neither stays on screen
        // over a paused activity.
        if (attachmentBottomSheet != null) {
            attachmentBottomSheet.hide();
        }
        if (commentOptionDialog != null) {
            commentOptionDialog.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are passed to the picker handler unchecked; any exception
        // it throws becomes a generic file-pick error.
        try {
            mPickerResultHandler.handlePickResult(requestCode, resultCode, data);
        } catch (Exception e) {
            showError(string.common_error_file_pick_failed);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the screen closes so it does not stay over the previous
        // screen.
        SoftKeyboardHelper.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public void goBack() {
        // Routes through onBackPressed so the keyboard is hidden on this path too.
        onBackPressed();
    }

    //region OnCommentActionListener implementation

    @Override
    protected void onStickersLoaded(ArrayList<Sticker> stickers) {
        inputPanel.setStickers(stickers);
    }

    @Override
    protected void onStickersLoadFailed(Throwable throwable) {
        // Failures are reported against the comment list view, with a sticker-specific fallback
        // message.
        handleNetworkExceptionOrShowOwnMessage(throwable, string.app_result_sticker_load_failed, recyclerViewComments);
    }

    @Override
    public void onShowCommentOption(CommentPhoto comment) {
        // Photo first, then comment: the dialog type below needs the photo owner's id, so nothing
        // opens before loadUserPhoto has succeeded.
        if (mCurrentUserPhoto == null) {
            showError(string.error_user_photo_not_found);
        } else if (comment == null) {
            showError(string.error_user_photo_comments_not_found);
        } else {
            if (commentOptionDialog != null) {
                commentOptionDialog.dismiss();
            }

            // Each action closes over the comment that was tapped, so the dialog acts on that
            // comment even if the list is refreshed meanwhile.
            CommentOptionDialogCallback callback = new CommentOptionDialogCallback() {

                @Override
                public void onCopyComment() {
                    // A missing clipboard service is reported as an error instead of throwing.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Text copy", comment.getText());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        showToast(string.common_notify_text_copied_to_clipboard);
                    } else {
                        showError(string.common_error_text_not_copied);
                    }
                }

                @Override
                public void onEditComment() {
                    // Sets edit mode: the next sendComment sees mEditedComment and calls
                    // updateComment instead of creating a comment.
                    mEditedComment = comment;

                    inputPanel.setText(comment.getText());

                    showEditToolbar();
                }

                @Override
                public void onDeleteComment() {
                    deleteComment(comment);
                }

                @Override
                public void onComplaintComment() {
                    // Complaints only show a not-implemented toast.
                    Toast.makeText(UserPhotoCommentsActivity.this, string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
                }
            };

            // Ids are compared ignoring case. The commenter's own comment always gets OWN, whoever
            // owns the photo. Another user's comment gets ANOTHER_ON_OWN_WALL when the device user
            // owns the photo and ANOTHER otherwise. Example: device user "a" on photo owned by
            // "b", comment by "c", gives ANOTHER.
            if (mCurrentUserPhoto.getUserId().equalsIgnoreCase(deviceUserId)) {
                if (comment.getUserId().equalsIgnoreCase(deviceUserId)) {
                    commentOptionDialog = UserPhotoCommentOptionDialog.getInstance(OptionType.OWN, callback);
                    commentOptionDialog.show(getSupportFragmentManager(), PostCommentOptionDialog.TAG);
                } else {
                    commentOptionDialog = UserPhotoCommentOptionDialog.getInstance(OptionType.ANOTHER_ON_OWN_WALL, callback);
                    commentOptionDialog.show(getSupportFragmentManager(), PostCommentOptionDialog.TAG);
                }
            } else {
                if (comment.getUserId().equalsIgnoreCase(deviceUserId)) {
                    commentOptionDialog = UserPhotoCommentOptionDialog.getInstance(OptionType.OWN, callback);
                    commentOptionDialog.show(getSupportFragmentManager(), PostCommentOptionDialog.TAG);
                } else {
                    commentOptionDialog = UserPhotoCommentOptionDialog.getInstance(OptionType.ANOTHER, callback);
                    commentOptionDialog.show(getSupportFragmentManager(), PostCommentOptionDialog.TAG);
                }
            }
        }
    }

    @Override
    public void onLikeComment(CommentPhoto comment) {
        // The like is serialized with the inherited gson instance and posted; the screen updates
        // only after the server answers.
        LikeCommentPhoto like = new LikeCommentPhoto(comment.getId(), deviceUserId);
        String json = gson.toJson(like);

        commentLikeApi.addLikeForCommentPhoto(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // On success the local copy is marked liked and its count goes up by one, for
                    // example 4 to 5, then it is merged and the list is re-sorted.
                    comment.setLiked(true);
                    comment.setQuantityLikes(comment.getQuantityLikes() + 1);

                    mComments.add(comment);
                    onCommentsReceived(comment);
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, string.common_error_simple, scrollView));
    }

    @Override
    public void onUnlikeComment(CommentPhoto comment) {
        // The unlike request names the device user and comment by id instead of sending a JSON
        // body.
        commentLikeApi.removeLikeForCommentPhoto(deviceUserId, comment.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    comment.setLiked(false);

                    mComments.add(comment);
                    // The count drops by one but never below zero: 3 becomes 2, and 0 stays 0.
                    int quantityLikes = 0;
                    if (comment.getQuantityLikes() > 0) {
                        quantityLikes = comment.getQuantityLikes() - 1;
                    }
                    comment.setQuantityLikes(quantityLikes);

                    onCommentsReceived(comment);
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, string.common_error_simple, scrollView));
    }

    @Override
    public void onOpenCommentAuthorProfile(String authorUserId) {
        // Profile and photo viewer opening are delegated to the base activity.
        showDestinationProfileFragmentForId(authorUserId);
    }

    @Override
    public void onOpenImage(String imageUrl) {
        openSimplePhotoViewerActivity(imageUrl);
    }

    //endregion

    //region AttachmentBottomSheet.Callback implementation
    @Override
    public void onPickEmptyAttachment() {
        showError(string.common_error_picked_file_not_found);
    }

    @Override
    public void onUserPhotoPicked(@NonNull ArrayList<UserPhoto> data) {
        // Only the first picked photo is used, and the list must not be empty.
        UserPhoto attachment = data.get(0);
        String photoLocation = attachment.getPhotoLocation();

        // The photo is already on the server, so the draft takes its location directly and the
        // panel's progress is set straight to 100.
        mCurrentComment = new CommentPhoto(mUserPhotoId, deviceUserId, "8C4FEE7B-53C2-4598-99B0-88D5643FE77B", photoLocation);
        inputPanel.addAttachment(attachment);
        inputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(photoLocation);
    }

    @Override
    public void onUserVideoPicked(@NonNull ArrayList<UserVideoTrackList> data) {
        // Only the first video is used; the draft keeps its location, cover and name, and the
        // preview shows the cover image.
        UserVideoTrackList video = data.get(0);

        // The same constant is passed here and for YouTube picks, so videos from both sources are
        // built the same way.
        mCurrentComment = new CommentPhoto(mUserPhotoId, deviceUserId, "B2E9935B-3CD2-4430-A7D8-D47378439F4A", video.getLocation());
        mCurrentComment.setAttachCover(video.getCoverLocation());
        mCurrentComment.setAttachName(video.getUserName());
        inputPanel.addAttachment(video);
        inputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(video.getCoverLocation());
    }

    @Override
    public void onMultipleImagePicked(@NonNull ArrayList<Uri> data) {
        // The panel gets an attachment slot with no model; the local image is previewed at once
        // and its upload starts.
        inputPanel.addAttachment(null);
        Uri image = data.get(0);
        setInputPanelAttachmentPreview(image);
        uploadAndSendPickedImage(image);
    }

    @Override
    public void onCameraCapturePicked(@Nullable Uri data) {
        // Camera captures, files and music are not supported here and only show a not-implemented
        // toast.
        Toast.makeText(this, string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onYouTubeVideoPicked(@NonNull ArrayList<YoutubeVideo> data) {
        YoutubeVideo video = data.get(0);

        // A YouTube pick stores the video URL, its thumbnail as cover and its name, and previews
        // the thumbnail.
        mCurrentComment = new CommentPhoto(mUserPhotoId, deviceUserId, "B2E9935B-3CD2-4430-A7D8-D47378439F4A", video.getUrl());
        mCurrentComment.setAttachCover(video.getImgUrl());
        mCurrentComment.setAttachName(video.getName());
        inputPanel.addAttachment(video);
        inputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(video.getImgUrl());
    }

    @Override
    public void onFilePicked(@Nullable Uri data) {
        Toast.makeText(this, string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserMusicPicked(@NonNull ArrayList<UserMusicTrackList> data) {
        Toast.makeText(this, string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserPhotoSelect() {
        // Each selector opens the matching picker with a limit of 1, matching the single
        // attachment a comment carries.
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

    @Override
    public void onDeviceImageSelect() {
        // The sheet is hidden first; the device picker opens at once if read permission is
        // granted, otherwise only after the request below succeeds.
        attachmentBottomSheet.hide();

        // check if READ_EXTERNAL_STORAGE permission granted
        if (isPermissionGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            attachmentBottomSheet.onDeviceImageSelect(this);
        } else {
            // The callback must be set before executePermissionRequest, since the base activity
            // calls it with the result.
            setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onPermissionGranted(String grantedPermission) {
                    // Only a result for READ_EXTERNAL_STORAGE acts; results for other permissions
                    // are ignored.
                    if (grantedPermission.equalsIgnoreCase(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        attachmentBottomSheet.onDeviceImageSelect(UserPhotoCommentsActivity.this);
                        attachmentBottomSheet.hide();
                    }
                }

                @Override
                public void onPermissionDenied(String deniedPermission) {
                    if (deniedPermission.equalsIgnoreCase(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        attachmentBottomSheet.hide();
                        showError(string.common_error_permission_denied);
                    }
                }
            });

            executePermissionRequest();
        }
    }

    @Override
    public void onDeviceFileSelect() {
        attachmentBottomSheet.hide();

        // check if READ_EXTERNAL_STORAGE permission granted
        if (isPermissionGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            attachmentBottomSheet.onDeviceFileSelect(this);
        } else {
            // Same permission flow as the image selector, but the sheet was already hidden above
            // and is not touched again here.
            setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onPermissionGranted(String grantedPermission) {
                    if (grantedPermission.equalsIgnoreCase(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        attachmentBottomSheet.onDeviceFileSelect(UserPhotoCommentsActivity.this);
                    }
                }

                @Override
                public void onPermissionDenied(String deniedPermission) {
                    if (deniedPermission.equalsIgnoreCase(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showError(string.common_error_permission_denied);
                    }
                }
            });

            executePermissionRequest();
        }
    }
    //endregion

    private void sendComment() {
        // Edit path: the edited comment's text is replaced with the panel text and sent as an
        // update, and any attachment draft is left out.
        if (mEditedComment != null) {
            mEditedComment.setText(inputPanel.getText());
            updateComment(mEditedComment);
        } else {
            // With no attachment draft, a text-only draft is built here.
            if (mCurrentComment == null) {
                mCurrentComment = new CommentPhoto(mUserPhotoId, deviceUserId, "35D40AC9-D089-4A48-BEA5-98E88383BAC7");
            }

            // Text is set only when non-empty, so an attachment sent with no text keeps its text
            // unset rather than getting an empty string.
            if (!TextUtils.isEmpty(inputPanel.getText())) {
                mCurrentComment.setText(inputPanel.getText());
            }

            createComment(mCurrentComment);
        }

        // createComment serializes the comment before it returns, so clearing the draft here does
        // not change the request in flight.
        mEditedComment = null;
        mCurrentComment = null;
        inputPanel.setText(null);
        SoftKeyboardHelper.hideKeyboard(this);
    }

    private void loadDownloadAlbum() {
        // The album id is kept only when the response is successful and has a body; otherwise the
        // field keeps its previous value.
        photoApi.getDefaultPhotoalbum(deviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        UserPhotoAlbum body = response.body();
                        if (body != null)
                            mDownloadAlbumId = body.getId();
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, "Default album load failed", scrollView));
    }

    private void loadUserPhoto() {
        // A missing body, such as from an unsuccessful response, empties the screen; a photo shows
        // the input panel so comments can be written.
        photoApi.getPhotoById(deviceUserId, mUserPhotoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    UserPhoto body = response.body();
                    if (body == null) {
                        showError(string.error_user_photo_not_found);
                        setEmptyDataActivityState();
                    } else {
                        mCurrentUserPhoto = body;
                        inputPanelLayout.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    handleNetworkExceptionOrShowOwnMessage(throwable, string.error_load_user_photo_failed, scrollView);
                    setEmptyDataActivityState();
                });
    }

    private void loadComments(long since) {
        // The spinner is cleared in doFinally, so it stops after success and after errors alike.
        commentLikeApi.getCommentByPhoto(deviceUserId, mUserPhotoId, since)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(this::clearAnimationCommentLoadingView)
                .subscribe(response -> {
                    List<CommentPhoto> body = response.body();
                    // A null body is reported as not found; an empty list is merged and leaves the
                    // shown comments as they were.
                    if (body == null) {
                        showError(string.error_user_photo_comments_not_found);
                    } else {
                        onCommentsReceived(body);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, string.error_user_photo_comments_load_failed, scrollView));
    }

    private void createComment(CommentPhoto comment) {
        String json = gson.toJson(comment);

        // The server's copy of the new comment is the one merged, so its id and fields come from
        // the response, not the draft.
        commentLikeApi.addNewCommentForPhoto(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            CommentPhoto createdComment = response.body();
                            if (createdComment != null) {
                                showToast(string.notify_user_photo_comment_create_success);
                                onCommentsReceived(createdComment);
                                // Scrolls to the end after merging so the new comment is on
                                // screen.
                                scrollToLastComment();
                            } else {
                                showError(string.error_user_photo_comment_create_failed);
                            }
                        },
                        error -> handleNetworkExceptionOrShowOwnMessage(error, string.error_user_photo_comment_create_failed, scrollView));
    }

    private void updateComment(CommentPhoto comment) {
        String json = gson.toJson(comment);

        // doFinally leaves edit mode and clears the input after success or failure, so a failed
        // edit is not kept for retry.
        commentLikeApi.modifiedCommentForPhoto(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(this::cancelEditComment)
                .subscribe(
                        response -> {
                            CommentPhoto updatedComment = response.body();
                            if (updatedComment != null) {
                                showToast(string.notify_user_photo_comment_update_success);
                                onCommentsReceived(updatedComment);
                            } else {
                                showError(string.error_user_photo_comment_update_failed);
                            }
                        },
                        error -> handleNetworkExceptionOrShowOwnMessage(error, string.error_user_photo_comment_update_failed, scrollView));
    }

    private void deleteComment(CommentPhoto comment) {
        // Deletion is by id only; the screen changes only after the server confirms.
        commentLikeApi.removeCommentForPhoto(comment.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            showToast(string.notify_user_photo_comment_delete_success);

                            // The comment is removed from the set by equals, and merging an empty
                            // list then re-sorts and pushes the remaining comments to the adapter.
                            mComments.remove(comment);
                            onCommentsReceived(new ArrayList<>());
                        },
                        error -> handleNetworkExceptionOrShowOwnMessage(error, string.error_user_photo_comment_delete_failed, scrollView));
    }

    /**
     * The picked image is compressed with 960 by 960 as the target size, uploaded to the default
     * album, and the created photo then becomes the attachment.
     */
    private void uploadAndSendPickedImage(Uri uri) {
        if (mDownloadAlbumId == null) {
            showError("Upload file destination not found");
        } else {
            try {
                String compressFilePath = ImageScalingUtilities.compress(this, FileAttachmentHelper.getPath(this, uri), 960, 960);
                Pair<MultipartBody.Part, ProgressRequestBodyObservable> pair = FileUploader.prepareUploadImagePart(this, compressFilePath);
                MultipartBody.Part part = pair.first;
                ProgressRequestBodyObservable progressObservable = pair.second;
                // Upload progress arrives as a number and is rounded for the panel, for example
                // 37.6 shows as 38.
                progressObservable.getProgressSubject()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(
                                percentage -> inputPanel.setAttachmentUploadProgress(Math.round(percentage.floatValue())),
                                e -> handleNetworkExceptionOrShowOwnMessage(e, string.common_error_file_upload_failed, scrollView)
                        );
                // The upload request and the progress stream are separate subscriptions; the
                // progress stream only drives the panel.
                exchangeApi.postImageData(deviceUserId, mDownloadAlbumId, part)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(response -> {
                            List<UserPhoto> responseBody = response.body();
                            // Exactly one photo must come back; an empty or longer list is treated
                            // as an upload failure.
                            if (responseBody != null && responseBody.size() == 1) {
                                UserPhoto createdPhoto = responseBody.get(0);
                                // onUserPhotoPicked then builds the draft from the same server
                                // location, sets progress to 100 and switches the preview to the
                                // server copy.
                                mCurrentComment = new CommentPhoto(mUserPhotoId, deviceUserId, "8C4FEE7B-53C2-4598-99B0-88D5643FE77B", createdPhoto.getPhotoLocation());

                                ArrayList<UserPhoto> list = new ArrayList<>();
                                list.add(createdPhoto);
                                onUserPhotoPicked(list);
                            } else {
                                showError(string.common_error_file_upload_failed);
                            }
                        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, string.common_error_file_upload_failed, scrollView));
            } catch (Exception e) {
                showError(string.common_error_file_pick_failed);
            }
        }
    }

    /**
     * Wraps a single comment so likes, creates and updates share the merge path below.
     */
    private void onCommentsReceived(CommentPhoto data) {
        ArrayList<CommentPhoto> list = new ArrayList<>();
        list.add(data);
        onCommentsReceived(list);
    }

    /**
     * Merges into the set, copies it to a list, sorts by CommentPhoto's natural order and replaces
     * the adapter's whole data set, so the display stays sorted however the comments arrived.
     */
    private void onCommentsReceived(List<CommentPhoto> data) {
        mComments.addAll(data);
        ArrayList<CommentPhoto> list = new ArrayList<>(mComments);
        // sort array in order defined at CommentPhoto#compareTo
        Collections.sort(list);
        mAdapter.setDataSet(list);
    }

    /**
     * Loads a server image as a bitmap with center crop and a placeholder; the target replaces
     * Glide's default drawable with one rounded by the default_margin_4dp dimension.
     */
    private void setInputPanelAttachmentPreview(String photoLocation) {
        BitmapImageViewTarget userImageViewTarget = new BitmapImageViewTarget(inputPanel.getIvAttachmentPreview()) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundImage.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.default_margin_4dp));
                inputPanel.getIvAttachmentPreview().setImageDrawable(roundImage);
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
     * Same rounded preview as the String overload, for local images still being uploaded.
     */
    private void setInputPanelAttachmentPreview(Uri photoLocation) {
        BitmapImageViewTarget userImageViewTarget = new BitmapImageViewTarget(inputPanel.getIvAttachmentPreview()) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundImage.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.default_margin_4dp));
                inputPanel.getIvAttachmentPreview().setImageDrawable(roundImage);
            }
        };

        GlideApp.with(this)
                .asBitmap()
                .load(photoLocation)
                .centerCrop()
                .placeholder(R.drawable.placeholder_attach_photo)
                .into(userImageViewTarget);
    }

    private void showEditToolbar() {
        editToolbar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the main toolbar's space in the layout while the edit toolbar is shown.
        toolbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Used by the edit toolbar's close button, by updateComment's doFinally and by
     * setEmptyDataActivityState; it also clears any typed text.
     */
    private void cancelEditComment() {
        mEditedComment = null;
        inputPanel.setText(null);

        editToolbar.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

    private void scrollToLastComment() {
        // Both scrolls are posted so they run after the adapter's new data has been laid out; the
        // list scroll targets the last index of the adapter's data set.
        recyclerViewComments.post(() -> recyclerViewComments.scrollToPosition(mAdapter.getDataSet().size() - 1));
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Resets the screen when the photo can't be loaded: drops edit and draft state, empties the
     * set and adapter, and hides the input panel so no comment can be sent.
     */
    private void setEmptyDataActivityState() {
        cancelEditComment();

        mCurrentUserPhoto = null;
        mComments = new HashSet<>();
        mCurrentComment = null;
        mEditedComment = null;

        mAdapter.clearDataSet();
        inputPanelLayout.setVisibility(View.GONE);
    }

    private void animateCommentLoadingView() {
        // One full turn around the icon's center each 1000 ms, at constant speed, repeating until
        // clearAnimationCommentLoadingView is called.
        RotateAnimation rotate = new RotateAnimation(
                0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        ivLoadMore.startAnimation(rotate);
    }

    private void clearAnimationCommentLoadingView() {
        // Called from loadComments' doFinally, so the spinner stops when each load finishes.
        ivLoadMore.clearAnimation();
    }
}
