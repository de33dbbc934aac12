/*
 * Shows one post and its comment thread, loaded by the id in the ARG_POST_ID extra, and lets the
 * device user like, edit, delete, repost or report the post and create, edit, like or delete
 * comments with text, stickers or media attachments. A ProfileViewModel holds the data: observers
 * attached in onStart and removed in onStop receive the post and the comment pages that onResume
 * requests. Comment changes are merged into the mCommentList set and redrawn, sorted, by
 * putCommentsInAdapter. Attachments flow from AttachmentBottomSheet through PickerResultHandler
 * into the picked callbacks, which build mCurrentComment for sendComment to publish. Editing a
 * comment sets mEditedComment and swaps in the edit toolbar until sendComment or cancelEditComment
 * clears it.
 */
package si.mimedex.ui.post;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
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
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.comment.CommentPost;
import si.mimedex.domain.complaint.PostComplaint;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.post.adapter.PostCommentsAdapter;
import si.mimedex.ui.post.dialog.CommentOptionDialogCallback;
import si.mimedex.ui.post.dialog.DeletePostDialogFragment;
import si.mimedex.ui.post.dialog.DialogFragmentAddComment;
import si.mimedex.ui.post.dialog.OptionType;
import si.mimedex.ui.post.dialog.PostCommentOptionDialog;
import si.mimedex.ui.profile.main.adapter.ProfilePostAdapter;
import si.mimedex.ui.util.ComplaintDialogFragment;
import si.mimedex.ui.youtube.YoutubeVideo;
import si.mimedex.util.FileAttachmentHelper;
import si.mimedex.util.FileUploader;
import si.mimedex.util.ImageScalingUtilities;
import si.mimedex.util.SoftKeyboardHelper;
import si.mimedex.util.permission.RuntimePermissionHelper;
import si.mimedex.util.picker.ActivityPickerHelper;
import si.mimedex.util.picker.PickerResultHandler;
import si.mimedex.viewmodel.ProfileViewModel;
import si.mimedex.viewmodel.base.ResourceObserverImpl;
import si.mimedex.widget.AttachmentBottomSheet;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

/**
 * Acts as the listener for the post adapter, the comments adapter, the picker result handler and
 * the attachment sheet, so all user actions on this screen come back to this one activity.
 */
public class SinglePostActivity extends BaserFragmentInteractionActivity
        implements ProfilePostAdapter.OnPostActionListener,
        PostCommentsAdapter.OnCommentActionListener,
        PickerResultHandler.Callback,
        AttachmentBottomSheet.Callback {

    private static final String TAG = SinglePostActivity.class.getSimpleName();

    /**
     * Used only by uploadAndSendPickedImage to post a compressed device image into the album found
     * by loadDownloadAlbum.
     */
    @Inject public FileExchangeApi exchangeApi;
    /**
     * Used only by loadDownloadAlbum to fetch the device user's default photo album.
     */
    @Inject PhotoApi photoApi;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.editToolbar) Toolbar editToolbar;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.recyclerViewPost) RecyclerView recyclerViewPost;
    @BindView(R.id.recyclerViewComments) RecyclerView recyclerViewComments;
    @BindView(R.id.inputPanelLayout) InputPanelLayout inputPanelLayout;
    @BindView(R.id.tvLoadMore) TextView tvLoadMore;
    @BindView(R.id.ivLoadMore) ImageView ivLoadMore;
    /**
     * Target album for device image uploads; it stays null until loadDownloadAlbum succeeds, and
     * uploadAndSendPickedImage refuses to upload while it is null.
     */
    @Nullable private String mDownloadAlbumId;
    /**
     * Read from the intent in onCreate and passed to every post load, comment page load and new
     * CommentPost.
     */
    @Nullable private String mPostObjectId;
    /**
     * Holds the post chosen for forwarding between postToMsg and the dialog picker result in
     * onActivityResult, which forwards it and then clears it.
     */
    @Nullable private PostObject mPostForRepost;
    @BindView(R.id.viewGroupLoadMore) ViewGroup viewGroupLoadMore;

    private PostCommentsAdapter mCommentsAdapter;
    private ProfilePostAdapter mPostAdapter;

    private PickerResultHandler mPickerResultHandler;
    private AttachmentBottomSheet attachmentBottomSheet;
    private BottomSheetDialog repostBottomSheet;
    private InputPanel inputPanel;

    private DialogFragmentAddComment fragmentAddComment;
    private DeletePostDialogFragment deletePostDialogFragment;
    private PostCommentOptionDialog commentOptionDialog;
    private View tvPostToWall;
    private View tvPostToMsg;
    private ProfileViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Wraps the existing default handler so a crash first prints its stack trace and then
        // still reaches the previous handler; with no previous handler the trace is only printed.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            e.printStackTrace();
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        });

        Application.getAppComponent().inject(this);
        setContentView(R.layout.activity_single_post);
        ButterKnife.bind(this);

        mPostObjectId = getIntent().getStringExtra("ARG_POST_ID");
        if (mPostObjectId == null) {
            Toast.makeText(this, "No incoming argument with destination " + PostObject.class.getSimpleName() + " id", Toast.LENGTH_SHORT).show();
            finish();
        }

        // These registrations precede the isPermissionGranted checks and executePermissionRequest
        // calls made by onDeviceImageSelect and onDeviceFileSelect.
        registerPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        registerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        mViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        editToolbar.setNavigationIcon(R.drawable.ic_close_mid_gray_24px);
        // The edit toolbar's close button leaves comment editing without sending, restoring the
        // normal toolbar.
        editToolbar.setNavigationOnClickListener(v -> cancelEditComment());

        mPostAdapter = new ProfilePostAdapter(this, deviceUserId, this);
        mCommentsAdapter = new PostCommentsAdapter(this, this);

        recyclerViewPost.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewPost.setLayoutManager(layoutManager);
        recyclerViewPost.setAdapter(mPostAdapter);
        recyclerViewPost.setNestedScrollingEnabled(true);

        recyclerViewComments.setHasFixedSize(true);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        recyclerViewComments.setLayoutManager(commentLayoutManager);
        recyclerViewComments.setAdapter(mCommentsAdapter);
        // Nested scrolling is off here but on for the post list, so the comments scroll with the
        // outer NestedScrollView; scrollToLastComment scrolls both for that reason.
        recyclerViewComments.setNestedScrollingEnabled(false);
        recyclerViewComments.addOnScrollListener(new EndlessScrollListener(commentLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mViewModel.loadPostComment(deviceUserId, mPostObjectId, 0, 5);
            }
        });

        // The repost sheet is built once here; onRepost rebinds its two click listeners to
        // whichever post is being reposted each time.
        View bottomSheetView = getLayoutInflater().inflate(R.layout.common_repost_bottom_sheet, null, false);
        tvPostToWall = bottomSheetView.findViewById(R.id.tvPostToWall);
        tvPostToMsg = bottomSheetView.findViewById(R.id.tvPostToMsg);

        repostBottomSheet = new BottomSheetDialog(this);
        repostBottomSheet.setContentView(bottomSheetView);

        // Unlike the initial load, which starts at 0, this passes the adapter's
        // getMostOlderComment() value as the third argument with the same page size of 5; the
        // spinner started here is stopped by mCommentListObserver when the result arrives.
        View.OnClickListener onLoadMoreListener = v -> {
            animateCommentLoadingView();
            mViewModel.loadPostComment(deviceUserId, mPostObjectId, mCommentsAdapter.getMostOlderComment(), 5);
        };
        tvLoadMore.setOnClickListener(onLoadMoreListener);
        ivLoadMore.setOnClickListener(onLoadMoreListener);
        viewGroupLoadMore.setOnClickListener(onLoadMoreListener);

        // Underlines the whole load-more label by spanning from 0 to its length with no span
        // flags.
        SpannableString content = new SpannableString(tvLoadMore.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvLoadMore.setText(content);

        mPickerResultHandler = new PickerResultHandler(this, this);

        attachmentBottomSheet = new AttachmentBottomSheet(this, this, this);

        inputPanel = new InputPanel(this, new InputPanelEventListener() {
            @Override
            public void onAttachClicked() {
                // A sheet that is already showing is hidden and shown again, so a tap always ends
                // with the sheet visible.
                if (attachmentBottomSheet.isShowing()) {
                    attachmentBottomSheet.hide();
                }
                attachmentBottomSheet.show();
            }

            @Override
            public void onSendClicked() {
                sendComment();
            }

            @Override
            public void onAttachmentRemoved() {
                // Dropping the pending comment means the next send falls back to a plain text
                // comment built in sendComment.
                mCurrentComment = null;
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // A sticker is sent at once without waiting for the send button; sendComment still
                // copies any non-empty input text into this comment.
                mCurrentComment = new CommentPost(mPostObjectId, deviceUserId, "3336AEDB-F469-4AFD-828F-153CA20C8E15");
                mCurrentComment.setAttachLocation(sticker.getImageLocation());
                sendComment();
            }
        });

        loadStickers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Observers are attached in onStart, which runs before onResume issues the loads, so their
        // results have a registered observer.
        mViewModel.getPostLiveData().observe(this, mPostObserver);
        mViewModel.getPostCommentLiveData().observe(this, mCommentListObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground refetches the upload album, the post and the first five
        // comments.
        loadDownloadAlbum();
        mViewModel.loadPost(deviceUserId, mPostObjectId);
        mViewModel.loadPostComment(deviceUserId, mPostObjectId, 0, 5);
    }

    @Override
    public void onPause() {
        // Dismisses each dialog and sheet that exists before the activity leaves the foreground,
        // so none stays open across the reload in onResume.
        if (fragmentAddComment != null) {
            fragmentAddComment.dismiss();
        }
        if (deletePostDialogFragment != null) {
            deletePostDialogFragment.dismiss();
        }
        if (repostBottomSheet != null) {
            repostBottomSheet.hide();
        }
        if (attachmentBottomSheet != null) {
            attachmentBottomSheet.hide();
        }
        if (commentOptionDialog != null) {
            commentOptionDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removed in onStop to pair with the observe calls in onStart, so a restart does not leave
        // two registrations of the same observer.
        mViewModel.getPostLiveData().removeObservers(this);
        mViewModel.getPostCommentLiveData().removeObservers(this);
    }

    @Override
    public void onDestroy() {
        // Dismissed rather than hidden here, so the sheet windows are removed before the activity
        // is destroyed.
        if (repostBottomSheet != null) {
            repostBottomSheet.dismiss();
        }
        if (attachmentBottomSheet != null) {
            attachmentBottomSheet.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // The picker handler sees every result first; if it throws, an error is shown and the
            // request-code switch below is skipped entirely.
            mPickerResultHandler.handlePickResult(requestCode, resultCode, data);
        }
        catch (Exception ex) {
            showError(R.string.common_error_file_pick_failed);
            return;
        }

        switch (requestCode) {
            // 3951 is the request code onEditPost uses when starting EditPostActivity; the edited
            // post comes back under TAG_RESULT_DATA and is saved through updatePost.
            case 3951: {
                if (resultCode == RESULT_OK) {
                    PostObject editedPostObject = (PostObject) data.getSerializableExtra("TAG_RESULT_DATA");
                    updatePost(editedPostObject);
                }
                break;
            }
            // This result carries the conversation chosen after postToMsg opened the dialog
            // picker; a missing extras bundle, a missing MessageObjectView or a non-OK result all
            // show the same not-picked error.
            case 207: {
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        showError(R.string.error_dialog_picker_activity_not_picked);
                    }
                    else {
                        MessageObjectView messageObjectView = (MessageObjectView) extras.getSerializable("DIALOG_RESULT_DATA_TAG");
                        if (messageObjectView == null) {
                            showError(R.string.error_dialog_picker_activity_not_picked);
                        }
                        else {
                            final Intent intent;
                            // Private conversations and group conversations open in different
                            // activities, but both receive the same conversation id, device user
                            // id and forwarded post extras.
                            if (messageObjectView.isPrivate()) {
                                intent = new Intent(this, PrivateDialogActivity.class);
                            }
                            else {
                                intent = new Intent(this, MessageGroupDialogActivity.class);
                            }
                            intent.putExtra("ARG_MESSAGE_OBJECT_ID", messageObjectView.getId());
                            intent.putExtra("ARG_USER_OR_GROUP_ID", deviceUserId);
                            intent.putExtra("ARG_FORWARD_POST", mPostForRepost);
                            startActivity(intent);
                            // Cleared after starting the conversation so the same post is not
                            // forwarded again by a later result.
                            mPostForRepost = null;
                        }
                    }
                }
                else {
                    showError(R.string.error_dialog_picker_activity_not_picked);
                }
                break;
            }
            default: break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before leaving, because the input panel may still hold focus.
        SoftKeyboardHelper.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onStickersLoaded(ArrayList<Sticker> stickers) {
        // Hands the loaded sticker list to the input panel's sticker picker.
        inputPanel.setStickers(stickers);
    }

    @Override
    protected void onStickersLoadFailed(Throwable throwable) {
        // Sticker load failures are reported against the comments list view, like the other
        // network errors on this screen.
        handleNetworkExceptionOrShowOwnMessage(throwable, R.string.app_result_sticker_load_failed, recyclerViewComments);
    }

    // =============================================================================================

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onDeletePost(PostObject post) {
        // Any earlier delete dialog is dismissed before a new one replaces the field, so only one
        // is open at a time.
        if (deletePostDialogFragment != null) {
            deletePostDialogFragment.dismiss();
        }
        deletePostDialogFragment = DeletePostDialogFragment.getInstance(new DeletePostDialogFragment.Callback() {
            @Override
            public void onAccept() {
                mViewModel.deletePost(post).subscribe(response -> {
                    if (response.isSuccessful()) {
                        showToast(R.string.label_delete_post_success);
                        // Setting the post to null makes updateCurrentState fall through to
                        // resetCurrentState, which empties the post and comment lists and hides
                        // the input panel.
                        mCurrentPost = null;
                        updateCurrentState();
                    }
                    else {
                        showError(R.string.error_delete_post_failed);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                        R.string.error_delete_post_failed, recyclerViewComments));
            }
            @Override
            public void onCancel() {
            }
        });
        deletePostDialogFragment.show(getSupportFragmentManager(), DeletePostDialogFragment.TAG);
    }

    @Override
    public void onEditPost(PostObject post) {
        // Reposts are edited only in their text, through the add-comment dialog prefilled with the
        // current text; other posts open EditPostActivity, whose result returns through
        // onActivityResult under request code 3951.
        if (post.isRepost()) {
            if (fragmentAddComment != null) {
                fragmentAddComment.dismiss();
            }
            fragmentAddComment = DialogFragmentAddComment.getInstance(post.getTextContent(),
                    new DialogFragmentAddComment.OnCreateCommentListener() {
                @Override
                public void onCreateComment(@Nullable String comment) {
                    post.setTextContent(comment);
                    updatePost(post);
                }

                @Override
                public void onCancel() {
                }
            });
            fragmentAddComment.show(getSupportFragmentManager(), DialogFragmentAddComment.TAG);
        }
        else {
            final Intent intent = new Intent(this, EditPostActivity.class);
            intent.putExtra("ARG_POST_OBJECT", post);
            startActivityForResult(intent, 3951);
        }
    }

    @Override
    public void onRepost(PostObject originalPost) {
        // Listeners are reassigned on every call so the shared sheet acts on this post rather than
        // on one reposted earlier.
        tvPostToWall.setOnClickListener(v -> {
            postToWall(originalPost);
            repostBottomSheet.hide();
        });
        tvPostToMsg.setOnClickListener(v -> {
            postToMsg(originalPost);
            repostBottomSheet.hide();
        });
        repostBottomSheet.show();
    }

    @Override
    public void onComplaintPost(PostObject post) {
        // The device user's profile is read from the local database before the dialog opens; its
        // email and user id go into the complaint together with the post id, the chosen complaint
        // type id, the description and a false flag.
        final UserProfile deviceUserProfile = AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(deviceUserId);
        ComplaintDialogFragment.getInstance((complaintType, description) -> {
            PostComplaint postComplaint = new PostComplaint(complaintType.getId(), description, deviceUserProfile.getEmail(), deviceUserProfile.getUserId(), post.getId(), false);
            mViewModel.complaintPost(postComplaint).subscribe(response -> {
                showToast(R.string.label_you_send_complaint);
            }, throwable -> {
                handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple, recyclerViewComments);
            });
        }).show(getSupportFragmentManager(), ComplaintDialogFragment.TAG);
    }

    @Override
    public void onOpenPost(PostObject post) {
    }

    @Override
    public void onOpenPost(String postObjectId) {
        // Opens a separate single-post screen for the given id rather than reloading this one.
        openSinglePostActivity(postObjectId);
    }

    @Override
    public void onLikePost(PostObject post) {
        // doFinally reloads the post whether the request succeeds, fails or errors, so the shown
        // like state is always refreshed from the server through mPostObserver.
        mViewModel.likePost(post, deviceUserId).doFinally(() -> {
            mViewModel.loadPost(deviceUserId, post.getId());
        }).subscribe(response -> {
            if (!response.isSuccessful()) {
                showError(R.string.common_error_simple);
            }
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                R.string.common_error_simple, recyclerViewComments));
    }

    @Override
    public void onUnlikePost(PostObject post) {
        // Mirrors onLikePost: the post is reloaded after every outcome so the like count reflects
        // the server.
        mViewModel.unlikePost(post, deviceUserId).doFinally(() -> {
            mViewModel.loadPost(deviceUserId, post.getId());
        }).subscribe(response -> {
            if (!response.isSuccessful()) {
                showError(R.string.common_error_simple);
            }
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                R.string.common_error_simple, recyclerViewComments));
    }

    @Override
    public void onOpenPostImages(HashSet<PostContent> postContentsWithUserPhoto) {
        // Delegates to the base activity's image viewer with the post contents holding user
        // photos.
        openPostImageListViewerActivity(postContentsWithUserPhoto);
    }

    @Override
    public void onOpenPostAuthorProfile(String authorUserId) {
        showDestinationProfileFragmentForId(authorUserId);
    }

    @Override
    public void onShowCommentOption(final CommentPost comment) {
        // Needs both a loaded post and a comment; the option set then depends on who owns the post
        // and who wrote the comment, compared case-insensitively.
        if (mCurrentPost != null && comment != null) {
            if (commentOptionDialog != null) {
                commentOptionDialog.dismiss();
            }
            final CommentOptionDialogCallback callback = new CommentOptionDialogCallback() {
                @Override
                public void onCopyComment() {
                    // Copies the comment text under the label "Text copy"; when no clipboard
                    // service is returned an error is shown instead of the toast.
                    final ClipboardManager clipboard = (ClipboardManager) SinglePostActivity.this.getSystemService(CLIPBOARD_SERVICE);
                    final ClipData clip = ClipData.newPlainText("Text copy", comment.getText());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        SinglePostActivity.this.showToast(R.string.label_text_copy_to_clipboard);
                    } else {
                        SinglePostActivity.this.showError(R.string.error_text_not_copy);
                    }
                }
                @Override
                public void onEditComment() {
                    // Storing the comment switches sendComment to its update branch until the edit
                    // is sent or cancelled.
                    mEditedComment = comment;
                    inputPanel.setText(comment.getText());
                    showEditToolbar();
                }
                @Override
                public void onDeleteComment() {
                    // The comment is removed from the local set only when the server answers
                    // successfully with a body; the list is then redrawn from the set.
                    mViewModel.deleteCommentForPost(comment).subscribe(response -> {
                        if (response.isSuccessful() && response.body() != null) {
                            mCommentList.remove(comment);
                            putCommentsInAdapter();
                        }
                        else {
                            showError(R.string.error_comment_delete_failed);
                        }
                    }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                            R.string.error_comment_delete_failed, recyclerViewComments));
                }
                @Override
                public void onComplaintComment() {
                    Toast.makeText(SinglePostActivity.this, R.string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
                }
            };

            // For owned post
            if (deviceUserId.equalsIgnoreCase(mCurrentPost.getUserId())) {
                // Self comment on owned post
                if (comment.getUserId().equalsIgnoreCase(deviceUserId)) {
                    commentOptionDialog = PostCommentOptionDialog.getInstance(OptionType.OWN, callback);
                    commentOptionDialog.show(getSupportFragmentManager(), PostCommentOptionDialog.TAG);
                }
                // Another comment on owned post
                else {
                    commentOptionDialog = PostCommentOptionDialog.getInstance(OptionType.ANOTHER_ON_OWN_WALL, callback);
                    commentOptionDialog.show(getSupportFragmentManager(), PostCommentOptionDialog.TAG);
                }
            }
            // For another post
            else {
                // Self comment on another post
                if (comment.getUserId().equalsIgnoreCase(deviceUserId)) {
                    commentOptionDialog = PostCommentOptionDialog.getInstance(OptionType.OWN, callback);
                    commentOptionDialog.show(getSupportFragmentManager(), PostCommentOptionDialog.TAG);
                }
                // Another comment on another post
                else {
                    commentOptionDialog = PostCommentOptionDialog.getInstance(OptionType.ANOTHER, callback);
                    commentOptionDialog.show(getSupportFragmentManager(), PostCommentOptionDialog.TAG);
                }
            }
        }
    }

    @Override
    public void onLikeComment(CommentPost comment) {
        // On success the comment is updated locally instead of being reloaded: it is marked liked
        // and its count rises by one, for example 4 becomes 5.
        mViewModel.likeCommentPost(deviceUserId, comment.getId()).subscribe(response -> {
            if (response.isSuccessful()) {
                comment.setLiked(true);
                comment.setQuantityLikes(comment.getQuantityLikes() + 1);
                mCommentList.add(comment);
                putCommentsInAdapter();
            }
            else {
                showError(R.string.common_error_simple);
            }
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                R.string.common_error_simple, recyclerViewComments));
    }

    @Override
    public void onUnlikeComment(CommentPost comment) {
        // On success the comment is marked not liked and its count drops by one without going
        // below zero, so 3 becomes 2 and 0 stays 0.
        mViewModel.unlikeCommentPost(deviceUserId, comment.getId()).subscribe(response -> {
            if (response.isSuccessful()) {
                comment.setLiked(false);
                mCommentList.add(comment);
                comment.setQuantityLikes( comment.getQuantityLikes() > 0 ? comment.getQuantityLikes() - 1 : 0 );
                putCommentsInAdapter();
            }
            else {
                showError(R.string.common_error_simple);
            }
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                R.string.common_error_simple, recyclerViewComments));
    }

    @Override
    public void onOpenCommentAuthorProfile(String authorUserId) {
        // Comment authors open through the same profile route as post authors.
        showDestinationProfileFragmentForId(authorUserId);
    }

    @Override
    public void onOpenImage(String imageUrl) {
        openSimplePhotoViewerActivity(imageUrl);
    }

    // =============================================================================================

    @Override
    public void onPickEmptyAttachment() {
        // Called when the picker returns no usable item; the pending comment is left unchanged.
        showError(R.string.common_error_picked_file_not_found);
    }

    @Override
    public void onUserPhotoPicked(@NonNull ArrayList<UserPhoto> data) {
        // Expects at least one item; only the first photo is used, as in the other pick callbacks.
        UserPhoto pickedPhoto = data.get(0);

        // The photo is already stored on the server, so the comment simply points at its location;
        // the upload progress is set straight to 100. uploadAndSendPickedImage also ends here once
        // its upload returns the created photo.
        mCurrentComment = new CommentPost(
                mPostObjectId, deviceUserId, "8C4FEE7B-53C2-4598-99B0-88D5643FE77B", pickedPhoto.getPhotoLocation());
        inputPanel.addAttachment(pickedPhoto);
        inputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(pickedPhoto.getPhotoLocation());
    }

    @Override
    public void onUserVideoPicked(@NonNull ArrayList<UserVideoTrackList> data) {
        // Builds a video comment with the video's location, cover and the value of getUserName as
        // the attachment name; the cover doubles as the preview image.
        UserVideoTrackList video = data.get(0);

        mCurrentComment = new CommentPost(
                mPostObjectId, deviceUserId, "B2E9935B-3CD2-4430-A7D8-D47378439F4A", video.getLocation());
        mCurrentComment.setAttachCover(video.getCoverLocation());
        mCurrentComment.setAttachName(video.getUserName());
        inputPanel.addAttachment(video);
        inputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(video.getCoverLocation());
    }

    @Override
    public void onMultipleImagePicked(@NonNull ArrayList<Uri> data) {
        // An empty attachment entry is added first so the panel shows an attachment slot while
        // only the local Uri preview exists; the comment itself is built later by
        // onUserPhotoPicked when the upload completes.
        inputPanel.addAttachment(null);

        Uri image = data.get(0);
        setInputPanelAttachmentPreview(image);
        uploadAndSendPickedImage(image);
    }

    @Override
    public void onCameraCapturePicked(@Nullable Uri data) {
        Toast.makeText(this, R.string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onYouTubeVideoPicked(@NonNull ArrayList<YoutubeVideo> data) {
        YoutubeVideo video = data.get(0);

        // A YouTube pick uses the same type string as a stored video, with the video URL as
        // location and its image URL as both cover and preview.
        mCurrentComment = new CommentPost(
                mPostObjectId, deviceUserId, "B2E9935B-3CD2-4430-A7D8-D47378439F4A", video.getUrl());
        mCurrentComment.setAttachCover(video.getImgUrl());
        mCurrentComment.setAttachName(video.getName());
        inputPanel.addAttachment(video);
        inputPanel.setAttachmentUploadProgress(100);
        setInputPanelAttachmentPreview(video.getImgUrl());
    }

    @Override
    public void onFilePicked(@Nullable Uri data) {
        Toast.makeText(this, R.string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserMusicPicked(@NonNull ArrayList<UserMusicTrackList> data) {
        // Only mCurrentComment is set here; the input panel gets no attachment or preview for
        // music, and the comment goes out with the next send.
        UserMusicTrackList musicTrackList = data.get(0);

        mCurrentComment = new CommentPost(
                mPostObjectId, deviceUserId, "89A9FDCF-C4CE-4894-B53C-00C358060BD7", musicTrackList.getMusicSongLocation());
        mCurrentComment.setAttachCover(musicTrackList.getCoverLocation());
        mCurrentComment.setAttachName(musicTrackList.getName());
    }

    // Compresses the picked image, uploads it to the default album and attaches the created photo
    private void uploadAndSendPickedImage(Uri uri) {
        // The album id comes from loadDownloadAlbum in onResume; until that request succeeds the
        // upload is refused with an error.
        if (mDownloadAlbumId == null) {
            showError("Upload file destination not found");
        }
        else {
            try {
                // The picked Uri is resolved to a file path and compressed with 960 by 960 as the
                // size arguments before being wrapped into a multipart part with a progress
                // observable.
                String compressFilePath = ImageScalingUtilities.compress(this, FileAttachmentHelper.getPath(this, uri), 960, 960);
                Pair<MultipartBody.Part, ProgressRequestBodyObservable> pair = FileUploader.prepareUploadImagePart(this, compressFilePath);
                MultipartBody.Part part = pair.first;
                ProgressRequestBodyObservable progressObservable = pair.second;

                // Progress values are delivered on the main thread and rounded for the panel, for
                // example 42.6 becomes 43.
                progressObservable.getProgressSubject()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(progress -> inputPanel.setAttachmentUploadProgress(Math.round(progress.floatValue())),
                                throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                                        R.string.common_error_file_upload_failed, scrollView));

                exchangeApi.postImageData(deviceUserId, mDownloadAlbumId, part)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(response -> {
                            List<UserPhoto> responseBody = response.body();
                            // Only a response holding exactly one photo is accepted; an empty
                            // body, a null body or several photos show the upload error.
                            if (responseBody != null && responseBody.size() == 1) {
                                UserPhoto createdPhoto = responseBody.get(0);
                                ArrayList<UserPhoto> list = new ArrayList<>();
                                list.add(createdPhoto);
                                onUserPhotoPicked(list);
                            }
                            else {
                                showError(R.string.common_error_file_upload_failed);
                            }
                        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                                R.string.common_error_file_upload_failed, scrollView));
            }
            catch (Exception ex) {
                showError(R.string.common_error_file_pick_failed);
            }
        }
    }

    // =============================================================================================

    @Override
    public void onUserPhotoSelect() {
        // Passes 1 as the second argument; the pick callbacks above use only the first item either
        // way.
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
        // The sheet is hidden before the permission check, so it is already gone if a permission
        // prompt appears.
        attachmentBottomSheet.hide();
        if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            attachmentBottomSheet.onDeviceImageSelect(this);
        }
        else {
            // The callback opens the device image picker only when the granted permission is
            // READ_EXTERNAL_STORAGE, compared case-insensitively; nothing happens if the request
            // is denied.
            setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onPermissionGranted(String grantedPermission) {
                    if (grantedPermission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        attachmentBottomSheet.onDeviceImageSelect(SinglePostActivity.this);
                    }
                }
            });
            executePermissionRequest();
        }
    }

    @Override
    public void onDeviceFileSelect() {
        attachmentBottomSheet.hide();
        if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            attachmentBottomSheet.onDeviceFileSelect(this);
        }
        else {
            // Same flow as onDeviceImageSelect, but opens the device file picker once read access
            // is granted.
            setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onPermissionGranted(String grantedPermission) {
                    if (grantedPermission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        attachmentBottomSheet.onDeviceFileSelect(SinglePostActivity.this);
                    }
                }
            });
            executePermissionRequest();
        }
    }

    // =============================================================================================

    private void loadDownloadAlbum() {

        // The album id is replaced only when the response is successful and has a body; a failure
        // keeps the previous value, which is null on the first run.
        photoApi.getDefaultPhotoalbum(deviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        UserPhotoAlbum body = response.body();
                        if (body != null) {
                            mDownloadAlbumId = body.getId();
                        }
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                        R.string.error_load_download_album_failed, scrollView));
    }

    /**
     * Loads the image as a bitmap, center-cropped with a placeholder, and draws it into the
     * panel's preview view with corners rounded by the default_margin_4dp dimension.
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
        GlideApp.with(this).asBitmap()
                .load(photoLocation)
                .centerCrop()
                .placeholder(R.drawable.placeholder_attach_photo)
                .into(userImageViewTarget);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void setInputPanelAttachmentPreview(Uri photoLocation) {
        BitmapImageViewTarget userImageViewTarget = new BitmapImageViewTarget(inputPanel.getIvAttachmentPreview()) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundImage.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.default_margin_4dp));
                inputPanel.getIvAttachmentPreview().setImageDrawable(roundImage);
            }
        };
        GlideApp.with(this).asBitmap()
                .load(photoLocation)
                .centerCrop()
                .placeholder(R.drawable.placeholder_attach_photo)
                .into(userImageViewTarget);
    }

    private void animateCommentLoadingView() {
        // Spins the load-more icon a full turn around its own center once per second, repeating at
        // constant speed until clearAnimationCommentLoadingView stops it.
        RotateAnimation rotate = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ivLoadMore.startAnimation(rotate);
    }

    private void clearAnimationCommentLoadingView() {
        // Called from mCommentListObserver, so the spinner stops once a comment result arrives.
        ivLoadMore.clearAnimation();
    }

    // =============================================================================================
    // region ==== POST ====

    @Nullable
    private PostObject mCurrentPost = new PostObject();
    /**
     * A set, so whether a reloaded or re-added comment replaces or duplicates an existing entry
     * depends on CommentPost's equals and hashCode.
     */
    private HashSet<CommentPost> mCommentList = new HashSet<>();
    private final ResourceObserverImpl<PostObject> mPostObserver = new ResourceObserverImpl<PostObject>() {
        @Override
        protected void onSuccess(@Nullable PostObject data) {
            // A null payload is ignored and the previously shown post stays on screen.
            if (data != null) {
                mCurrentPost = data;
                updateCurrentState();
            }
        }
        @Override
        protected void onError(Throwable error) {
            Toast.makeText(SinglePostActivity.this, "Error on loading " + PostObject.class.getSimpleName(), Toast.LENGTH_SHORT).show();
        }
    };

    private void updateCurrentState() {
        // The post adapter always receives a single-element list holding the current post, and the
        // input panel is shown only while a post exists.
        if (mCurrentPost != null) {
            ArrayList<PostObject> list = new ArrayList<>();
            list.add(mCurrentPost);
            mPostAdapter.setDataSet(list);
            inputPanelLayout.setVisibility(View.VISIBLE);
        }
        else {
            resetCurrentState();
        }
    }

    /**
     * Clears every post and comment field, both adapters and any pending or edited comment, and
     * hides the input panel, so nothing can be sent against a deleted post.
     */
    private void resetCurrentState() {
        mPostAdapter.clearDataSet();
        mCurrentPost = null;
        mPostForRepost = null;
        mCommentList = new HashSet<>();
        mCurrentComment = null;
        mEditedComment = null;
        mCommentsAdapter.clearDataSet();
        inputPanelLayout.setVisibility(View.GONE);
        Toast.makeText(this,
                "\u041d\u0435\u0442 \u0434\u0430\u043d\u043d\u044b\u0445 \u0434\u043b\u044f \u043e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u044f",
                Toast.LENGTH_SHORT).show();
    }

    private void updatePost(PostObject editedPostObject) {
        // After a successful update the post is reloaded by id, so mPostObserver redraws it from
        // the server copy rather than from the local object.
        mViewModel.updatePost(editedPostObject).subscribe(response -> {
            if (response.isSuccessful()) {
                showToast(R.string.label_post_update_success);
                mViewModel.loadPost(deviceUserId, editedPostObject.getId());
            }
            else {
                showError(R.string.error_post_update_failed);
            }
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                R.string.error_post_update_failed, recyclerViewComments));
    }

    private void postToMsg(PostObject originalPost) {
        // Stored for the dialog picker result in onActivityResult, which forwards it to the chosen
        // conversation.
        mPostForRepost = originalPost;
        ActivityPickerHelper.callDialogPickerActivity(this);
    }

    private void postToWall(PostObject originalPost) {
        // The repost is authored by and placed for the device user, with a copy of the original
        // contents list so adding text content below does not change the original post's list.
        final PostObject repost = new PostObject();
        repost.setAuthorId(deviceUserId);
        repost.setUserId(deviceUserId);
        repost.setPostContents(originalPost.getPostContents() == null ? new ArrayList<>() : new ArrayList<>(originalPost.getPostContents()));

        // Note that original parent record will be saved
        if (originalPost.getParentRecordId() == null) {
            // Example: reposting post A, which has no parent, gives parent A and turns A's text
            // into a content entry; reposting B, itself a repost of A, gives parent A again and
            // carries no text entry, so chains always point at the first post.
            repost.setParentRecordId(originalPost.getId());
            // If text was added, create post content for it
            if (!TextUtils.isEmpty(originalPost.getTextContent())) {
                PostContent postContent = new PostContent("35D40AC9-D089-4A48-BEA5-98E88383BAC7", originalPost.getTextContent());
                if (repost.getPostContents() != null) {
                    repost.getPostContents().add(postContent);
                }
            }
        }
        else {
            repost.setParentRecordId(originalPost.getParentRecordId());
        }

        if (fragmentAddComment != null) {
            fragmentAddComment.dismiss();
        }
        // The dialog supplies the repost's own text; the post is published only after the user
        // confirms, and a success is not announced, only failures.
        fragmentAddComment = DialogFragmentAddComment.getInstance(repost.getTextContent(), new DialogFragmentAddComment.OnCreateCommentListener() {
            @Override
            public void onCreateComment(@Nullable String comment) {
                repost.setTextContent(comment);
                mViewModel.publishPostForUser(repost).subscribe(response -> {
                    PostObject body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        showError(R.string.common_error_simple);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                        R.string.common_error_simple, recyclerViewComments));
            }

            @Override
            public void onCancel() {
            }
        });
        fragmentAddComment.show(getSupportFragmentManager(), DialogFragmentAddComment.TAG);
    }

    // endregion ==== POST ====

    // =============================================================================================
    // region ==== COMMENT ====

    @Nullable private CommentPost mCurrentComment = null;
    /**
     * Set by onEditComment; while it is non-null sendComment updates this comment instead of
     * creating mCurrentComment.
     */
    @Nullable private CommentPost mEditedComment = null;
    private final ResourceObserverImpl<List<CommentPost>> mCommentListObserver = new ResourceObserverImpl<List<CommentPost>>() {
        @Override
        protected void onRawResource(@Nullable Resource<List<CommentPost>> resource) {
            clearAnimationCommentLoadingView();
        }
        @Override
        protected void onSuccess(@Nullable List<CommentPost> data) {
            // New pages are merged into the set and the whole sorted list is redrawn, so earlier
            // pages stay visible.
            if (data != null) {
                mCommentList.addAll(data);
                putCommentsInAdapter();
            }
        }
        @Override
        protected void onError(Throwable error) {
            Toast.makeText(SinglePostActivity.this, "Load comments failed", Toast.LENGTH_SHORT).show();
        }
    };

    private void sendComment() {
        // Edit branch: the edited text replaces the comment's text and doFinally calls
        // cancelEditComment after any outcome, restoring the normal toolbar.
        if (mEditedComment != null) {
            mEditedComment.setText(inputPanel.getText());
            mViewModel.updateComment(mEditedComment).doFinally(this::cancelEditComment).subscribe(response -> {
                if (response.isSuccessful() && response.body() != null) {
                    mCommentList.add(response.body());
                    putCommentsInAdapter();
                }
                else {
                    showError(R.string.common_error_simple);
                }
            }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                    R.string.common_error_simple, recyclerViewComments));
        }
        else {
            if (mCurrentComment == null) {
                // With no attachment pending, a plain text comment is built for this post and
                // device user.
                mCurrentComment = new CommentPost(mPostObjectId, deviceUserId, "35D40AC9-D089-4A48-BEA5-98E88383BAC7");
            }
            // Text is applied only when non-empty, so an attachment-only comment keeps whatever
            // text its constructor gave it.
            if (!TextUtils.isEmpty(inputPanel.getText())) {
                mCurrentComment.setText(inputPanel.getText());
            }
            mViewModel.createComment(mCurrentComment).subscribe(response -> {
                if (response.isSuccessful() && response.body() != null) {
                    mCommentList.add(response.body());
                    putCommentsInAdapter();
                    // Only new comments scroll to the end of the list; edited comments stay where
                    // the redraw places them.
                    scrollToLastComment();
                }
                else {
                    showError(R.string.error_comment_create_failed);
                }
            }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                    R.string.error_comment_create_failed, recyclerViewComments));
        }
        // Both fields and the input are cleared right after the request is started, not when it
        // finishes, so the panel is ready for the next comment at once.
        mEditedComment = null;
        mCurrentComment = null;
        inputPanel.setText(null);
        SoftKeyboardHelper.hideKeyboard(this);
    }

    private void scrollToLastComment() {
        // Posted so the scroll runs after the adapter has laid out the new data; with 6 comments
        // it scrolls to position 5, and the outer scroll view is also moved to its bottom because
        // the comment list does not scroll on its own.
        recyclerViewComments.post(() -> recyclerViewComments.scrollToPosition(mCommentsAdapter.getDataSet().size() - 1));
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    private void putCommentsInAdapter() {
        // The set is copied into a list and sorted by CommentPost's natural ordering before
        // replacing the adapter's data.
        ArrayList<CommentPost> list = new ArrayList<>(mCommentList);
        Collections.sort(list);
        mCommentsAdapter.setDataSet(list);
    }

    private void showEditToolbar() {
        editToolbar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the main toolbar's space in the layout, so swapping the two toolbars
        // does not shift the content.
        toolbar.setVisibility(View.INVISIBLE);
    }

    private void cancelEditComment() {
        // Clears only the edit state and the input text; a pending attachment comment in
        // mCurrentComment is kept.
        mEditedComment = null;
        inputPanel.setText(null);
        editToolbar.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

    // endregion ==== COMMENT ====
}
