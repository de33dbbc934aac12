/*
 * Shows a set of post photos in a swipeable pager and lets the user like, unlike or share the
 * photo on screen. onCreate reads a HashSet of PostContent from the intent, hands a list copy to
 * the PostImageAdapter, and fills the toolbar counter and action views through onPageSelected.
 * Like and unlike each call the server, fetch the photo again for its new like count, update the
 * matching PostContent in mPostContents and rebuild the adapter through updateCurrentUIState.
 * Sharing starts from a bottom sheet: the wall path goes through a comment dialog and a post
 * request, and the message path opens a picker activity whose result arrives in onActivityResult,
 * with mSendPostContent carrying the photo between those two steps. All requests are held in
 * mDisposables, which onDestroy disposes.
 */
package si.mimedex.ui.photo.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import retrofit2.Response;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.like.LikePhoto;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.photo.adapter.PostImageAdapter;
import si.mimedex.ui.post.dialog.DialogFragmentAddComment;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.picker.ActivityPickerHelper;

/**
 * Registers itself as the pager's page change listener, so onPageSelected runs on each swipe; it
 * is also called directly after the data set changes.
 */
public class PostImageListViewerActivity extends BaserFragmentInteractionActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = PostImageListViewerActivity.class.getSimpleName();

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Inject
    public PhotoApi photoApi;

    @Inject
    PostApi postApi;

    @Inject
    public CommentLikeApi commentLikeApi;

    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;

    @BindView(R.id.tvSendPhoto)
    TextView tvSendPhoto;

    /**
     * These views live in the bottom sheet layout, not the activity layout, so they are looked up
     * by hand in onCreate rather than bound by ButterKnife. Their click listeners are replaced on
     * every call to onSendPostContentUserPhoto.
     */
    private View tvSendToWall;
    private View tvSendToMsg;


    private PostImageAdapter mAdapter;

    /**
     * Holds the photo data; the adapter only ever receives list copies of it. A HashSet has no
     * defined iteration order, so the page order follows whatever order the set yields when it is
     * copied.
     */
    @NonNull
    private HashSet<PostContent> mPostContents;

    private BottomSheetDialog choosePhotoSendingPlaceBottomSheet;

    /**
     * Photo chosen for sending in a conversation. It is set just before the dialog picker is
     * launched, then read and cleared when the picker's result arrives, so it has to survive
     * between the click and onActivityResult.
     */
    private PostContent mSendPostContent;
    /**
     * Most recent wall-repost comment dialog, kept so that a newer one or onPause can dismiss it.
     */
    private DialogFragmentAddComment fragmentAddComment;

    /**
     * Collects every network subscription so that onDestroy can cancel them all in one call.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // This replaces the default handler for every thread in the process, not only for this
        // screen. It logs the exception and then passes it on to the handler that was set before.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> {
            Log.wtf(TAG, "Uncaught Exception" + exception.getClass().getSimpleName());
            exception.printStackTrace();
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, exception);
            }
        });

        // Injection has to run before anything below uses the API fields.
        Application.getAppComponent().inject(PostImageListViewerActivity.this);

        ActivityFullscreenBackgroundHelper.setStatusBarDark(this);

        setContentView(R.layout.activity_post_image_list_viewer);
        // Binding has to follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(PostImageListViewerActivity.this);

        Bundle arguments = getIntent().getExtras();

        // The rest of onCreate runs only when the argument was found; otherwise the screen shows
        // the error and closes before any view setup.
        try {
            //noinspection unchecked
            mPostContents = (HashSet<PostContent>) getSerializableArgument(arguments, "ARG_PHOTO_POST_CONTENTS");

        } catch (IncomingArgumentsNotFoundException e) {
            showError(e);
            finish();
            return;
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // Inflated with a null parent because the bottom sheet dialog, not the activity, hosts
        // this view.
        View bottomSheetViewRepost = getLayoutInflater().inflate(R.layout.common_repost_bottom_sheet, null, false);

        tvSendToWall = bottomSheetViewRepost.findViewById(R.id.tvPostToWall);
        tvSendToMsg = bottomSheetViewRepost.findViewById(R.id.tvPostToMsg);


        choosePhotoSendingPlaceBottomSheet = new BottomSheetDialog(this);
        choosePhotoSendingPlaceBottomSheet.setContentView(bottomSheetViewRepost);


        mAdapter = new PostImageAdapter(this);

        viewPager.setNestedScrollingEnabled(false);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(PostImageListViewerActivity.this);

        // onPageSelected is called directly so that the title, like count and buttons are filled
        // for the page shown at start, before any swipe happens.
        mAdapter.setDataSet(new ArrayList<>(mPostContents));
        onPageSelected(viewPager.getCurrentItem());

    }

    @Override
    protected void onPause() {
        // Both dialogs are closed when the screen pauses. The comment dialog is dismissed only if
        // it is currently added to the fragment manager.
        if (fragmentAddComment != null && fragmentAddComment.isAdded()) {
            fragmentAddComment.dismiss();
        }

        if (choosePhotoSendingPlaceBottomSheet != null) {
            choosePhotoSendingPlaceBottomSheet.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels any like, unlike or publish request still in flight, so their callbacks do not
        // touch views of a destroyed activity.
        mDisposables.dispose();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {

            // The toolbar back arrow closes the screen; every other item is left to the base
            // class.
            case android.R.id.home: {
                goBack();
                result = true;
                break;
            }

            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }

        }

        return result;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // handle dialog picker activity request to attach photo to message
            case 207: {

                if (resultCode == Activity.RESULT_OK) {

                    Bundle arguments = data.getExtras();

                    if (arguments != null) {

                        // mSendPostContent is set only by the send-to-message action before it
                        // opens the picker; without it there is no photo to attach, so the result
                        // is dropped with an error.
                        if (mSendPostContent == null) {
                            showError(R.string.error_user_photo_not_found);
                            break;
                        }

                        MessageObjectView messageObjectView;

                        try {

                            // A value of another type makes the cast throw, which is caught and
                            // reported below; a missing key yields null, which is handled further
                            // down.
                            messageObjectView = (MessageObjectView)
                                    arguments.getSerializable("DIALOG_RESULT_DATA_TAG");

                        } catch (ClassCastException e) {

                            showError(R.string.picked_message_dialog_object_unsupported_type);
                            break;
                        }

                        if (messageObjectView != null) {

                            Intent intent;

                            // Private dialogs and group dialogs open different screens, but both
                            // receive the picked dialog id, the device user's id and the photo to
                            // attach.
                            if (messageObjectView.isPrivate()) {
                                intent = new Intent(PostImageListViewerActivity.this, PrivateDialogActivity.class);
                            } else {
                                intent = new Intent(PostImageListViewerActivity.this, MessageGroupDialogActivity.class);
                            }

                            intent.putExtra("ARG_MESSAGE_OBJECT_ID", messageObjectView.getId());
                            intent.putExtra("ARG_USER_OR_GROUP_ID", deviceUserId);
                            intent.putExtra("ARG_POST_CONTENT_USER_PHOTO", mSendPostContent);

                            startActivity(intent);

                            // Cleared so that a later picker result cannot attach the same photo
                            // again.
                            mSendPostContent = null;

                        } else {
                            showError(R.string.error_dialog_picker_activity_not_picked);
                        }
                        // arguments are null
                    } else {
                        showError(R.string.error_dialog_picker_activity_not_picked);
                    }
                    // activity result not ok
                } else {
                    showError(R.string.error_dialog_picker_activity_not_picked);
                }
                break;
            }


        }

    }

    /*
    * PageChangeListener
    */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Uses viewPager.getCurrentItem() rather than the position argument, so the same method also
     * gives the right result when called directly after a data change.
     */
    @Override
    public void onPageSelected(int position) {

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        int currentPhotoPosition = viewPager.getCurrentItem();

        if (actionBar != null) {
            // The counter is one-based: with five photos and the pager on item 2, the title reads
            // 3/5.
            actionBar.setTitle((currentPhotoPosition + 1) + "/" + mPostContents.size());
        }

        // When the adapter has no item here, only an error is shown, and the like count and
        // listeners from the previously selected page stay in place.
        PostContent postContent = mAdapter.getItem(viewPager.getCurrentItem());

        if (postContent == null) {
            showError(R.string.error_user_photo_not_found);
        } else {

            tvLikeCount.setText(String.valueOf(postContent.getQuantityLikes()));

            if (postContent.isLiked()) {
                // The filled icon marks a photo the user has already liked; the outline icon marks
                // one they have not.
                tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled_16px, 0, 0, 0);
            } else {
                tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_outline_white_16px, 0, 0, 0);
            }

            // Each listener captures this page's PostContent and is replaced on the next
            // selection, so a tap acts on the photo that was on screen when the page was last
            // selected. Like or unlike is chosen from isLiked at the moment of the tap.
            tvLikeCount.setOnClickListener(v -> {

                // current post content is liked, remove like at server
                if (postContent.isLiked()) {
                    onUnlikePostContentUserPhoto(postContent);
                    // current post content is NOT liked, like post content at server
                } else {
                    onLikePostContentUserPhoto(postContent);
                }

            });

            tvSendPhoto.setOnClickListener(v -> onSendPostContentUserPhoto(postContent));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void goBack() {
        finish();
    }


    /**
     * Sends a like for the photo of the given post content to the server,
     * then reloads the photo to get its updated like count and refreshes the UI
     *
     * @param postContent PostContent document object that we want to like
     */
    private void onLikePostContentUserPhoto(PostContent postContent) {

        // The like is sent as JSON built from the photo's attachment entity id and the device
        // user's id.
        LikePhoto likePhoto = new LikePhoto(postContent.getAttachmentEntityId(), deviceUserId);

        final String likePhotoGson = gson.toJson(likePhoto);


        // The like request and the photo fetch that follows run on the io scheduler and deliver on
        // the main thread, because their results update views.
        mDisposables.add(commentLikeApi.addLikeForPhoto(likePhotoGson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())

                .switchMap(likePhotoResponse -> {

                    // switchMap chains the photo fetch onto the like response. An empty body
                    // instead becomes an error observable, so the fetch is skipped and the
                    // subscriber's error handler runs.
                    LikePhoto likeResponsePhoto = likePhotoResponse.body();

                    Observable<Response<UserPhoto>> response;

                    if (likeResponsePhoto == null) {
                        showError(R.string.common_error_simple);
                        response = Observable.error(new Throwable(getString(R.string.common_error_simple)));
                    }
                    // if like uploaded successfully, get updated likes count for this photo item
                    else {
                        response = photoApi.getPhotoById(deviceUserId, postContent.getAttachmentEntityId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io());
                    }

                    return response;

                })


                // then update likes count and refresh the pager adapter with the updated data set
                .subscribe(response -> {

                    // The like count comes from the photo returned by the server, while the liked
                    // flag is set locally to true.
                    UserPhoto userPhoto = response.body();

                    if (userPhoto == null) {
                        showError(R.string.error_user_photo_not_found);
                    } else {

                        // The item is removed before its fields change and added back afterwards,
                        // so that if PostContent's hash depends on the like fields, the set still
                        // finds it under its new hash.
                        mPostContents.remove(postContent);

                        postContent.setQuantityLikes(userPhoto.getQuantityLikes());
                        postContent.setLiked(true);

                        mPostContents.add(postContent);

                        // Rebuilds the adapter from the set and refreshes the current page, which
                        // shows the new count and icon.
                        updateCurrentUIState();
                    }

                }, throwable -> handleNetworkExceptionOrShowOwnMessage(
                        throwable, R.string.common_error_simple, viewPager)));

    }

    /**
     * Removes the like for the photo of the given post content on the server,
     * then reloads the photo to get its updated like count and refreshes the UI
     *
     * @param postContent PostContent document object that we want to unlike
     */
    private void onUnlikePostContentUserPhoto(PostContent postContent) {

        new LikePhoto(postContent.getAttachmentEntityId(), deviceUserId);


        // The unlike call is keyed by the attachment entity id and the device user's id. Its
        // response body is not read; the photo is fetched again whenever the call emits.
        mDisposables.add(commentLikeApi.removeLikeForPhotoByRecord(postContent.getAttachmentEntityId(), deviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())

                .switchMap(voidResponse -> photoApi.getPhotoById(deviceUserId, postContent.getAttachmentEntityId())

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io()))


                // then update likes count and refresh the pager adapter with the updated data set
                .subscribe(response -> {

                    UserPhoto userPhoto = response.body();

                    if (userPhoto == null) {
                        showError(R.string.error_user_photo_not_found);
                    } else {


                        // Same remove, change and re-add steps as in the like path, this time with
                        // the liked flag set to false.
                        mPostContents.remove(postContent);

                        postContent.setQuantityLikes(userPhoto.getQuantityLikes());
                        postContent.setLiked(false);

                        mPostContents.add(postContent);

                        updateCurrentUIState();
                    }

                }, throwable -> handleNetworkExceptionOrShowOwnMessage(
                        throwable, R.string.common_error_simple, viewPager)));

    }

    /**
     * User wants to repost this postContent on his wall or send it in a conversation,
     * so we show this choice and make appropriate actions based on it
     *
     * @param postContent data model with url of image and attachmentEntityId of it
     */
    private void onSendPostContentUserPhoto(PostContent postContent) {
        // Both listeners are set again on each call, so the two actions use the photo whose send
        // button was tapped.
        tvSendToWall.setOnClickListener(v -> {

            // hide bottom sheet
            choosePhotoSendingPlaceBottomSheet.hide();

            // The repost is a new post from the device user to the device user's own wall. It
            // holds one new PostContent that reuses the photo's attachment and entity id, with a
            // fixed string as the first constructor argument.
            final PostObject post = new PostObject(deviceUserId, deviceUserId, null);
            PostContent postContentRepost = new PostContent("8C4FEE7B-53C2-4598-99B0-88D5643FE77B", postContent.getAttachment(), postContent.getAttachmentEntityId());
            final ArrayList<PostContent> postContents = new ArrayList<>();
            postContents.add(postContentRepost);
            post.setPostContents(postContents);


            // Any comment dialog still showing is dismissed first, so only one is attached at a
            // time.
            if (fragmentAddComment != null && fragmentAddComment.isAdded()) {
                fragmentAddComment.dismiss();
            }

            // The post is published only when the dialog reports a comment, and that text, which
            // may be null, becomes the post text. Cancelling the dialog publishes nothing.
            fragmentAddComment = DialogFragmentAddComment.getInstance(null, new DialogFragmentAddComment.OnCreateCommentListener() {

                @Override
                public void onCreateComment(@Nullable String text) {

                    post.setTextContent(text);

                    final String postGson = gson.toJson(post);

                    // A successful publish shows a toast. A failure goes to the shared network
                    // error handler, which is given the pager view and a wall-specific fallback
                    // message.
                    mDisposables.add(postApi.publishPostForUser(postGson)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(

                                    postResponse -> showToast(R.string.notify_user_photo_publish_on_wall_success),

                                    throwable -> handleNetworkExceptionOrShowOwnMessage(
                                            throwable, R.string.error_user_photo_publish_on_wall_failed, viewPager)

                            ));

                }

                @Override
                public void onCancel() {
                }

            });

            fragmentAddComment.show(getSupportFragmentManager(), DialogFragmentAddComment.TAG);
        });

        tvSendToMsg.setOnClickListener(v -> {
            // hide bottom sheet
            choosePhotoSendingPlaceBottomSheet.hide();
            // choose group and user to send photo via message to
            mSendPostContent = postContent;
            // The picker's result returns in onActivityResult, which reads the mSendPostContent
            // set just above.
            ActivityPickerHelper.callDialogPickerActivity(PostImageListViewerActivity.this);
        });

        // The sheet is shown only after both listeners are in place.
        choosePhotoSendingPlaceBottomSheet.show();

    }

    /*
    * Helper methods
     */


    /**
     * Sets updated data to the pager adapter and refreshes the current page state
     */
    private void updateCurrentUIState() {
        // A new list copy is passed each time, so the adapter never holds the set itself.
        mAdapter.setDataSet(new ArrayList<>(mPostContents));
        onPageSelected(viewPager.getCurrentItem());
    }

}
