/*
 * Shows the wall of the user whose id arrives in the intent, paging posts in through
 * ProfileViewModel and letting the device user like, edit, delete, report and repost them. Loaded
 * posts collect in the mPostList set, fed by two LiveData observers attached in onStart and
 * removed in onStop, and updateUI sorts the set into the adapter after each change. onResume
 * clears the set and reloads the first page. Actions that change a post end in loadPost, whose
 * result replaces the stored copy through mPostObserver. A repost goes either to a wall through a
 * comment dialog or to a picked message dialog.
 */
package si.mimedex.ui.post;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.complaint.PostComplaint;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.post.dialog.DeletePostDialogFragment;
import si.mimedex.ui.post.dialog.DialogFragmentAddComment;
import si.mimedex.ui.profile.main.adapter.ProfilePostAdapter;
import si.mimedex.ui.util.ComplaintDialogFragment;
import si.mimedex.util.picker.ActivityPickerHelper;
import si.mimedex.viewmodel.ProfileViewModel;
import si.mimedex.viewmodel.base.ResourceObserverImpl;
import si.mimedex.widget.recycler_view.EndlessScrollListener;
import si.mimedex.widget.recycler_view.item_decoration.VerticalSpacingItemDecoration;

public class AllPostsActivity extends BaserFragmentInteractionActivity implements ProfilePostAdapter.OnPostActionListener {
    private static final String TAG = AllPostsActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Nullable
    private String mDestinationPostWallUserId;
    private ProfilePostAdapter mPostAdapter;
    /**
     * A set, so a post that arrives again from a later page or a reload is held once, by
     * PostObject's equals and hashCode; order comes only from the sort in updateUI.
     */
    private HashSet<PostObject> mPostList = new HashSet<>();
    private ProfileViewModel mViewModel;
    private DialogFragmentAddComment fragmentAddComment;
    private DeletePostDialogFragment deletePostDialogFragment;
    private BottomSheetDialog bottomSheetDialog;

    private View tvPostToWall;
    private View tvPostToMsg;

    /**
     * Post waiting to be forwarded between postToMsg launching the dialog picker and the picked
     * dialog coming back in onActivityResult.
     */
    private PostObject mPostForRepost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_posts);
        ButterKnife.bind(this);

        // The wall owner's id; paging, the add button, toolbar navigation and the reload check
        // after a repost all use it.
        mDestinationPostWallUserId = getIntent().getStringExtra("ARG_DESTINATION_POST_WALL_USER_ID");
        if (mDestinationPostWallUserId == null) {
            Toast.makeText(this, "No incoming argument with destination wall user id", Toast.LENGTH_SHORT).show();
            finish();
        }

        mViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Navigation shows the wall owner's profile instead of simply finishing.
        toolbar.setNavigationOnClickListener(v -> showDestinationProfileFragmentForId(mDestinationPostWallUserId));

        // New posts are created by the device user and addressed to the wall owner.
        ivAdd.setOnClickListener(v -> AllPostsActivity.super.openCreatePostActivity(deviceUserId, mDestinationPostWallUserId));

        mPostAdapter = new ProfilePostAdapter(this, deviceUserId, this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerticalSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.default_divider_height), true));
        recyclerView.setAdapter(mPostAdapter);
        // Pages as the profile wall does: the posts already held are the offset, 25 to a page.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mViewModel.loadPostList(deviceUserId, mDestinationPostWallUserId, totalItemsCount, 25);
            }
        });

        // The repost sheet is built once here; onRepost only rewires its two buttons and shows it.
        View bottomSheetView = getLayoutInflater().inflate(R.layout.common_repost_bottom_sheet, null, false);
        tvPostToWall = bottomSheetView.findViewById(R.id.tvPostToWall);
        tvPostToMsg = bottomSheetView.findViewById(R.id.tvPostToMsg);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheetView);
    }

    private final ResourceObserverImpl<List<PostObject>> mPostListObserver = new ResourceObserverImpl<List<PostObject>>() {
        @Override
        protected void onSuccess(@Nullable List<PostObject> data) {
            // A null payload is ignored; otherwise the page is merged into the set, not appended,
            // so duplicates across pages collapse.
            if (data != null) {
                mPostList.addAll(data);
                updateUI();
            }
        }

        @Override
        protected void onError(Throwable error) {
            Toast.makeText(AllPostsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    private final ResourceObserverImpl<PostObject> mPostObserver = new ResourceObserverImpl<PostObject>() {
        @Override
        protected void onSuccess(@Nullable PostObject data) {
            if (data != null) {
                // HashSet.add keeps the existing element when an equal one is present, so the old
                // copy is removed first; otherwise a reloaded post with new likes or text would be
                // dropped.
                mPostList.remove(data);
                mPostList.add(data);
                updateUI();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Attached here and removed in onStop, so each start registers the observers afresh;
        // re-observing also delivers the LiveData's latest value.
        mViewModel.getPostListLiveData().observe(this, mPostListObserver);
        mViewModel.getPostLiveData().observe(this, mPostObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including a return from the edit or create screens, starts over: the set is
        // emptied and the first 25 posts are requested from offset 0.
        mPostList.clear();
        mViewModel.loadPostList(deviceUserId, mDestinationPostWallUserId, 0, 25);
    }

    @Override
    public void onPause() {
        // Dialogs are dismissed so none outlives the visible screen. The bottom sheet is kept
        // and can be shown again by onRepost.
        if (fragmentAddComment != null) {
            fragmentAddComment.dismiss();
        }
        if (deletePostDialogFragment != null) {
            deletePostDialogFragment.dismiss();
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewModel.getPostListLiveData().removeObservers(this);
        mViewModel.getPostLiveData().removeObservers(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 207 carries the message dialog picked for forwarding. A cancelled
            // result, missing extras, or no dialog under DIALOG_RESULT_DATA_TAG all show the same
            // not-picked error.
            case 207:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        MessageObjectView messageObjectView = (MessageObjectView) extras.getSerializable("DIALOG_RESULT_DATA_TAG");
                        if (messageObjectView == null) {
                            showError(R.string.error_dialog_picker_activity_not_picked);
                        } else {
                            Intent intent;
                            // Private and group dialogs open different activities but take the
                            // same extras: the dialog id, the device user id and the post to
                            // forward.
                            if (messageObjectView.isPrivate()) {
                                intent = new Intent(this, PrivateDialogActivity.class);
                            } else {
                                intent = new Intent(this, MessageGroupDialogActivity.class);
                            }
                            intent.putExtra("ARG_MESSAGE_OBJECT_ID", messageObjectView.getId());
                            intent.putExtra("ARG_USER_OR_GROUP_ID", deviceUserId);
                            intent.putExtra("ARG_FORWARD_POST", mPostForRepost);

                            startActivity(intent);

                            // Cleared once handed to the dialog, so a later forward cannot reuse
                            // it.
                            mPostForRepost = null;
                        }
                    } else {
                        showError(R.string.error_dialog_picker_activity_not_picked);
                    }
                } else {
                    showError(R.string.error_dialog_picker_activity_not_picked);
                }
                break;
            // 3951 is the request code onEditPost uses for EditPostActivity; on success the edited
            // post is saved through updatePost, which then reloads it.
            case 3951:
                if (resultCode == RESULT_OK) {
                    PostObject editedPostObject = (PostObject) data.getSerializableExtra("TAG_RESULT_DATA");
                    updatePost(editedPostObject);
                }
                break;
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onDeletePost(PostObject post) {
        // Any earlier delete dialog is dismissed so only one is open.
        if (deletePostDialogFragment != null) {
            deletePostDialogFragment.dismiss();
        }

        deletePostDialogFragment = DeletePostDialogFragment.getInstance(new DeletePostDialogFragment.Callback() {
            @Override
            public void onAccept() {
                // The post is removed locally only after a successful response; an unsuccessful
                // response or an error shows the failure message and leaves the list unchanged.
                mViewModel.deletePost(post)
                        .subscribe(response -> {
                            if (response.isSuccessful()) {
                                showToast(R.string.label_delete_post_success);
                                mPostList.remove(post);
                                updateUI();
                            } else {
                                showError(R.string.error_delete_post_failed);
                            }
                        }, throwable -> showError(R.string.error_delete_post_failed));
            }

            @Override
            public void onCancel() {

            }
        });
        deletePostDialogFragment.show(getSupportFragmentManager(), DeletePostDialogFragment.TAG);
    }

    @Override
    public void onEditPost(PostObject post) {
        // A repost has only its own comment to edit, so it gets the comment dialog prefilled with
        // its text; other posts go to EditPostActivity under request code 3951.
        if (post.isRepost()) {
            if (fragmentAddComment != null) {
                fragmentAddComment.dismiss();
            }
            fragmentAddComment = DialogFragmentAddComment.getInstance(post.getTextContent(), new DialogFragmentAddComment.OnCreateCommentListener() {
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
        } else {
            Intent intent = new Intent(this, EditPostActivity.class);
            intent.putExtra("ARG_POST_OBJECT", post);
            startActivityForResult(intent, 3951);
        }
    }

    @Override
    public void onRepost(PostObject originalPost) {
        // The sheet is shared, so both buttons are rebound on each call to act on the post just
        // chosen.
        tvPostToWall.setOnClickListener(v -> {
            postToWall(originalPost);
            // hide keeps the dialog instance for the next repost.
            bottomSheetDialog.hide();
        });
        tvPostToMsg.setOnClickListener(v -> {
            postToMsg(originalPost);
            bottomSheetDialog.hide();
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onComplaintPost(PostObject post) {
        // The device user's stored profile supplies the email and user id sent with the complaint;
        // it is read once, when the dialog is opened.
        UserProfile deviceUserProfile = AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(deviceUserId);
        ComplaintDialogFragment.getInstance((complaintType, description) -> {
            PostComplaint postComplaint = new PostComplaint(complaintType.getId(), description, deviceUserProfile.getEmail(), deviceUserProfile.getUserId(), post.getId(), false);
            mViewModel.complaintPost(postComplaint)
                    .subscribe(response -> showToast(R.string.label_you_send_complaint),
                            throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple, recyclerView));
        }).show(getSupportFragmentManager(), ComplaintDialogFragment.TAG);
    }

    @Override
    public void onOpenPost(PostObject post) {
        openSinglePostActivity(post.getId());
    }

    @Override
    public void onOpenPost(String postObjectId) {
        openSinglePostActivity(postObjectId);
    }

    @Override
    public void onLikePost(PostObject post) {
        // doFinally reloads the post whether the request succeeds or fails, so the like state
        // shown comes from the server; the reloaded post arrives through mPostObserver.
        mViewModel.likePost(post, deviceUserId)
                .doFinally(() -> mViewModel.loadPost(deviceUserId, post.getId()))
                .subscribe(response -> {
                    // A completed but unsuccessful response shows a generic error; a thrown error
                    // goes through the network handler with the same fallback text.
                    if (!response.isSuccessful()) {
                        showError(R.string.common_error_simple);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple, recyclerView));
    }

    @Override
    public void onUnlikePost(PostObject post) {
        // Mirrors onLikePost: the post is reloaded after the unlike completes, whatever the
        // outcome.
        mViewModel.unlikePost(post, deviceUserId)
                .doFinally(() -> mViewModel.loadPost(deviceUserId, post.getId()))
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        showError(R.string.common_error_simple);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple, recyclerView));
    }

    @Override
    public void onOpenPostAuthorProfile(String authorUserId) {
        showDestinationProfileFragmentForId(authorUserId);
    }

    @Override
    public void onOpenPostImages(HashSet<PostContent> postContentsWithUserPhoto) {
        openPostImageListViewerActivity(postContentsWithUserPhoto);
    }

    private void updateUI() {
        // The set has no order, so it is copied and sorted by PostObject's natural ordering before
        // each adapter update.
        ArrayList<PostObject> list = new ArrayList<>(mPostList);
        Collections.sort(list);
        mPostAdapter.setDataSet(list);
    }

    private void updatePost(PostObject editedPostObject) {
        // On success the post is fetched again instead of being patched locally; the fresh copy
        // replaces the old one through mPostObserver.
        mViewModel.updatePost(editedPostObject)
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        showToast(R.string.label_post_update_success);
                        mViewModel.loadPost(deviceUserId, editedPostObject.getId());
                    } else {
                        showError(R.string.error_post_update_failed);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_post_update_failed, recyclerView));
    }

    private void postToMsg(PostObject originalPost) {
        mPostForRepost = originalPost;
        ActivityPickerHelper.callDialogPickerActivity(this);
    }

    private void postToWall(PostObject originalPost) {
        // The repost gets the device user as both author and user, not the wall owner.
        PostObject repost = new PostObject();
        repost.setAuthorId(deviceUserId);
        repost.setUserId(deviceUserId);
        // The original's contents are copied into a new list, so the text item added below does
        // not change the original post's list; a null list becomes an empty one.
        repost.setPostContents(originalPost.getPostContents() == null ? new ArrayList<>() : new ArrayList<>(originalPost.getPostContents()));
        // Reposts always point at the first post in a chain. An original post becomes the parent
        // itself and its text is carried over as a content item. A repost passes on its own parent
        // id, and its text is not copied.
        if (originalPost.getParentRecordId() == null) {
            repost.setParentRecordId(originalPost.getId());

            if (!TextUtils.isEmpty(originalPost.getTextContent())) {
                PostContent postContent = new PostContent("35D40AC9-D089-4A48-BEA5-98E88383BAC7", originalPost.getTextContent());
                if (repost.getPostContents() != null)
                    repost.getPostContents().add(postContent);
            }
        } else {
            repost.setParentRecordId(originalPost.getParentRecordId());
        }

        if (fragmentAddComment != null) {
            fragmentAddComment.dismiss();
        }
        // Publishing waits for the comment dialog; cancelling it publishes nothing.
        fragmentAddComment = DialogFragmentAddComment.getInstance(repost.getTextContent(), new DialogFragmentAddComment.OnCreateCommentListener() {
            @Override
            public void onCreateComment(@Nullable String comment) {
                repost.setTextContent(comment);
                mViewModel.publishPostForUser(repost)
                        .subscribe(response -> {
                            PostObject body = response.body();
                            if (response.isSuccessful() && body != null) {
                                // The shown wall only gains the new post when it is the device
                                // user's own; the id comparison ignores case.
                                if (deviceUserId.equalsIgnoreCase(mDestinationPostWallUserId)) {
                                    mViewModel.loadPost(deviceUserId, body.getId());
                                }
                            } else {
                                showError(R.string.common_error_simple);
                            }
                        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple, recyclerView));
            }

            @Override
            public void onCancel() {

            }
        });
        fragmentAddComment.show(getSupportFragmentManager(), DialogFragmentAddComment.TAG);
    }
}
