/*
 * Shows the photos of one album in a swipeable pager, one photo per page, with actions to like,
 * comment on, send, edit, set as cover, delete and download the current photo. Photos live in a
 * HashSet that merges the passed-in photos with pages fetched from the server. After every change
 * the set is sorted into a list and given to the adapter, and onPageSelected then redraws the
 * title and bottom bar. The album is fetched on each resume, and once it arrives the options menu
 * is rebuilt so owner-only actions can appear. onInitNecessaryVariables must run before
 * onObtainIncomingArguments, because the latter adds into mPhotos.
 */
package si.mimedex.ui.photo.viewer;

import android.app.Activity;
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

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.like.LikePhoto;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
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
 * Every request is subscribed on the io scheduler and observed on the main thread. Each disposable
 * except the wall-post one is added to mDisposables.
 */
public class AlbumPhotoViewerFragment extends BaseInteractionFragment {

    private static final String TAG = AlbumPhotoViewerFragment.class.getSimpleName();
    private static final String ARG_USER_PHOTO_ALBUM_ID = "ARG_USER_PHOTO_ALBUM_ID";
    private static final String ARG_FIRST_TO_OPEN_USER_PHOTO_ID = "ARG_FIRST_TO_OPEN_USER_PHOTO_ID";
    private static final String ARG_ALREADY_LOADED_PHOTOS = "ARG_ALREADY_LOADED_PHOTOS";

    /**
     * Builds the fragment with its arguments bundle. Only the album id is required; a null photo
     * set or a null first-photo id is stored as is and read back as absent.
     */
    public static AlbumPhotoViewerFragment getInstance(@NonNull final String userPhotoAlbumId,
                                                       @Nullable final HashSet<UserPhoto> alreadyLoadedPhotos,
                                                       @Nullable final String firstToOpenUserPhotoId) {
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_USER_PHOTO_ALBUM_ID, userPhotoAlbumId);
        arguments.putSerializable(ARG_ALREADY_LOADED_PHOTOS, alreadyLoadedPhotos);
        arguments.putString(ARG_FIRST_TO_OPEN_USER_PHOTO_ID, firstToOpenUserPhotoId);

        final AlbumPhotoViewerFragment fragment = new AlbumPhotoViewerFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Bound by ButterKnife in onViewCreated and null before then, so none of these may be touched
     * earlier.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvLikeCount) TextView tvLikeCount;
    @BindView(R.id.tvCommentCount) TextView tvCommentCount;
    @BindView(R.id.tvSendPhoto) TextView tvSendPhoto;
    @BindView(R.id.viewPager) ViewPager viewPager;

    /**
     * Working set of loaded photos. Duplicates from overlapping pages collapse according to
     * UserPhoto's equals and hashCode, and the refresh paths rely on this when they remove a stale
     * copy before adding the fetched one.
     */
    private HashSet<UserPhoto> mPhotos;

    @NonNull
    private String mUserPhotoAlbumId;

    @Nullable
    private String mFirstToOpenUserPhotoId;

    /**
     * Stays null until loadUserPhotoAlbum succeeds. While null, the options menu stays empty, the
     * title shows only the position, and set-as-cover reports an error.
     */
    @Nullable
    private UserPhotoAlbum mCurrentPhotoAlbum;

    private UserPhotoViewPagerAdapter mAdapter;
    @Inject public PhotoApi photoApi;
    @Inject public PostApi postApi;
    /**
     * Created once per view in onViewCreated. onSendPhoto re-assigns the click listeners of its
     * two rows each time it runs, so they act on the photo that was current when the sheet opened.
     */
    private BottomSheetDialog choosePhotoSendingPlaceBottomSheet;
    private View tvSendToWall;
    private View tvSendToMsg;
    @Inject public CommentLikeApi commentLikeApi;
    private DialogFragmentAddComment fragmentAddComment;
    /**
     * Holds the photo chosen for sending between starting the dialog picker and the picker's
     * result. It is cleared after the dialog activity starts.
     */
    @Nullable
    private UserPhoto mSendUserPhoto;

    /**
     * One container for the pending requests. It is cleared when the view is destroyed.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The injected API fields are null until this call, so no request may be made before
        // onCreate.
        Application.getAppComponent().inject(this);
    }

    @Override
    protected void onInitNecessaryVariables() {
        // Must run before onObtainIncomingArguments, which adds the passed-in photos into this
        // set.
        mPhotos = new HashSet<>();
    }

    @Override
    protected void onObtainIncomingArguments() throws IncomingArgumentsNotFoundException {
        // The album id uses the required-argument getter, while the first-photo id and the photo
        // set use the opt getters and may come back null.
        mUserPhotoAlbumId = getStringArgument(ARG_USER_PHOTO_ALBUM_ID);
        mFirstToOpenUserPhotoId = optStringArgument(ARG_FIRST_TO_OPEN_USER_PHOTO_ID);

        // Unchecked cast of the serialized set; its elements are taken to be UserPhoto.
        final HashSet<UserPhoto> alreadyLoadedPhotos = (HashSet) optSerializableArgument(ARG_ALREADY_LOADED_PHOTOS);
        if (alreadyLoadedPhotos != null) {
            mPhotos.addAll(alreadyLoadedPhotos);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album_photo_viewer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        final FragmentActivity activity = getActivity();
        // The toolbar becomes the action bar only when the host is an AppCompatActivity; otherwise
        // the title and up arrow are not set.
        if (activity != null && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);

            final ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);

                actionBar.setTitle(R.string.title_album_photo_viewer);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
        }

        // Inflated with no parent because the BottomSheetDialog becomes the container through
        // setContentView.
        View bottomSheetView = getLayoutInflater().inflate(R.layout.common_repost_bottom_sheet, null, false);
        tvSendToWall = bottomSheetView.findViewById(R.id.tvPostToWall);
        tvSendToMsg = bottomSheetView.findViewById(R.id.tvPostToMsg);
        choosePhotoSendingPlaceBottomSheet = new BottomSheetDialog(getActivity());
        choosePhotoSendingPlaceBottomSheet.setContentView(bottomSheetView);

        mAdapter = new UserPhotoViewPagerAdapter(getContext());
        viewPager.setNestedScrollingEnabled(false);
        viewPager.setAdapter(mAdapter);
        // Reaching the last page triggers loading of the next page, then delegates to the
        // fragment's own onPageSelected to redraw the bar.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) { }

            @Override
            public void onPageSelected(final int position) {
                // Example: with 10 photos in the set, selecting position 9 requests 25 more, using
                // the last adapter item's createdOn as the cursor. An empty adapter falls back to
                // 0.
                if (position == mPhotos.size() - 1) {
                    long lastSeenTimestamp = 0;

                    final UserPhoto lastItem = mAdapter.getLastItem();
                    if (lastItem != null) {
                        lastSeenTimestamp = lastItem.getCreatedOn();
                    }
                    loadUserPhotos(lastSeenTimestamp, 25);
                }

                // Qualified with the outer class because the listener's own onPageSelected would
                // otherwise call itself.
                AlbumPhotoViewerFragment.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) { }
        });

        // Initial fill from the passed-in photos, in the order set by UserPhoto's natural
        // ordering.
        final ArrayList<UserPhoto> list = new ArrayList<>(mPhotos);
        Collections.sort(list);
        mAdapter.setDataSet(list);

        // Jumps to the photo whose id matches, ignoring case. If several ids match, the last match
        // decides the page.
        if (mFirstToOpenUserPhotoId != null) {
            for (final UserPhoto photo : list) {
                if (photo.getId().equalsIgnoreCase(mFirstToOpenUserPhotoId)) {
                    final int position = list.indexOf(photo);
                    this.viewPager.setCurrentItem(position);
                }
            }
        }

        // Called directly so the title and bottom bar are filled even when setCurrentItem
        // dispatched no page change, for example when the pager stays at page 0.
        onPageSelected(this.viewPager.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The album is re-fetched on every resume, so the photo count and owner check stay
        // current.
        loadUserPhotoAlbum();

        // With no photos yet, loading starts from cursor 0. Otherwise it continues from the last
        // adapter item, and any overlap is absorbed by the set.
        if (mPhotos.isEmpty()) {
            loadUserPhotos(0, 25);
        }
        else {
            long lastSeenTimestamp = 0;

            final UserPhoto lastItem = mAdapter.getLastItem();
            if (lastItem != null) {
                lastSeenTimestamp = lastItem.getCreatedOn();
            }
            loadUserPhotos(lastSeenTimestamp, 25);
        }
    }

    @Override
    public void onPause() {
        // Dialogs are dismissed on pause so none stays attached while the fragment is not in the
        // foreground.
        if (fragmentAddComment != null) {
            fragmentAddComment.dismiss();
        }
        if (choosePhotoSendingPlaceBottomSheet != null) {
            choosePhotoSendingPlaceBottomSheet.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose cancels pending requests so their callbacks do not touch
        // unbound views, and keeps the container usable for the next view.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The menu is inflated only when the loaded album belongs to the device user. Before the
        // album arrives it stays empty until onUserPhotoAlbumReceived invalidates it.
        if (mCurrentPhotoAlbum != null && getInteractionListener().isEqualToDeviceUserId(mCurrentPhotoAlbum.getUserId())) {
            inflater.inflate(R.menu.fragment_album_photo_viewer_menu, menu);

            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // Colours the delete title red. findItem returns null when the owner menu was not
        // inflated, and that case is skipped.
        if (getContext() != null) {
            final MenuItem deleteActionItem = menu.findItem(R.id.actionDelete);
            if (deleteActionItem != null) {
                final SpannableString s = new SpannableString(deleteActionItem.getTitle());
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorRedLabel)), 0, s.length(), 0);

                deleteActionItem.setTitle(s);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Stays true for every item handled here; anything else goes to the superclass.
        boolean result = true;

        switch (item.getItemId()) {

            case android.R.id.home:
                goBack();
                break;

            case R.id.actionEdit:
                onEditCurrentPhoto();
                break;

            case R.id.actionSetAsCover:
                onSetCurrentPhotoAsCover();
                break;

            case R.id.actionDelete:
                onDeleteCurrentPhoto();
                break;

            case R.id.actionDownload:
                onDownloadPhoto();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Downloads the photo on the current page. Any exception from the downloader becomes the
     * generic error message.
     */
    private void onDownloadPhoto() {
        final UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());

        if (photo == null) {
            showError(R.string.error_user_photo_not_found);
        } else {
            try {
                FileDownloader.downloadFile(getContext(), photo.getPhotoLocation());
            } catch (Exception e) {
                showError(R.string.common_error_simple);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {

            // result of editing a photo
            case 195:
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK, data is taken to be non-null. Only the returned photo's id
                    // is used, because refreshUserPhoto fetches a fresh copy from the server.
                    final UserPhoto editedUserPhoto = (UserPhoto) data.getSerializableExtra("RESULT_DATA_TAG");

                    refreshUserPhoto(editedUserPhoto);
                }
                break;

            // result of picking a message dialog to send the photo to
            case 207:
                if (resultCode == Activity.RESULT_OK) {
                    final Bundle pickerDataExtras = data.getExtras();
                    // Missing extras, a missing stored photo, a wrong-typed extra and a null extra
                    // each end in an error message, and nothing is opened.
                    if (pickerDataExtras == null) {
                        showError(R.string.error_dialog_picker_activity_not_picked);

                    } else if (mSendUserPhoto == null) {
                        showError(R.string.error_user_photo_not_found);

                    } else {
                        MessageObjectView messageObjectView;
                        try {
                            // A picked object of another type throws here; the break then leaves
                            // the switch case.
                            messageObjectView = (MessageObjectView) pickerDataExtras.getSerializable("DIALOG_RESULT_DATA_TAG");
                        } catch (ClassCastException e) {
                            showError(R.string.picked_message_dialog_object_unsupported_type);
                            break;
                        }

                        if (messageObjectView == null) {
                            showError(R.string.error_dialog_picker_activity_not_picked);
                        } else {
                            final Intent intent;
                            // A private conversation and a group conversation open different
                            // dialog activities with the same three extras.
                            if (messageObjectView.isPrivate()) {
                                intent = new Intent(getActivity(), PrivateDialogActivity.class);
                            } else {
                                intent = new Intent(getActivity(), MessageGroupDialogActivity.class);
                            }

                            intent.putExtra("ARG_MESSAGE_OBJECT_ID", messageObjectView.getId());
                            intent.putExtra("ARG_USER_OR_GROUP_ID", getDeviceUserId());
                            intent.putExtra("ARG_USER_PHOTO", mSendUserPhoto);

                            startActivity(intent);

                            // Cleared so a later picker result with no new send choice reports
                            // that the photo was not found.
                            mSendUserPhoto = null;
                        }
                    }
                } else {
                    // A cancelled picker is also reported as nothing picked.
                    showError(R.string.error_dialog_picker_activity_not_picked);
                }
                break;

            default:
                break;
        }
    }

    private void onEditCurrentPhoto() {
        final UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());

        if (photo == null) {
            showError(R.string.error_user_photo_not_found);
        } else {
            // Opens the edit screen for a result; the edited photo comes back through the first
            // case of onActivityResult.
            getInteractionListener().openEditUserPhotoActivityForResult(this, photo.getId());
        }
    }

    /**
     * Needs both the loaded album and a photo on the current page, and shows a distinct error for
     * each that is missing.
     */
    private void onSetCurrentPhotoAsCover() {
        if (mCurrentPhotoAlbum == null) {
            showError(R.string.error_user_photo_album_not_found);
        }
        else {
            final UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());

            if (photo == null) {
                showError(R.string.error_user_photo_not_found);
            }
            else {
                // The cover is written onto the cached album object itself, and then the whole
                // album is serialized and sent as the update.
                mCurrentPhotoAlbum.setCoverLocation(photo.getPhotoLocation());

                final String json = getGson().toJson(mCurrentPhotoAlbum);

                mDisposables.add(photoApi.updatePhotoalbum(json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(response -> {

                            final UserPhotoAlbum responseData = response.body();
                            // A response with no body counts as a failed update.
                            if (responseData == null) {
                                showError(R.string.error_user_photo_album_update_failed);
                            } else {
                                showToast(R.string.notify_user_photo_album_update_success);
                            }

                        }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_user_photo_album_update_failed)));
            }
        }
    }

    private void onDeleteCurrentPhoto() {
        final UserPhoto photo = mAdapter.getItem(viewPager.getCurrentItem());

        if (photo == null) {
            showError(R.string.error_user_photo_not_found);
        } else {
            // Sends both the id and the photo location of the photo on the current page.
            mDisposables.add(photoApi.deletePhotouser(photo.getId(), photo.getPhotoLocation())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(response -> {

                        showToast(R.string.notify_user_photo_delete_success);

                        // After removal, an empty merge re-sorts the set and redraws the pager.
                        // The album reload updates the photo total in the title.
                        mPhotos.remove(photo);
                        onUserPhotosReceived(new ArrayList<>());
                        loadUserPhotoAlbum();

                    }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_user_photo_delete_failed)));
        }
    }

    /**
     * Two chained requests: add the like, then re-fetch the photo so the like count and liked flag
     * come from the server.
     */
    private void onLikePhoto(final UserPhoto currentPhoto) {
        final LikePhoto photoLike = new LikePhoto(currentPhoto.getId(), getDeviceUserId());
        final String json = getGson().toJson(photoLike);

        mDisposables.add(commentLikeApi.addLikeForPhoto(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .switchMap(response -> {
                    final LikePhoto responseData = response.body();
                    // A null body is turned into an error, so the re-fetch is skipped and the
                    // error handler runs.
                    if (responseData == null) {
                        showError(R.string.common_error_simple);
                        return Observable.error(new Throwable(getString(R.string.common_error_simple)));
                    }
                    else {
                        return photoApi.getPhotoById(getDeviceUserId(), currentPhoto.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io());
                    }
                })
                .subscribe(response -> {

                    final UserPhoto responseData = response.body();
                    if (responseData == null) {
                        showError(R.string.error_user_photo_not_found);
                    }
                    else {
                        // The stale copy is removed before the fresh one is merged, so the set
                        // holds one version of this photo.
                        mPhotos.remove(currentPhoto);

                        final ArrayList<UserPhoto> userPhotos = new ArrayList<>();
                        userPhotos.add(responseData);
                        this.onUserPhotosReceived(userPhotos);
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple)));
    }

    /**
     * The unlike response body is not examined; the photo is always re-fetched afterwards to
     * refresh its counts and liked flag.
     */
    private void onUnlikePhoto(final UserPhoto currentPhoto) {
        mDisposables.add(commentLikeApi.removeLikeForPhotoByRecord(currentPhoto.getId(), getDeviceUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .switchMap(response -> {
                    return photoApi.getPhotoById(getDeviceUserId(), currentPhoto.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io());
                })
                .subscribe(response -> {

                    final UserPhoto responseData = response.body();
                    if (responseData == null) {
                        showError(R.string.error_user_photo_not_found);
                    }
                    else {
                        mPhotos.remove(currentPhoto);

                        final ArrayList<UserPhoto> userPhotos = new ArrayList<>();
                        userPhotos.add(responseData);
                        this.onUserPhotosReceived(userPhotos);
                    }

                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple)));
    }

    private void onOpenPhotoComments(final UserPhoto currentPhoto) {
        getInteractionListener().openUserPhotoCommentsActivity(currentPhoto.getId());
    }

    /**
     * Opens the sheet of send destinations. Both row listeners are re-bound here so they capture
     * this call's photo.
     */
    private void onSendPhoto(final UserPhoto currentPhoto) {
        tvSendToWall.setOnClickListener(view -> {
            choosePhotoSendingPlaceBottomSheet.hide();

            // Both of the first two constructor arguments are the device user id, and the text
            // starts as null until the comment dialog supplies it.
            final PostObject post = new PostObject(getDeviceUserId(), getDeviceUserId(), null);
            // One content entry carries the photo's location and id, with a fixed identifier
            // string as the first argument.
            final PostContent postContent = new PostContent("8C4FEE7B-53C2-4598-99B0-88D5643FE77B", currentPhoto.getPhotoLocation(), currentPhoto.getId());
            final ArrayList<PostContent> postContents = new ArrayList<>();
            postContents.add(postContent);
            post.setPostContents(postContents);

            // Any comment dialog still showing is dismissed before a new one replaces the field.
            if (fragmentAddComment != null && fragmentAddComment.isAdded()) {
                fragmentAddComment.dismiss();
            }

            fragmentAddComment = DialogFragmentAddComment.getInstance(post.getTextContent(), new DialogFragmentAddComment.OnCreateCommentListener() {
                @Override
                public void onCreateComment(@Nullable final String newComment) {
                    // The dialog's text, possibly null, becomes the post text before the post is
                    // serialized and published.
                    post.setTextContent(newComment);

                    final String json = getGson().toJson(post);
                    postApi.publishPostForUser(json)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(response -> {

                                showToast(R.string.notify_user_photo_publish_on_wall_success);

                            }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_user_photo_publish_on_wall_failed));
                }

                @Override
                public void onCancel() {
                }
            });

            // The dialog is shown only while the fragment is attached to an activity.
            if (getActivity() != null) {
                fragmentAddComment.show(getActivity().getSupportFragmentManager(), DialogFragmentAddComment.TAG);
            }
        });

        tvSendToMsg.setOnClickListener(view -> {
            choosePhotoSendingPlaceBottomSheet.hide();

            // Stored so the picker result can attach this photo to the chosen conversation.
            mSendUserPhoto = currentPhoto;

            ActivityPickerHelper.callDialogPickerActivity(this);
        });

        choosePhotoSendingPlaceBottomSheet.show();
    }

    /**
     * Fetches the album itself; a null body is reported as not found and leaves mCurrentPhotoAlbum
     * unchanged.
     */
    private void loadUserPhotoAlbum() {
        mDisposables.add(photoApi.getPhotoalbum(mUserPhotoAlbumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {

                    final UserPhotoAlbum responseData = response.body();
                    if (responseData == null) {

                        showError(R.string.error_user_photo_album_not_found);
                    } else {

                        this.onUserPhotoAlbumReceived(responseData);
                    }

                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_user_photo_album_failed)));
    }

    /**
     * Fetches up to take photos of the album, using since as a createdOn cursor. All callers pass
     * 25.
     */
    private void loadUserPhotos(final long since, final int take) {
        mDisposables.add(photoApi.getPhotoalbumWithPhoto(mUserPhotoAlbumId, getDeviceUserId(), since, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // A non-success HTTP status shows a plain toast; a success with no body shows
                    // the UnexpectedApiResponse message.
                    if (!response.isSuccessful()) {
                        Toast.makeText(getContext(), "Request failed", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        final List<UserPhoto> responseData = response.body();
                        if (responseData == null) {
                            Toast.makeText(getContext(), new UnexpectedApiResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            onUserPhotosReceived(responseData);
                        }
                    }

                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_user_photo_failed)));
    }

    /**
     * Replaces one photo with a fresh server copy fetched by id, using the same remove-then-merge
     * step as the like handlers.
     */
    private void refreshUserPhoto(final UserPhoto userPhoto) {
        mDisposables.add(photoApi.getPhotoById(getDeviceUserId(), userPhoto.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {

                    final UserPhoto responseData = response.body();
                    if (responseData == null) {

                        showError(R.string.error_user_photo_not_found);
                    } else {

                        mPhotos.remove(userPhoto);

                        final ArrayList<UserPhoto> userPhotos = new ArrayList<>();
                        userPhotos.add(responseData);
                        this.onUserPhotosReceived(userPhotos);
                    }

                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_user_photo_failed)));
    }

    /**
     * Once the album is known, the title switches to the position/total form, and the menu is
     * rebuilt for the owner check.
     */
    private void onUserPhotoAlbumReceived(final UserPhotoAlbum photoAlbum) {
        mCurrentPhotoAlbum = photoAlbum;
        onPageSelected(viewPager.getCurrentItem());

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Merges the new photos into the set, re-sorts the whole set and replaces the adapter's data.
     * An empty list just re-sorts and redraws.
     */
    private void onUserPhotosReceived(final List<UserPhoto> userPhotos) {
        mPhotos.addAll(userPhotos);
        final ArrayList<UserPhoto> list = new ArrayList<>(mPhotos);
        Collections.sort(list);
        mAdapter.setDataSet(list);

        onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Example: at position 2 of an album whose photo count is 12, the title reads "3/12"; without
     * a loaded album it reads "3".
     */
    private void onPageSelected(final int currentPhotoPosition) {
        ActionBar actionBar = null;

        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);

            actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        }

        if (mCurrentPhotoAlbum != null) {
            if (actionBar != null) {
                actionBar.setTitle(String.valueOf((currentPhotoPosition + 1) + "/" + mCurrentPhotoAlbum.getQuantityPhoto()));
            }
        }
        else {
            if (actionBar != null) {
                actionBar.setTitle("" + (currentPhotoPosition + 1));
            }
        }

        // Reads the pager's current item rather than the parameter; the two agree when called from
        // the page listener.
        final UserPhoto currentPhoto = mAdapter.getItem(viewPager.getCurrentItem());

        // A missing photo is reported only when the set is non-empty, so the initial empty state
        // shows no error.
        if (currentPhoto == null) {
            if (!mPhotos.isEmpty()) {
                showError(R.string.error_user_photo_not_found);
            }
        }
        else {
            tvDescription.setText(currentPhoto.getUserDescription());

            tvLikeCount.setText(String.valueOf(currentPhoto.getQuantityLikes()));

            if (currentPhoto.isLiked()) {
                tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled_16px,0,0,0);
            }
            else {
                tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_outline_white_16px,0,0,0);
            }

            // Each redraw re-binds these listeners with the current photo object. After a like or
            // unlike is refreshed, the next toggle reads the fresh liked flag.
            tvLikeCount.setOnClickListener(view -> {
                if (currentPhoto.isLiked()) {
                    onUnlikePhoto(currentPhoto);
                }
                else {
                    onLikePhoto(currentPhoto);
                }
            });

            tvCommentCount.setText(String.valueOf(currentPhoto.getQuantityComments()));
            tvCommentCount.setOnClickListener(view -> {
                onOpenPhotoComments(currentPhoto);
            });

            tvSendPhoto.setOnClickListener(view -> {
                onSendPhoto(currentPhoto);
            });
        }
    }
}
