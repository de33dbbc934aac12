/*
 * Shows one user's photos in a swipeable pager, with a toolbar counter, the photo's description,
 * like and comment counts, and actions to send, download, edit or delete a photo or open its
 * album. Every photo the screen knows is held in mPhotos, which starts from the arguments and
 * grows with paged loads of 25. All changes pass through onUserPhotosReceived, which sorts the set
 * into the adapter and redraws the bottom bar for the current page. Loading starts in onResume and
 * continues when the last page is selected. Like, unlike and edit results replace one photo with a
 * fresh copy from the server. Network calls run on the io scheduler and deliver their results on
 * the main thread.
 */
package si.mimedex.ui.photo.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.like.LikePhoto;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.exception.api.UnexpectedApiResponse;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.photo.adapter.UserPhotoViewPagerAdapter;
import si.mimedex.ui.post.dialog.DialogFragmentAddComment;
import si.mimedex.util.FileDownloader;
import si.mimedex.util.picker.ActivityPickerHelper;

/**
 * Pager screen for all photos of the user given in the arguments; needs an AppCompatActivity host
 * for the toolbar and an interaction listener from the base class for navigation.
 */
public class AllUserPhotoViewerFragment extends BaseInteractionFragment {

    /**
     * Bundle keys written by getInstance and read back in onObtainIncomingArguments; both sides
     * must use the same constants.
     */
    private static final String ARG_ALL_PHOTO_USER_ID = "ARG_ALL_PHOTO_USER_ID";
    private static final String ARG_ALREADY_LOADED_PHOTOS = "ARG_ALREADY_LOADED_PHOTOS";
    private static final String ARG_FIRST_TO_OPEN_USER_PHOTO_ID = "ARG_FIRST_TO_OPEN_USER_PHOTO_ID";
    private static final String TAG = AllUserPhotoViewerFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.tvSendPhoto)
    TextView tvSendPhoto;

    /**
     * Master photo set; the adapter only ever receives a sorted copy of it. HashSet.add never
     * replaces an element that is already equal, so a refreshed copy must be removed before it is
     * added, as the like, unlike and refresh paths do.
     */
    private HashSet<UserPhoto> mPhotos;
    private UserPhotoViewPagerAdapter mAdapter;
    /**
     * Holds only the most recent comment dialog, so it can be dismissed before a new one opens and
     * again on pause.
     */
    private DialogFragmentAddComment fragmentAddComment;
    /**
     * Created once per view in onViewCreated and reused; onSendPhoto rebinds its two buttons each
     * time it opens.
     */
    private BottomSheetDialog choosePhotoSendingPlaceBottomSheet;
    private View tvSendToWall;
    private View tvSendToMsg;

    /**
     * User whose photos are loaded; the options menu is inflated only when this equals the device
     * user.
     */
    @NonNull
    private String mDestinationUserId;
    /**
     * Photo to show first, matched against photo ids ignoring case; null opens the first page.
     */
    @Nullable
    private String mFirstToOpenUserPhotoId;
    /**
     * Photo chosen for sending to a message, held between launching the dialog picker and its
     * result; cleared once the dialog activity is started.
     */
    @Nullable
    private UserPhoto mSendUserPhoto;
    /**
     * Only loadUserPhotos adds to this container; clearing it in onPause drops pending page loads
     * so their results don't arrive while paused.
     */
    private final CompositeDisposable mLoadPhotosDisposables = new CompositeDisposable();

    /**
     * Filled by the app component in onCreate, before any view code calls the APIs.
     */
    @Inject
    public PhotoApi photoApi;
    @Inject
    public CommentLikeApi commentLikeApi;
    @Inject
    public PostApi postApi;

    /**
     * Packs the arguments into a Bundle; the photo set goes in as a Serializable and may be null,
     * which makes the screen start empty and fetch from 0 in onResume.
     */
    public static AllUserPhotoViewerFragment getInstance(@NonNull String destinationUserId,
                                                         @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
                                                         @Nullable String firstToOpenUserPhotoId) {

        Bundle bundle = new Bundle();
        bundle.putString(ARG_ALL_PHOTO_USER_ID, destinationUserId);
        bundle.putSerializable(ARG_ALREADY_LOADED_PHOTOS, alreadyLoadedPhotos);
        bundle.putString(ARG_FIRST_TO_OPEN_USER_PHOTO_ID, firstToOpenUserPhotoId);

        AllUserPhotoViewerFragment fragment = new AllUserPhotoViewerFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here so photoApi, commentLikeApi and postApi are set before
        // onResume starts loading.
        Application.getAppComponent().inject(this);
    }

    @Override
    protected void onInitNecessaryVariables() {
        // onObtainIncomingArguments adds into mPhotos, so the set has to exist before arguments
        // are read.
        mPhotos = new HashSet<>();
    }

    @Override
    protected void onObtainIncomingArguments() throws IncomingArgumentsNotFoundException {
        mDestinationUserId = getStringArgument(ARG_ALL_PHOTO_USER_ID);
        mFirstToOpenUserPhotoId = optStringArgument(ARG_FIRST_TO_OPEN_USER_PHOTO_ID);

        // Preloaded photos are merged into the set; if none are passed the set stays empty and
        // onResume loads from the start.
        HashSet<UserPhoto> alreadyLoadedPhotos = (HashSet<UserPhoto>) optSerializableArgument(ARG_ALREADY_LOADED_PHOTOS);
        if (alreadyLoadedPhotos != null) {
            mPhotos.addAll(alreadyLoadedPhotos);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_user_photo_viewer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binds the @BindView fields; every later use of toolbar, viewPager and the text views
        // depends on this running first.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setTitle(R.string.title_all_user_photo_viewer);
                ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
        }

        // The sheet layout is inflated without a parent because its root is handed to the
        // BottomSheetDialog as its content.
        View bottomSheetView = getLayoutInflater().inflate(R.layout.common_repost_bottom_sheet, null, false);
        tvSendToWall = bottomSheetView.findViewById(R.id.tvPostToWall);
        tvSendToMsg = bottomSheetView.findViewById(R.id.tvPostToMsg);

        choosePhotoSendingPlaceBottomSheet = new BottomSheetDialog(getActivity());
        choosePhotoSendingPlaceBottomSheet.setContentView(bottomSheetView);

        mAdapter = new UserPhotoViewPagerAdapter(getContext());
        viewPager.setNestedScrollingEnabled(false);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(createOnPageChangeListener());

        // Sorted with UserPhoto's natural order, the same order onUserPhotosReceived uses, so page
        // positions match between the two.
        ArrayList<UserPhoto> dataSet = new ArrayList<>(mPhotos);
        Collections.sort(dataSet);
        mAdapter.setDataSet(dataSet);

        // Scans the whole list without stopping, so if several ids match ignoring case the last
        // match becomes the current page; with no match the pager stays on page 0.
        if (mFirstToOpenUserPhotoId != null) {
            for (UserPhoto photo : dataSet) {
                if (photo.getId().equalsIgnoreCase(mFirstToOpenUserPhotoId)) {
                    int position = dataSet.indexOf(photo);
                    viewPager.setCurrentItem(position);
                }
            }
        }

        // Calls the private onPageSelected directly to fill the title and bottom bar for the
        // starting page.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no photos the request starts at 0; otherwise it asks for 25 photos from the
        // creation time of the adapter's last item, e.g. a last item created at 1500 gives
        // loadUserPhotos(1500, 25).
        if (mPhotos.isEmpty()) {
            loadUserPhotos(0, 25);
        } else {
            long since = 0;
            UserPhoto lastUp = mAdapter.getLastItem();
            if (lastUp != null) {
                since = lastUp.getCreatedOn();
            }

            loadUserPhotos(since, 25);
        }
    }

    @Override
    public void onPause() {
        // Drops pending page loads and closes both dialogs so nothing from this screen stays open
        // after it is paused.
        mLoadPhotosDisposables.clear();

        if (fragmentAddComment != null) {
            fragmentAddComment.dismiss();
        }

        if (choosePhotoSendingPlaceBottomSheet != null) {
            choosePhotoSendingPlaceBottomSheet.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the owner of the photos gets this menu; for anyone else no action items are added.
        if (getInteractionListener().isEqualToDeviceUserId(mDestinationUserId)) {
            inflater.inflate(R.menu.fragment_all_user_photo_viewer_menu, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Context context = getContext();
        if (context != null) {
            // The delete item exists only when the menu was inflated, so a null item is skipped;
            // its whole title is tinted red.
            MenuItem deleteActionItem = menu.findItem(R.id.actionDelete);
            if (deleteActionItem != null) {
                CharSequence title = deleteActionItem.getTitle();
                SpannableString spannableDeleteString = new SpannableString(title);

                spannableDeleteString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorRedLabel)),
                        0,
                        spannableDeleteString.length(),
                        0);

                deleteActionItem.setTitle(spannableDeleteString);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Known item ids return true after running their action; any other id is passed to the
        // superclass.
        boolean ret = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                break;
            case R.id.actionDownload:
                onDownloadPhoto();
                break;
            case R.id.actionDelete:
                onDeleteCurrentPhoto();
                break;
            case R.id.actionEdit:
                onEditCurrentPhoto();
                break;
            case R.id.actionOpenPhotoAlbum:
                openPhotoAlbum();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // On RESULT_OK the photo in the RESULT_DATA_TAG extra is fetched again by id, so the
            // set holds the server's copy.
            case 195:

                if (resultCode == Activity.RESULT_OK) {
                    UserPhoto editedUserPhoto = (UserPhoto) data.getSerializableExtra("RESULT_DATA_TAG");
                    refreshUserPhoto(editedUserPhoto);
                }
                break;
            // On RESULT_OK the picked dialog object decides whether a private or a group dialog
            // activity opens with the held photo; every failed check shows an error and returns
            // without clearing mSendUserPhoto.
            case 207:

                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        showError(R.string.error_dialog_picker_activity_not_picked);
                        return;
                    }

                    if (mSendUserPhoto == null) {
                        showError(R.string.error_user_photo_not_found);
                        return;
                    }

                    MessageObjectView msgObjView;
                    try {
                        // A picked object that is not a MessageObjectView is reported as
                        // unsupported instead of crashing.
                        msgObjView = (MessageObjectView) bundle.getSerializable("DIALOG_RESULT_DATA_TAG");
                    } catch (ClassCastException e) {
                        showError(R.string.picked_message_dialog_object_unsupported_type);
                        return;
                    }

                    if (msgObjView == null) {
                        showError(R.string.error_dialog_picker_activity_not_picked);
                        return;
                    }

                    Intent intent;
                    if (msgObjView.isPrivate()) {
                        intent = new Intent(getActivity(), PrivateDialogActivity.class);
                    } else {
                        intent = new Intent(getActivity(), MessageGroupDialogActivity.class);
                    }

                    intent.putExtra("ARG_MESSAGE_OBJECT_ID", msgObjView.getId());
                    intent.putExtra("ARG_USER_OR_GROUP_ID", getDeviceUserId());

                    intent.putExtra("ARG_USER_PHOTO", mSendUserPhoto);
                    startActivity(intent);
                    // Clearing after launch means a later result without a new pick reports the
                    // photo as not found.
                    mSendUserPhoto = null;
                } else {
                    showError(R.string.error_dialog_picker_activity_not_picked);
                }
                break;
        }
    }

    private void onEditCurrentPhoto() {
        // Acts on the photo at the pager's current page; a null item means there is nothing to
        // edit.
        UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());
        if (photo == null) {
            showError(R.string.error_user_photo_not_found);
            return;
        }

        getInteractionListener().openEditUserPhotoActivityForResult(this, photo.getId());
    }

    private void openPhotoAlbum() {
        UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());
        if (photo == null) {
            showError(R.string.error_user_photo_not_found);
            return;
        }

        getInteractionListener().showUserPhotoAlbumFragment(photo.getPhotoalbumId());
    }

    private void onDownloadPhoto() {
        UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());
        if (photo == null) {
            showError(R.string.error_user_photo_not_found);
            return;
        }

        try {
            // Any exception from the download, not only network errors, is reported with the
            // generic error message.
            FileDownloader.downloadFile(getContext(), photo.getPhotoLocation());
        } catch (Exception e) {
            showError(R.string.common_error_simple);
        }
    }

    private void onDeleteCurrentPhoto() {
        UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());
        if (photo == null) {
            showError(R.string.error_user_photo_not_found);
            return;
        }

        // The photo is captured before the call, so the photo that gets removed is the one that
        // was visible, even if the user swipes meanwhile.
        photoApi.deletePhotouser(photo.getId(), photo.getPhotoLocation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        (response) -> {
                            showToast(R.string.notify_user_photo_delete_success);

                            // Passing an empty list re-sorts the reduced set into the adapter and
                            // redraws the counter and bottom bar.
                            mPhotos.remove(photo);
                            onUserPhotosReceived(new ArrayList<>());
                        },
                        (throwable) -> {
                            handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_user_photo_delete_failed);
                        });
    }

    /**
     * Posts the like as JSON, then switchMap fetches the photo again so the like count and liked
     * state come from the server instead of being changed locally.
     */
    private void onLikePhoto(UserPhoto photo) {
        LikePhoto like = new LikePhoto(photo.getId(), getDeviceUserId());
        String jsonLike = getGson().toJson(like);

        commentLikeApi.addLikeForPhoto(jsonLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .switchMap((response) -> {
                    LikePhoto savedLike = response.body();
                    // A null body both shows an error and emits one, so the error consumer below
                    // also runs.
                    if (savedLike == null) {
                        showError(R.string.common_error_simple);
                        return Observable.<Response<UserPhoto>>error(new Throwable(getString(R.string.common_error_simple)));
                    }

                    return photoApi.getPhotoById(getDeviceUserId(), photo.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io());
                })
                .subscribe((response) -> {

                    UserPhoto refreshedPhoto = response.body();
                    if (refreshedPhoto == null) {
                        showError(R.string.error_user_photo_not_found);
                        return;
                    }

                    // The old instance is removed first so the refreshed copy is not ignored by
                    // the set as a duplicate.
                    mPhotos.remove(photo);
                    List<UserPhoto> photos = new ArrayList<>();
                    photos.add(refreshedPhoto);
                    onUserPhotosReceived(photos);
                },
                (throwable) -> {
                    handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple);
                });
    }

    /**
     * Removes the like, then refetches the photo whatever the removal response holds, and replaces
     * the old copy in the set the same way onLikePhoto does.
     */
    private void onUnlikePhoto(UserPhoto photo) {
        commentLikeApi.removeLikeForPhotoByRecord(photo.getId(), getDeviceUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .switchMap((response) -> photoApi.getPhotoById(getDeviceUserId(), photo.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io()))
                .subscribe(
                        (response) -> {
                            UserPhoto refreshedPhoto = response.body();
                            if (refreshedPhoto == null) {
                                showError(R.string.error_user_photo_not_found);
                                return;
                            }

                            mPhotos.remove(photo);
                            List<UserPhoto> photos = new ArrayList<>();
                            photos.add(refreshedPhoto);
                            onUserPhotosReceived(photos);
                        },
                        (throwable) -> {
                            handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple);
                        });
    }

    private void onOpenPhotoComments(UserPhoto photo) {
        getInteractionListener().openUserPhotoCommentsActivity(photo.getId());
    }

    /**
     * Rebinds both sheet buttons on every call so they act on the photo that was current when Send
     * was tapped, then shows the sheet.
     */
    private void onSendPhoto(UserPhoto photo) {
        tvSendToWall.setOnClickListener((v) -> {
            choosePhotoSendingPlaceBottomSheet.hide();

            // The wall post goes from the device user to their own wall, with the photo as its
            // only content; the text is added later from the comment dialog.
            PostObject post = new PostObject(getDeviceUserId(), getDeviceUserId(), null);

            PostContent postContent = new PostContent("8C4FEE7B-53C2-4598-99B0-88D5643FE77B", photo.getPhotoLocation(), photo.getId());

            ArrayList<PostContent> submitPostContents = new ArrayList<>();
            submitPostContents.add(postContent);
            post.setPostContents(submitPostContents);

            // Closes any earlier comment dialog so only the one held in the field stays open.
            if (fragmentAddComment != null) {
                fragmentAddComment.dismiss();
            }

            fragmentAddComment = DialogFragmentAddComment.getInstance(post.getTextContent(), new DialogFragmentAddComment.OnCreateCommentListener() {
                @Override
                public void onCreateComment(@Nullable String comment) {
                    post.setTextContent(comment);

                    String jsonData = getGson().toJson(post);
                    postApi.publishPostForUser(jsonData)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe((response) -> {
                                showToast(R.string.notify_user_photo_publish_on_wall_success);
                            },
                            (throwable) -> {
                                handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_user_photo_publish_on_wall_failed);
                            });
                }

                @Override
                public void onCancel() {
                    //do nothing
                }
            });

            // The dialog is shown only while the fragment is attached to an activity.
            if (getActivity() != null) {
                fragmentAddComment.show(getActivity().getSupportFragmentManager(), DialogFragmentAddComment.TAG);
            }
        });

        tvSendToMsg.setOnClickListener((v) -> {
            choosePhotoSendingPlaceBottomSheet.hide();

            // Held until onActivityResult, which attaches it to the dialog picked in the picker
            // activity.
            mSendUserPhoto = photo;
            ActivityPickerHelper.callDialogPickerActivity(this);
        });

        choosePhotoSendingPlaceBottomSheet.show();
    }

    @NonNull
    private ViewPager.OnPageChangeListener createOnPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                if (position == mPhotos.size() - 1) {
                    long createdOn = 0;
                    UserPhoto lastUserPhoto = mAdapter.getLastItem();
                    if (lastUserPhoto != null) {
                        createdOn = lastUserPhoto.getCreatedOn();
                    }

                    loadUserPhotos(createdOn, 25);
                }

                AllUserPhotoViewerFragment.this.onPageSelected(position);
            }
        };
    }

    private void loadUserPhotos(long since, int take) {
        // The subscription is added to mLoadPhotosDisposables so onPause can cancel it.
        mLoadPhotosDisposables.add(photoApi.getAllPhotoByUser(getDeviceUserId(), mDestinationUserId, since, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe((response) -> {
                    // An unsuccessful HTTP response and a null body each show a toast and leave
                    // the set unchanged.
                    if (!response.isSuccessful()) {
                        Toast.makeText(getContext(), "Request failed", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    List<UserPhoto> photos = response.body();
                    if (photos == null) {
                        Toast.makeText(getContext(), new UnexpectedApiResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                onUserPhotosReceived(photos);
                    }
                }, (throwable) -> {
                    handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_user_photo_failed);
                }));
    }

    /**
     * Fetches one photo by id and swaps it into the set with the same remove-then-add order as the
     * like paths.
     */
    private void refreshUserPhoto(UserPhoto photo) {
        photoApi.getPhotoById(getDeviceUserId(), photo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        (response) -> {
                            UserPhoto refreshedPhoto = response.body();
                            if (refreshedPhoto == null) {
                                showError(R.string.error_user_photo_not_found);
                                return;
                            }

                            mPhotos.remove(photo);
                            List<UserPhoto> photos = new ArrayList<>();
                            photos.add(refreshedPhoto);
                            onUserPhotosReceived(photos);
                        },
                        (throwable) -> {
                            handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_user_photo_failed);
                        });
    }

    /**
     * Merges the photos into the set, where any photo equal to one already held is not added
     * twice, rebuilds the sorted adapter list and redraws the current page.
     */
    private void onUserPhotosReceived(List<UserPhoto> photos) {
        mPhotos.addAll(photos);

        ArrayList<UserPhoto> dataSet = new ArrayList<>(mPhotos);
        Collections.sort(dataSet);
        mAdapter.setDataSet(dataSet);
        onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Sets the toolbar again and shows a one-based counter, e.g. position 2 of 10 photos gives
     * "3/10". The photo shown is read from the pager's current item, not from the parameter.
     */
    private void onPageSelected(int currentPhotoPosition) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
            if (ab != null) {
                ab.setTitle((currentPhotoPosition + 1) + "/" + mPhotos.size());
            }
        }

        UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());
        if (photo == null) {
            showError(R.string.error_user_photo_not_found);
            return;
        }

        tvDescription.setText(photo.getUserDescription());
        tvLikeCount.setText(String.valueOf(photo.getQuantityLikes()));
        if (photo.isLiked()) {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled_16px, 0, 0, 0);
        } else {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_outline_white_16px, 0, 0, 0);
        }
        // Listeners are rebound on every call so each tap acts on the photo that is shown now; the
        // like state picks unlike or like.
        tvLikeCount.setOnClickListener((v) -> {
            if (photo.isLiked()) {
                onUnlikePhoto(photo);
            } else {
                onLikePhoto(photo);
            }
        });
        tvCommentCount.setText(String.valueOf(photo.getQuantityComments()));
        tvCommentCount.setOnClickListener((v) -> {
            onOpenPhotoComments(photo);
        });
        tvSendPhoto.setOnClickListener((v) -> {
            onSendPhoto(photo);
        });
    }

}
