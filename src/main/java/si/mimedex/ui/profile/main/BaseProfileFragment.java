/*
 * Base profile screen that loads a profile and its posts through a ProfileViewModel, and turns
 * post actions from ProfilePostAdapter into view-model calls and dialogs. onActivityCreated
 * subscribes three observers. The profile observer goes to onProfileLoaded or onProfileLoadError,
 * while the single-post and post-list observers merge into the shared mPosts set, which
 * putExistingDataInAdapter sorts and passes to onPostsLoaded. Subclasses pick own or other profile
 * through isOwnProfileFragment and supply the rendering and refresh hooks. Observers are removed
 * in onDestroyView, and edits and message forwards return through onActivityResult.
 */
package si.mimedex.ui.profile.main;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.post.EditPostActivity;
import si.mimedex.ui.post.dialog.DeletePostDialogFragment;
import si.mimedex.ui.post.dialog.DialogFragmentAddComment;
import si.mimedex.ui.profile.main.adapter.ProfilePostAdapter;
import si.mimedex.ui.util.ComplaintDialogFragment;
import si.mimedex.util.picker.ActivityPickerHelper;
import si.mimedex.viewmodel.ProfileViewModel;
import si.mimedex.viewmodel.base.ResourceObserverImpl;

public abstract class BaseProfileFragment extends BaseInteractionFragment implements ProfilePostAdapter.OnPostActionListener {

    private static final String TAG = BaseProfileFragment.class.getSimpleName();
    /**
     * Obtained in onCreate from ViewModelProviders scoped to this fragment; subclasses use it
     * directly.
     */
    protected ProfileViewModel viewModel;
    /**
     * Kept so a new dialog can dismiss the previous one before showing, and so onPause can dismiss
     * whichever is open.
     */
    private DeletePostDialogFragment deletePostDialogFragment;
    private DialogFragmentAddComment fragmentAddComment;
    /**
     * Post chosen for forwarding in postToMsg, read back in onActivityResult once a message dialog
     * has been picked.
     */
    private PostObject mPostForRepost;
    /**
     * Built once per view in onCreateView and reused by onRepost, which rebinds the two option
     * views' click listeners each time.
     */
    private BottomSheetDialog bottomSheetDialog;
    private View tvPostToWall;
    private View tvPostToMsg;

    /**
     * Routes profile emissions to the subclass hooks; which profile LiveData it observes depends
     * on isOwnProfileFragment.
     */
    private final ResourceObserverImpl<UserProfile> mProfileObserver = new ResourceObserverImpl<UserProfile>() {
        @Override
        protected void onSuccess(@Nullable UserProfile data) {
            onProfileLoaded(data);
        }

        @Override
        protected void onError(Throwable error) {
            onProfileLoadError(error);
        }
    };
    /**
     * Posts merged from single-post and list emissions. Because it is a HashSet, posts that are
     * equal under PostObject.equals appear once. It is emptied on every onResume.
     */
    protected HashSet<PostObject> mPosts = new HashSet<>();
    private final ResourceObserverImpl<PostObject> mPostObserver = new ResourceObserverImpl<PostObject>() {
        @Override
        protected void onSuccess(@Nullable PostObject data) {
            // Remove before add: HashSet.add keeps the existing element when an equal one is
            // present, so without the remove a refreshed post would not replace the stale copy.
            mPosts.remove(data);
            mPosts.add(data);
            putExistingDataInAdapter();
        }
    };
    private final ResourceObserverImpl<List<PostObject>> mPostListObserver = new ResourceObserverImpl<List<PostObject>>() {
        @Override
        protected void onSuccess(@Nullable List<PostObject> data) {
            // Same replace-by-remove step for a whole list, after which the merged set is
            // republished.
            mPosts.removeAll(data);
            mPosts.addAll(data);
            putExistingDataInAdapter();
        }

        @Override
        protected void onError(Throwable error) {
            onPostsLoadError(error);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
    }

    @Override
    public void onPause() {
        // Comment and delete dialogs are dismissed, while the bottom sheet is only hidden, since
        // it is reused until onDestroyView dismisses it.
        if (fragmentAddComment != null) {
            fragmentAddComment.dismiss();
        }
        if (deletePostDialogFragment != null) {
            deletePostDialogFragment.dismiss();
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.hide();
        }
        super.onPause();
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // The repost sheet is inflated with attachToRoot false, so it is not added to container
        // and lives only inside the BottomSheetDialog.
        View bottomSheetView = inflater.inflate(R.layout.common_repost_bottom_sheet, container, false);
        tvPostToWall = bottomSheetView.findViewById(R.id.tvPostToWall);
        tvPostToMsg = bottomSheetView.findViewById(R.id.tvPostToMsg);
        bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setContentView(bottomSheetView);
        return onCreateView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only one of the two profile LiveData is observed, chosen by the subclass; onDestroyView
        // repeats the same choice to remove the matching observers.
        if (isOwnProfileFragment()) {
            viewModel.getOwnProfile().observe(this, mProfileObserver);
        } else {
            viewModel.getAnotherUserProfile().observe(this, mProfileObserver);
        }
        viewModel.getPostLiveData().observe(this, mPostObserver);
        viewModel.getPostListLiveData().observe(this, mPostListObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping the cached posts here means the list rebuilt after a resume holds only posts
        // emitted afterwards.
        mPosts.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two results are handled: 207 carries a picked message dialog for forwarding
        // mPostForRepost, and 3951 is the request code onEditPost uses for EditPostActivity. Other
        // codes are ignored.
        switch (requestCode) {
            case 207:
                // A cancelled result, missing extras or a missing dialog object all show the same
                // not-picked error.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        MessageObjectView messageObjectView = (MessageObjectView) extras.getSerializable("DIALOG_RESULT_DATA_TAG");
                        if (messageObjectView != null) {
                            final Intent intent;
                            // Private and group dialogs open different activities, but both
                            // receive the dialog id, the device user id and the post to forward.
                            if (messageObjectView.isPrivate()) {
                                intent = new Intent(getContext(), PrivateDialogActivity.class);
                            } else {
                                intent = new Intent(getContext(), MessageGroupDialogActivity.class);
                            }
                            intent.putExtra("ARG_MESSAGE_OBJECT_ID", messageObjectView.getId());
                            intent.putExtra("ARG_USER_OR_GROUP_ID", getDeviceUserId());
                            intent.putExtra("ARG_FORWARD_POST", mPostForRepost);
                            startActivity(intent);
                        } else {
                            showError(R.string.error_dialog_picker_activity_not_picked);
                        }
                    } else {
                        showError(R.string.error_dialog_picker_activity_not_picked);
                    }
                } else {
                    showError(R.string.error_dialog_picker_activity_not_picked);
                }
                break;
            case 3951:
                if (resultCode == Activity.RESULT_OK) {
                    // The edited post comes back under TAG_RESULT_DATA and is sent to the server
                    // through updatePost.
                    PostObject editedPostObject = (PostObject) data.getSerializableExtra("TAG_RESULT_DATA");
                    updatePost(editedPostObject);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (isOwnProfileFragment()) {
            viewModel.getOwnProfile().removeObservers(this);
        } else {
            viewModel.getAnotherUserProfile().removeObservers(this);
        }
        viewModel.getPostLiveData().removeObservers(this);
        viewModel.getPostListLiveData().removeObservers(this);
        // The bottom sheet is dismissed here rather than in onPause because it is tied to this
        // view.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDeletePost(PostObject post) {
        // Only one delete dialog exists at a time; the previous instance is dismissed before a new
        // one replaces it.
        if (deletePostDialogFragment != null) {
            deletePostDialogFragment.dismiss();
        }
        deletePostDialogFragment = DeletePostDialogFragment.getInstance(new DeletePostDialogFragment.Callback() {
            @Override
            public void onAccept() {
                // On success the profile is refreshed and the post is removed from mPosts locally,
                // so the list updates without waiting for a new emission. A failed response or an
                // exception only shows an error.
                viewModel.deletePost(post).subscribe(response -> {
                    if (response.isSuccessful()) {
                        showToast(R.string.label_delete_post_success);
                        onNeedRefreshProfile();
                        mPosts.remove(post);
                        putExistingDataInAdapter();
                    } else {
                        showError(R.string.error_delete_post_failed);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_delete_post_failed));
            }

            @Override
            public void onCancel() {

            }
        });
        deletePostDialogFragment.show(getChildFragmentManager(), DeletePostDialogFragment.TAG);
    }

    @Override
    public void onEditPost(PostObject post) {
        // Reposts are edited in place through the comment dialog, which changes only their text.
        // Other posts open EditPostActivity, whose result returns to onActivityResult with code
        // 3951.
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
                    // empty
                }
            });
            fragmentAddComment.show(getChildFragmentManager(), DialogFragmentAddComment.TAG);
        } else {
            Intent intent = new Intent(getContext(), EditPostActivity.class);
            intent.putExtra("ARG_POST_OBJECT", post);
            startActivityForResult(intent, 3951);
        }
    }

    @Override
    public final void onRepost(PostObject originalPost) {
        tvPostToWall.setOnClickListener(v -> {
            postToWall(originalPost);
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
        // Reads the device user's profile from the local Room database on the calling thread. Its
        // email and user id fill the complaint that is built once the user picks a type and a
        // description.
        UserProfile deviceUserProfile = AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(getDeviceUserId());
        ComplaintDialogFragment dialogFragment = ComplaintDialogFragment.getInstance((complaintType, description) -> {
            PostComplaint postComplaint = new PostComplaint(complaintType.getId(), description, deviceUserProfile.getEmail(), deviceUserProfile.getUserId(), post.getId(), false);
            viewModel.complaintPost(postComplaint).subscribe(response -> {
                showToast(R.string.label_you_send_complaint);
            }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple));
        });
        dialogFragment.show(getChildFragmentManager(), ComplaintDialogFragment.TAG);
    }

    @Override
    public void onOpenPost(PostObject post) {
        // Both overloads throw unless a subclass overrides them.
        throw new UnsupportedOperationException("Open post must be implemented in subclasses");
    }

    @Override
    public void onOpenPost(String postObjectId) {
        throw new UnsupportedOperationException("Open post must be implemented in subclasses");
    }

    @Override
    public void onLikePost(PostObject post) {
        // doFinally asks the subclass to refresh the post whether the request succeeds or fails,
        // so the shown like state is reloaded either way. An unsuccessful response or an exception
        // also shows an error.
        viewModel.likePost(post, getDeviceUserId())
                .doFinally(() -> onMakeRequestForRefreshPostOnWall(post))
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        showError(R.string.common_error_simple);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple));
    }

    @Override
    public void onUnlikePost(PostObject post) {
        // Mirrors onLikePost for removing a like.
        viewModel.unlikePost(post, getDeviceUserId())
                .doFinally(() -> onMakeRequestForRefreshPostOnWall(post))
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        showError(R.string.common_error_simple);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple));
    }

    @Override
    public void onOpenPostAuthorProfile(String authorUserId) {
        getInteractionListener().showDestinationProfileFragmentForId(authorUserId);
    }

    @Override
    public void onOpenPostImages(HashSet<PostContent> postContentsWithUserPhoto) {
        getInteractionListener().openPostImageListViewerActivity(postContentsWithUserPhoto);
    }

    private void updatePost(PostObject editedPostObject) {
        // Shared by the edit result and the repost comment dialog; on success the subclass is
        // asked to reload this one post.
        viewModel.updatePost(editedPostObject).subscribe(response -> {
            if (response.isSuccessful()) {
                showToast(R.string.label_post_update_success);
                onMakeRequestForRefreshPostOnWall(editedPostObject);
            } else {
                showError(R.string.error_post_update_failed);
            }
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_post_update_failed));
    }

    /**
     * Decides which profile LiveData is observed and whether a wall repost triggers
     * onPostReposted.
     */
    protected abstract boolean isOwnProfileFragment();

    protected abstract void onProfileLoaded(@Nullable UserProfile data);

    protected abstract void onProfileLoadError(@Nullable Throwable error);

    /**
     * Receives the merged, sorted contents of mPosts each time they change.
     */
    protected abstract void onPostsLoaded(@Nullable List<PostObject> data);

    protected abstract void onPostsLoadError(@Nullable Throwable error);

    protected abstract void onPostReposted(@Nullable PostObject post);

    protected abstract void onNeedRefreshProfile();

    /**
     * Called after like, unlike and successful updates to reload a single post.
     */
    protected abstract void onMakeRequestForRefreshPostOnWall(@Nullable PostObject post);

    private void postToMsg(PostObject originalPost) {
        // The post is stored because the picker's answer arrives later in onActivityResult.
        mPostForRepost = originalPost;
        ActivityPickerHelper.callDialogPickerActivity(this);
    }

    private void postToWall(PostObject originalPost) {
        // The repost belongs to the device user as both author and wall owner. It gets its own
        // copy of the contents list, so adding to it leaves the original post's list untouched.
        PostObject repost = new PostObject();
        repost.setAuthorId(getDeviceUserId());
        repost.setUserId(getDeviceUserId());
        repost.setPostContents(originalPost.getPostContents() == null ? new ArrayList<>() : new ArrayList<>(originalPost.getPostContents()));
        // A post without a parent counts as an original: the repost points to it and carries its
        // text as an extra content item under a fixed identifier. A post that is itself a repost
        // passes on its own parent and adds no text. For example, if repost B of post A has parent
        // A, reposting B also gives parent A.
        if (originalPost.getParentRecordId() == null) {
            repost.setParentRecordId(originalPost.getId());
            if (!TextUtils.isEmpty(originalPost.getTextContent())) {
                PostContent postContent = new PostContent("35D40AC9-D089-4A48-BEA5-98E88383BAC7",
                        originalPost.getTextContent());
                if (repost.getPostContents() != null) {
                    repost.getPostContents().add(postContent);
                }
            }
        } else {
            repost.setParentRecordId(originalPost.getParentRecordId());
        }
        if (fragmentAddComment != null) {
            fragmentAddComment.dismiss();
        }
        // The comment entered becomes the repost's text before it is published. Only the
        // own-profile screen is told of the new post through onPostReposted.
        fragmentAddComment = DialogFragmentAddComment.getInstance(repost.getTextContent(), new DialogFragmentAddComment.OnCreateCommentListener() {
            @Override
            public void onCreateComment(@Nullable String comment) {
                repost.setTextContent(comment);
                viewModel.publishPostForUser(repost).subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        if (isOwnProfileFragment()) {
                            onPostReposted(response.body());
                        }
                    } else {
                        showError(R.string.common_error_simple);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple));
            }

            @Override
            public void onCancel() {
                // empty
            }
        });
        fragmentAddComment.show(getChildFragmentManager(), DialogFragmentAddComment.TAG);
    }

    private void putExistingDataInAdapter() {
        // Copies the set into a list and sorts it by PostObject's natural ordering, since HashSet
        // iteration has no defined order.
        ArrayList<PostObject> array = new ArrayList<>(mPosts);
        Collections.sort(array);
        onPostsLoaded(array);
    }

    /**
     * Maps a rating to a tier value by ranges: 1 to 99 gives 30000, 100 to 199 gives 60000, and
     * each higher range steps up to 300000 for 300000 and above. For example, 1500 falls in 1000
     * to 1999 and gives 120000. Zero and negative ratings reach the final else and come back
     * unchanged, so 0 gives 0 and -5 gives -5.
     */
    protected int calculateRating(int rating) {
        int ratingTt = 0;
        if (rating <= 0 || rating >= 100) {
            if (rating >= 100 && rating < 200) {
                ratingTt = 60000;
            } else if (rating >= 200 && rating < 1000) {
                ratingTt = 90000;
            } else if (rating >= 1000 && rating < 2000) {
                ratingTt = 120000;
            } else if (rating >= 2000 && rating < 10000) {
                ratingTt = 150000;
            } else if (rating >= 10000 && rating < 20000) {
                ratingTt = 180000;
            } else if (rating >= 20000 && rating < 100000) {
                ratingTt = 210000;
            } else if (rating >= 100000 && rating < 200000) {
                ratingTt = 240000;
            } else if (rating >= 200000 && rating < 300000) {
                ratingTt = 270000;
            } else if (rating >= 300000) {
                ratingTt = 300000;
            } else {
                ratingTt = rating;
            }
        } else {
            ratingTt = 30000;
        }
        return ratingTt;
    }

}
