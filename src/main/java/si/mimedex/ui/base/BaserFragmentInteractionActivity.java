/*
 * Base activity that routes incoming intents to navigation calls and builds the intents used to
 * open other screens. onCreate injects dependencies, checks the stored device user id, then runs
 * parseIncomingIntent. That parser matches extras or the intent action to a show/open method and
 * wipes the intent; onNewIntent runs the same parser. Fragment-level routes throw
 * UnsupportedOperationException unless a subclass overrides them, while activity-level routes
 * start activities through the intent builders. Permission calls go to a helper created at the end
 * of onCreate, and sticker results reach two empty hooks through a disposable set that onDestroy
 * disposes.
 */
package si.mimedex.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import common.com.emojikeyboard.layout.EmojiCompatActivity;
import common.com.emojikeyboard.model.Sticker;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.sticker.StickerObject;
import si.mimedex.exception.api.NetworkException;
import si.mimedex.exception.base.BaseLegacyException;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.exception.legacy.UnsupportedIncomingArgumentTypeException;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.ui.follower.FollowerSubscribeActivity;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.photo.comment.UserPhotoCommentsActivity;
import si.mimedex.ui.photo.editor.EditUserPhotoActivity;
import si.mimedex.ui.photo.viewer.AlbumPhotoViewerActivity;
import si.mimedex.ui.photo.viewer.AllUserPhotoViewerActivity;
import si.mimedex.ui.photo.viewer.PostImageListViewerActivity;
import si.mimedex.ui.photo.viewer.SimplePhotoViewerActivity;
import si.mimedex.ui.post.AllPostsActivity;
import si.mimedex.ui.post.CreatePostActivity;
import si.mimedex.ui.post.SinglePostActivity;
import si.mimedex.ui.search.SearchPeopleAroundActivity;
import si.mimedex.ui.search.SearchPeopleByParamActivity;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.GsonHelper;
import si.mimedex.util.permission.RuntimePermissionHelper;

/**
 * Abstract base: a subclass that can be reached by a fragment-level route has to override the
 * matching show method, because the defaults here throw.
 */
public abstract class BaserFragmentInteractionActivity
        extends EmojiCompatActivity
        implements OnFragmentInteractionListener {

    private static final String TAG =
            BaserFragmentInteractionActivity.class.getSimpleName();

    /**
     * Filled by the inject call in onCreate and null until then, so loadStickers can only run
     * after onCreate has started.
     */
    @Inject public CatalogApi catalogApi;

    /**
     * Read once, when the instance is constructed and before onCreate runs, and may be null. Being
     * final, it never reflects later changes to preferences; the two dialog openers read
     * preferences again instead.
     */
    protected final String deviceUserId = AppPrefs.getInstance().getDeviceUserId();
    protected final Gson gson = GsonHelper.getWithExclusionStrategy();
    /**
     * Assigned only at the end of onCreate. Every permission method and onRequestPermissionsResult
     * dereference it, so none of them may be used before that point.
     */
    private RuntimePermissionHelper mPermissionHelper;
    /**
     * Collects sticker subscriptions so that onDestroy can cut them off before a late response
     * reaches the hooks.
     */
    private final CompositeDisposable mStickerDisposables = new CompositeDisposable();

    /**
     * Extra keys shared by the intent builders below and the readers in parseIncomingIntent. A
     * builder and its reader only meet when both use the same constant.
     */
    public static final String ARG_USER_PHOTO_ID = "ARG_USER_PHOTO_ID";
    public static final String ARG_USER_PHOTO_ALBUM_ID = "ARG_USER_PHOTO_ALBUM_ID";
    public static final String ARG_POST_ID = "ARG_POST_ID";
    public static final String ARG_DEVICE_USER_ID = "ARG_DEVICE_USER_ID";
    public static final String ARG_ALREADY_LOADED_PHOTOS = "ARG_ALREADY_LOADED_PHOTOS";
    public static final String ARG_FIRST_TO_OPEN_USER_PHOTO_ID = "ARG_FIRST_TO_OPEN_USER_PHOTO_ID";
    public static final String ARG_ALL_PHOTO_USER_ID = "ARG_ALL_PHOTO_USER_ID";
    public static final String ARG_DESTINATION_POST_WALL_USER_ID = "ARG_DESTINATION_POST_WALL_USER_ID";
    public static final String ARG_FOLLOWER_SUBSCRIBE_USER_ID = "ARG_FOLLOWER_SUBSCRIBE_USER_ID";
    public static final String ARG_FOLLOWER_SUBSCRIBE_USER_NAME = "ARG_FOLLOWER_SUBSCRIBE_USER_NAME";
    public static final String ARG_PHOTO_URL = "ARG_PHOTO_URL";
    public static final String ARG_PHOTO_POST_CONTENTS = "ARG_PHOTO_POST_CONTENTS";

    /**
     * Intent actions set by the builders; parseIncomingIntent compares getAction() against them
     * while ignoring case.
     */
    public static final String ACTION_OPEN_ALL_POST = "ACTION_OPEN_ALL_POST";
    public static final String ACTION_OPEN_SINGLE_POST = "ACTION_OPEN_SINGLE_POST";
    public static final String ACTION_OPEN_PHOTO_ALBUM_ACTIVITY = "ACTION_OPEN_PHOTO_ALBUM_ACTIVITY";
    public static final String ACTION_OPEN_USER_PHOTO_COMMENTS_ACTIVITY =
            "ACTION_OPEN_USER_PHOTO_COMMENTS_ACTIVITY";
    public static final String ACTION_OPEN_ALBUM_PHOTO_VIEWER_ACTIVITY =
            "ACTION_OPEN_ALBUM_PHOTO_VIEWER_ACTIVITY";
    public static final String ACTION_OPEN_ALL_USER_PHOTO_VIEWER_ACTIVITY =
            "ACTION_OPEN_ALL_USER_PHOTO_VIEWER_ACTIVITY";
    public static final String ACTION_OPEN_SIMPLE_PHOTO_VIEWER_ACTIVITY =
            "ACTION_OPEN_SIMPLE_PHOTO_VIEWER_ACTIVITY";
    public static final String ACTION_OPEN_EDIT_USER_PHOTO_ACTIVITY =
            "ACTION_OPEN_EDIT_USER_PHOTO_ACTIVITY";
    /**
     * Despite the ACTION_ prefix, these are extra keys. A non-null string, or true for the search
     * key, under one of them selects a route in parseIncomingIntent.
     */
    private static final String ACTION_OPEN_MESSAGE_DIALOG_ID = "ACTION_OPEN_MESSAGE_DIALOG_ID";
    private static final String ACTION_OPEN_MESSAGE_GROUP_DIALOG_ID = "ACTION_OPEN_MESSAGE_GROUP_DIALOG_ID ";
    private static final String ACTION_OPEN_DESTINATION_PROFILE_USER_ID = "ACTION_OPEN_DESTINATION_PROFILE_USER_ID";
    private static final String ACTION_OPEN_SEARCH_PEOPLE_MAIN = "ACTION_OPEN_SEARCH_PEOPLE_MAIN";
    public static final String ACTION_OPEN_FOLLOWER_SUBSCRIBE_ACTIVITY = "ACTION_OPEN_FOLLOWER_SUBSCRIBE_ACTIVITY";
    public static final String ACTION_OPEN_POST_USER_PHOTO_LIST_VIEWER = "ACTION_OPEN_POST_USER_PHOTO_LIST_VIEWER";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super, so catalogApi is already set when a subclass's
        // onCreate continues past its super call.
        Application.getAppComponent().inject(this);

        // There is no return after this call, so intent parsing and the helper setup still run
        // after the logout has been started.
        if (deviceUserId == null) {
            onUserIdNotFound();
        }

        //Incoming args
        Intent intent = getIntent();
        // A missing or wrongly typed required extra ends in onRequiredArgumentNotFound, which
        // shows the message and finishes the activity. Any other exception from a route
        // propagates.
        try {
            parseIncomingIntent(intent);
        } catch (IncomingArgumentsNotFoundException | UnsupportedIncomingArgumentTypeException e) {
            onRequiredArgumentNotFound(e);
        }

        // Created last, so nothing that runs earlier in onCreate may use the permission methods.
        mPermissionHelper = new RuntimePermissionHelper(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // An intent delivered to an already running instance goes through the same route
            // matching as the one it was created with.
            parseIncomingIntent(intent);
        } catch (IncomingArgumentsNotFoundException | UnsupportedIncomingArgumentTypeException e) {
            onRequiredArgumentNotFound(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // The helper holds the registered permissions and the callback, so results are handed to
        // it unchanged.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks the routes in a fixed order. The profile, dialog, search and follower routes return
     * as soon as they match. For example, an intent carrying the search extra set to true and the
     * photo album action only opens search.
     */
    private void parseIncomingIntent(Intent intent)
            throws IncomingArgumentsNotFoundException, UnsupportedIncomingArgumentTypeException {
        // This is null when the intent has no extras; the get and opt helpers below handle a null
        // bundle themselves.
        Bundle arguments = intent.getExtras();

        String openProfileId = intent.getStringExtra(ACTION_OPEN_DESTINATION_PROFILE_USER_ID);
        if (openProfileId != null) {
            clearIntent();
            showDestinationProfileFragmentForId(openProfileId);
            return;
        }

        String openDialogId = intent.getStringExtra(ACTION_OPEN_MESSAGE_DIALOG_ID);
        if (openDialogId != null) {
            clearIntent();
            openMessageDialogActivity(openDialogId);
            return;
        }

        if (intent.getBooleanExtra(BaserFragmentInteractionActivity.ACTION_OPEN_SEARCH_PEOPLE_MAIN, false)) {
            clearIntent();
            showSearchPeopleMainFragment();
            return;
        }

        if (intent.getAction() != null &&
                intent.getAction().equalsIgnoreCase(ACTION_OPEN_FOLLOWER_SUBSCRIBE_ACTIVITY)) {
            // Both values are read before clearIntent, because clearing swaps the current intent's
            // extras for an empty bundle.
            String userId = intent.getStringExtra(ARG_FOLLOWER_SUBSCRIBE_USER_ID);
            String userName = intent.getStringExtra(ARG_FOLLOWER_SUBSCRIBE_USER_NAME);
            clearIntent();
            showFollowersSubscriptionFragment(userId, userName);
            return;
        }

        if (intent.getAction() != null &&
                intent.getAction().equalsIgnoreCase(ACTION_OPEN_PHOTO_ALBUM_ACTIVITY)) {
            // If the album id is missing, the exception leaves this method before clearIntent, so
            // the intent is kept as it was and the activity finishes.
            String userPhotoAlbumId =
                    getStringArgument(arguments, BaserFragmentInteractionActivity.ARG_USER_PHOTO_ALBUM_ID);
            clearIntent();
            showUserPhotoAlbumFragment(userPhotoAlbumId);
        }

        if (intent.getAction() != null &&
                intent.getAction().equalsIgnoreCase(ACTION_OPEN_ALBUM_PHOTO_VIEWER_ACTIVITY)) {
            String userPhotoAlbumId =
                    getStringArgument(arguments, BaserFragmentInteractionActivity.ARG_USER_PHOTO_ALBUM_ID);
            HashSet<UserPhoto> alreadyLoadedPhotos;
            // The generic cast inside optSerializableArgument is unchecked; the real cast to
            // HashSet happens at this assignment. For example, an ArrayList stored under the key
            // throws here and is rethrown as the type exception naming the action and the key.
            try {
                alreadyLoadedPhotos = optSerializableArgument(
                        arguments,
                        BaserFragmentInteractionActivity.ARG_ALREADY_LOADED_PHOTOS);
            } catch (ClassCastException c) {
                throw new UnsupportedIncomingArgumentTypeException(
                        BaserFragmentInteractionActivity.ACTION_OPEN_ALBUM_PHOTO_VIEWER_ACTIVITY,
                        BaserFragmentInteractionActivity.ARG_ALREADY_LOADED_PHOTOS);
            }

            // Optional: it is null when absent, and that null is passed on to the viewer.
            String firstToOpenUserPhotoId = optStringArgument(
                    arguments,
                    BaserFragmentInteractionActivity.ARG_FIRST_TO_OPEN_USER_PHOTO_ID);
            clearIntent();
            showAlbumPhotoViewerFragment(userPhotoAlbumId, alreadyLoadedPhotos, firstToOpenUserPhotoId);
        }

        if (intent.getAction() != null &&
                intent.getAction().equalsIgnoreCase(ACTION_OPEN_ALL_USER_PHOTO_VIEWER_ACTIVITY)) {
            // Same steps as the album viewer route, except that the required id is read from the
            // all-photo user key.
            String destinationUserId =
                    getStringArgument(arguments, BaserFragmentInteractionActivity.ARG_ALL_PHOTO_USER_ID);
            HashSet<UserPhoto> alreadyLoadedPhotos;
            try {
                alreadyLoadedPhotos = optSerializableArgument(arguments,
                        BaserFragmentInteractionActivity.ARG_ALREADY_LOADED_PHOTOS);
            } catch (ClassCastException c) {
                throw new UnsupportedIncomingArgumentTypeException(
                        BaserFragmentInteractionActivity.ACTION_OPEN_ALL_USER_PHOTO_VIEWER_ACTIVITY,
                        BaserFragmentInteractionActivity.ARG_ALREADY_LOADED_PHOTOS);
            }

            String firstToOpenUserPhotoId =
                    optStringArgument(arguments, BaserFragmentInteractionActivity.ARG_FIRST_TO_OPEN_USER_PHOTO_ID);
            clearIntent();
            showAllUserPhotoViewerFragment(destinationUserId, alreadyLoadedPhotos, firstToOpenUserPhotoId);
        }

        if (intent.getAction() != null &&
                intent.getAction().equalsIgnoreCase(ACTION_OPEN_EDIT_USER_PHOTO_ACTIVITY)) {
            // The id is required. The default showEditUserPhotoFragment throws, so a subclass that
            // receives this action has to override it.
            String userPhotoId =
                    getStringArgument(arguments, BaserFragmentInteractionActivity.ARG_USER_PHOTO_ID);
            showEditUserPhotoFragment(userPhotoId);
        }
    }

    /**
     * Overridable. The default shows a short toast and then asks Application to log out.
     */
    protected void onUserIdNotFound() {
        Toast.makeText(this, R.string.common_error_user_id_not_found, Toast.LENGTH_SHORT)
                .show();
        ((Application) getApplication()).logOut();
    }

    @Override
    public void showDestinationProfileFragmentForId(String userId) {
        // The target is MainActivity, and the profile extra is the first key parseIncomingIntent
        // checks.
        Intent intent = getIntentForOpenProfile(this, MainActivity.class, userId);
        startActivity(intent);
    }

    /**
     * From here on, every show*Fragment method and openMessageDialogListFragment throw
     * UnsupportedOperationException; only subclasses give them behaviour.
     */
    @Override
    public void showOwnProfileFragment() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showUserProfileFragment(String userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void openMessageDialogListFragment() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void openMessageDialogActivity(String messageObjectId) {
        // This local shadows the field and reads preferences again. It is passed on under the
        // user-or-group key and may be null.
        String deviceUserId = AppPrefs.getInstance().getDeviceUserId();
        Intent intent = getIntentForOpenDialog(this, deviceUserId, messageObjectId);
        startActivity(intent);
    }

    @Override
    public void openGroupDialogActivity(String messageObjectId) {
        String deviceUserId = AppPrefs.getInstance().getDeviceUserId();
        // Passes the device user id under the same user-or-group key as the private dialog does,
        // together with the message object id.
        Intent intent = getIntentForOpenGroupDialog(this, deviceUserId, messageObjectId);
        startActivity(intent);
    }

    @Override
    public void openMessageCreateGroupDialogFragment(HashSet<Friend> selectedFriends) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showOwnFriendsFragment() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showOtherUserFriendsFragment(String otherUserId, String otherUserName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showOtherUserFriendsFragment(
            String otherUserId,
            String otherUserName,
            boolean showCommonFriendsTab) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showSearchPeopleMainFragment() {
        // Routes through MainActivity with the boolean search extra rather than opening a search
        // screen directly.
        Intent intent = getIntentForOpenSearchPeopleMainFragment(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void showSearchFriendByParamActivity() {
        Intent intent = new Intent(this, SearchPeopleByParamActivity.class);
        startActivity(intent);
    }

    @Override
    public void showFriendsAroundActivity() {
        Intent intent = new Intent(this, SearchPeopleAroundActivity.class);
        startActivity(intent);
    }

    @Override
    public void showFollowersSubscriptionActivity(String userId, String userName) {
        Intent intent = getIntentForOpenFollowersSubscribeActivity(this, userId, userName);
        startActivity(intent);
    }

    @Override
    public void showFollowersSubscriptionFragment(String userId, String userName) {
        throw new UnsupportedOperationException();
    }


    @Override
    public void showNetworkErrorSnackbar(View view) {
        // When there is no view to attach a snackbar to, a short toast with the same text is shown
        // instead.
        if (view != null) {
            final Snackbar snackbar = Snackbar.make(
                    view,
                    R.string.snackbar_network_connection_failed_text,
                    Snackbar.LENGTH_INDEFINITE);
            // An indefinite snackbar stays visible until its OK action dismisses it; the lambda
            // captures the final local for that.
            snackbar.setAction(getString(R.string.button_ok_text), v -> snackbar.dismiss());
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
        } else {
            Toast.makeText(this, R.string.snackbar_network_connection_failed_text, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void openAllPostsActivity(String destinationPostWallUserId) {
        Intent intent = getIntentForOpenAllPostActivity(destinationPostWallUserId);
        startActivity(intent);
    }

    @Override
    public void openSinglePostActivity(String postObjectId) {
        Intent intent = getIntentForOpenSinglePostActivity(postObjectId);
        startActivity(intent);
    }

    @Override
    public void openCreatePostActivity(String authorUserId, String destinationPostWallUserId) {
        Intent intent = getIntentForOpenCreatePostActivity(authorUserId, destinationPostWallUserId);
        startActivity(intent);
    }

    @Override
    public void openAlbumPhotoViewerActivity(
            @NonNull String userPhotoAlbumId,
            @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
            @Nullable String firstToOpenUserPhotoId) {
        Intent intent = getIntentAlbumPhotoViewerActivity(
                userPhotoAlbumId,
                alreadyLoadedPhotos,
                firstToOpenUserPhotoId);
        startActivity(intent);
    }

    @Override
    public void openAllUserPhotoViewerActivity(
            @NonNull String destinationUserId,
            @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
            @Nullable String firstToOpenUserPhotoId) {
        Intent intent = getIntentAllUserPhotoActivity(
                destinationUserId,
                alreadyLoadedPhotos,
                firstToOpenUserPhotoId);
        startActivity(intent);
    }

    @Override
    public void openUserPhotoAlbumActivity(@NonNull String userPhotoAlbumId) {
        Intent intent = getIntentPhotoAlbumActivity(userPhotoAlbumId);
        startActivity(intent);
    }

    @Override
    public void openEditUserPhotoActivityForResult(@NonNull Activity target, @NonNull String userPhotoId) {
        Intent intent = getIntentEditUserPhotoActivity(userPhotoId);
        // The result comes back to this Activity's onActivityResult with request code 195. The
        // Fragment overload below delivers it to the fragment instead.
        target.startActivityForResult(intent, 195);
    }

    @Override
    public void openEditUserPhotoActivityForResult(@NonNull Fragment target, @NonNull String userPhotoId) {
        Intent intent = getIntentEditUserPhotoActivity(userPhotoId);
        target.startActivityForResult(intent, 195);
    }

    @Override
    public void openUserPhotoCommentsActivity(@NonNull String userPhotoId) {
        Intent intent = getIntentUserPhotoCommentsActivity(userPhotoId);
        startActivity(intent);
    }

    @Override
    public void openSimplePhotoViewerActivity(@NonNull String photoUrl) {
        Intent intent = getIntentSimplePhotoViewerActivity(photoUrl);
        startActivity(intent);
    }

    @Override
    public void openPostImageListViewerActivity(@NonNull HashSet<PostContent> postContents) {
        Intent intent = getIntentPostImageListViewerActivty(postContents);
        startActivity(intent);
    }

    @Override
    public void showOwnPhotoAlbumsFragment(String userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showCreatePhotoAlbumFragment() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showUserPhotoAlbumFragment(@NonNull String userPhotoAlbumId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showAllUserPhotoFragment(@NonNull String destinationUserId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showEditUserPhotoAlbumFragment(@NonNull String userPhotoAlbumId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showAlbumPhotoViewerFragment(
            @NonNull String userPhotoAlbumId,
            @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
            @Nullable String firstToOpenUserPhotoId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showAllUserPhotoViewerFragment(
            @NonNull String destinationUserId,
            @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
            @Nullable String firstToOpenUserPhotoId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showEditUserPhotoFragment(@NonNull String userPhotoId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showAdditionalFragment() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showSupportFragment() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void registerPermission(@NonNull String permission) {
        mPermissionHelper.addPermission(permission);
    }

    @Override
    public <C extends RuntimePermissionHelper.Callback> void setPermissionRequestCallback(C callback) {
        mPermissionHelper.setCallback(callback);
    }

    @Override
    public boolean isPermissionGranted(@NonNull String permission) {
        return mPermissionHelper.isPermissionGranted(permission);
    }

    @Override
    public boolean isPermissionsGranted(@NonNull String... permissions) {
        // all() stops at the first permission that is not granted, and an empty argument list
        // yields true. blockingGet returns at once, because fromIterable emits on the calling
        // thread.
        Iterable<String> permissionsIterable = Arrays.asList(permissions);
        return Flowable.fromIterable(permissionsIterable)
                .all(this::isPermissionGranted)
                .blockingGet();
    }

    @Override
    public void executePermissionRequest() {
        mPermissionHelper.executeRequest();
    }

    @Override
    public boolean isAllRegisteredPermissionGranted() {
        return mPermissionHelper.isAllRegisteredPermissionGranted();
    }

    @Override
    public void clearRegisteredPermissions() {
        mPermissionHelper.clearRegisteredPermissionsList();
    }

    @Override
    public boolean isEqualToDeviceUserId(String userId) {
        // The comparison ignores case, so "AbC" matches "abc". It is false when the stored id is
        // null or when userId is null.
        return deviceUserId != null && deviceUserId.equalsIgnoreCase(userId);
    }

    /**
     * Does nothing when the current intent has no extras; otherwise it resets extras, action, data
     * and flags. Later reads of getIntent() then no longer match the route that was just taken.
     */
    private void clearIntent() {
        if (getIntent().getExtras() != null) {
            getIntent().replaceExtras(new Bundle());
            getIntent().setAction("");
            getIntent().setData(null);
            getIntent().setFlags(0);
        }
    }

    protected void loadStickers() {
        // The request runs on the io scheduler and results come back on the main thread, so the
        // hooks may touch views. The subscription is added to the set that onDestroy disposes.
        mStickerDisposables.add(catalogApi.getAllStickers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    ArrayList<Sticker> stickers = new ArrayList<>();
                    // A null body still produces a call to onStickersLoaded, with an empty list.
                    List<StickerObject> stickerObjects = response.body();
                    if (stickerObjects != null) {
                        // fromIterable emits synchronously on this thread, so the list is complete
                        // before onStickersLoaded runs.
                        Flowable.fromIterable(stickerObjects)
                                .forEach(sticker -> {
                                    Sticker emojiSticker = sticker.toSticker();
                                    stickers.add(emojiSticker);
                                });
                    }
                    onStickersLoaded(stickers);
                }, t -> onStickersLoadFailed(t)));
    }

    /**
     * Empty hooks; subclasses that call loadStickers override them to use the result.
     */
    protected void onStickersLoaded(ArrayList<Sticker> stickers) {
    }

    protected void onStickersLoadFailed(Throwable t) {
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so that pending sticker callbacks stop while the activity is still
        // in teardown.
        mStickerDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Called for a missing or wrongly typed required extra: it shows the exception message as a
     * toast and closes the activity.
     */
    protected void onRequiredArgumentNotFound(BaseLegacyException e) {
        showError(e);
        finish();
    }

    @NonNull
    protected String getStringArgument(Bundle arguments, String argumentName)
            throws IncomingArgumentsNotFoundException {
        // A null bundle throws with an empty argument name, while a missing key throws with the
        // key itself. For example, no ARG_POST_ID in the extras gives an exception carrying
        // "ARG_POST_ID".
        if (arguments == null) {
            throw new IncomingArgumentsNotFoundException("");
        }

        String arg = arguments.getString(argumentName);
        if (arg == null) {
            throw new IncomingArgumentsNotFoundException(argumentName);
        }
        return arg;
    }

    @Nullable
    protected String optStringArgument(Bundle arguments, String argumentName) {
        // Unlike getStringArgument, this never throws: a null bundle or a missing key both give
        // null.
        return arguments == null ? null : arguments.getString(argumentName);
    }

    /**
     * Same null rules as getStringArgument. The cast to T is unchecked, so a wrong type fails as a
     * ClassCastException where the caller assigns the result.
     */
    protected <T> T getSerializableArgument(Bundle arguments, String argumentName)
            throws IncomingArgumentsNotFoundException {
        if (arguments == null) {
            throw new IncomingArgumentsNotFoundException("");
        }

        Serializable extra = arguments.getSerializable(argumentName);
        if (extra == null) {
            throw new IncomingArgumentsNotFoundException(argumentName);
        }

        //noinspection unchecked
        return (T) extra;
    }

    /**
     * Returns null for a null bundle or an absent key. A wrong type surfaces in the caller, as
     * handled in parseIncomingIntent.
     */
    @Nullable
    protected <T extends Serializable> T optSerializableArgument(Bundle arguments, String argumentName) {
        Serializable extra = null;
        if (arguments != null) {
            extra = arguments.getSerializable(argumentName);
            extra = extra == null ? null : extra;
        }

        //noinspection unchecked
        return (T) extra;

    }

    /**
     * Toast helpers: this overload shows the text as given, and the next one resolves a string
     * resource first.
     */
    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int stringResId) {
        String string = getString(stringResId);
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * The error variants prefix the text with "Error" and a newline. For a Throwable, the message
     * is used, and a null message shows as the text "null".
     */
    protected void showError(Throwable e) {
        Toast.makeText(this, "Error\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    protected void showError(String e) {
        Toast.makeText(this, "Error\n" + e, Toast.LENGTH_SHORT).show();
    }

    protected void showError(int stringResId) {
        String string = getString(stringResId);
        Toast.makeText(this, "Error\n" + string, Toast.LENGTH_SHORT).show();
    }

    protected void handleNetworkExceptionOrShowOwnMessage(
            Throwable e,
            int errorStringResId,
            @NonNull View destinationView) {
        // Resolves the resource to text and defers to the string overload.
        String valueNotFoundMessage = getString(errorStringResId);
        handleNetworkExceptionOrShowOwnMessage(e, valueNotFoundMessage, destinationView);
    }

    protected void handleNetworkExceptionOrShowOwnMessage(
            Throwable e,
            @NonNull String ownMessage,
            @NonNull View destinationView) {
        // Only a NetworkException gets the indefinite snackbar on destinationView; any other
        // error, and a null e, shows ownMessage as an error toast.
        if (e != null && e instanceof NetworkException) {
            showNetworkErrorSnackbar(destinationView);
        } else {
            showError(ownMessage);
        }
    }

    /**
     * Static so that code without an instance of this class can build the intent. The action set
     * here is the one parseIncomingIntent matches for the follower route.
     */
    public static Intent getIntentForOpenFollowersSubscribeActivity(
            Context context,
            String userId,
            String userName) {
        Intent intent = new Intent(context, FollowerSubscribeActivity.class);
        intent.setAction(ACTION_OPEN_FOLLOWER_SUBSCRIBE_ACTIVITY);
        intent.putExtra(ARG_FOLLOWER_SUBSCRIBE_USER_ID, userId);
        intent.putExtra(ARG_FOLLOWER_SUBSCRIBE_USER_NAME, userName);
        return intent;
    }

    /**
     * The target class is a parameter because the profile extra only takes effect in an activity
     * that runs parseIncomingIntent.
     */
    public static Intent getIntentForOpenProfile(
            Context context,
            Class<?> targetActivityClass,
            String destinationUserId) {
        Intent intent = new Intent(context, targetActivityClass);
        intent.putExtra(ACTION_OPEN_DESTINATION_PROFILE_USER_ID, destinationUserId);
        return intent;
    }

    /**
     * Uses literal keys rather than the ARG_ constants, so the receiving activity has to read
     * these exact strings.
     */
    public static Intent getIntentForOpenDialog(
            Context context,
            String deviceUserId,
            String messageObjectId) {
        Intent intent = new Intent(context, PrivateDialogActivity.class);
        intent.putExtra("ARG_MESSAGE_OBJECT_ID", messageObjectId);
        intent.putExtra("ARG_USER_OR_GROUP_ID", deviceUserId);
        return intent;
    }

    public static Intent getIntentForOpenGroupDialog(
            Context context,
            String deviceUserId,
            String messageObjectId) {
        Intent intent = new Intent(context, MessageGroupDialogActivity.class);
        intent.putExtra("ARG_MESSAGE_OBJECT_ID", messageObjectId);
        intent.putExtra("ARG_USER_OR_GROUP_ID", deviceUserId);
        return intent;
    }

    /**
     * Puts true under the search key, which parseIncomingIntent checks right after the dialog
     * route.
     */
    public static Intent getIntentForOpenSearchPeopleMainFragment(
            Context context,
            Class<?> mainActivityClass) {
        Intent intent = new Intent(context, mainActivityClass);
        intent.putExtra(ACTION_OPEN_SEARCH_PEOPLE_MAIN, true);
        return intent;
    }

    /**
     * Builds a plain intent without an action; the author and wall ids travel under literal keys.
     */
    public Intent getIntentForOpenCreatePostActivity(
            String authorUserId,
            String destinationPostWallUserId) {
        Intent intent = new Intent(this, CreatePostActivity.class);
        intent.putExtra("ARG_AUTHOR_ID", authorUserId);
        intent.putExtra("ARG_DESTINATION_USER_ID", destinationPostWallUserId);
        return intent;
    }

    public Intent getIntentForOpenAllPostActivity(String destinationPostWallUserId) {
        Intent intent = new Intent(this, AllPostsActivity.class);
        intent.setAction(ACTION_OPEN_ALL_POST);
        intent.putExtra(ARG_DESTINATION_POST_WALL_USER_ID, destinationPostWallUserId);
        return intent;
    }

    public Intent getIntentForOpenSinglePostActivity(String postObjectId) {
        Intent intent = new Intent(this, SinglePostActivity.class);
        intent.setAction(ACTION_OPEN_SINGLE_POST);
        intent.putExtra(ARG_POST_ID, postObjectId);
        return intent;
    }

    /**
     * Targets MainActivity with the album action. If the receiver extends this class, parsing
     * leads to showUserPhotoAlbumFragment, which it must override.
     */
    public Intent getIntentPhotoAlbumActivity(@NonNull String userPhotoAlbumId) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(ACTION_OPEN_PHOTO_ALBUM_ACTIVITY);
        intent.putExtra(ARG_USER_PHOTO_ALBUM_ID, userPhotoAlbumId);
        return intent;
    }

    /**
     * The HashSet travels as a Serializable extra. A null set or id is stored as null and read
     * back as null by the opt helpers.
     */
    public Intent getIntentAllUserPhotoActivity(
            @NonNull String destinationUserId,
            @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
            @Nullable String firstToOpenUserPhotoId) {
        Intent intent = new Intent(this, AllUserPhotoViewerActivity.class);
        intent.setAction(ACTION_OPEN_ALL_USER_PHOTO_VIEWER_ACTIVITY);
        intent.putExtra(ARG_ALL_PHOTO_USER_ID, destinationUserId);
        intent.putExtra(ARG_ALREADY_LOADED_PHOTOS, alreadyLoadedPhotos);
        intent.putExtra(ARG_FIRST_TO_OPEN_USER_PHOTO_ID, firstToOpenUserPhotoId);
        return intent;
    }

    /**
     * Carries the same three extras as the all-photo intent, with the album id in place of the
     * user id, and is parsed by the album viewer route.
     */
    public Intent getIntentAlbumPhotoViewerActivity(
            @NonNull String userPhotoAlbumId,
            @Nullable HashSet<UserPhoto> alreadyLoadedPhotos,
            @Nullable String firstToOpenUserPhotoId) {
        Intent intent = new Intent(this, AlbumPhotoViewerActivity.class);
        intent.setAction(ACTION_OPEN_ALBUM_PHOTO_VIEWER_ACTIVITY);
        intent.putExtra(ARG_USER_PHOTO_ALBUM_ID, userPhotoAlbumId);
        intent.putExtra(ARG_ALREADY_LOADED_PHOTOS, alreadyLoadedPhotos);
        intent.putExtra(ARG_FIRST_TO_OPEN_USER_PHOTO_ID, firstToOpenUserPhotoId);
        return intent;
    }

    /**
     * Carries the action and id that parseIncomingIntent reads for the edit route, where a missing
     * id ends the activity.
     */
    public Intent getIntentEditUserPhotoActivity(@NonNull String userPhotoId) {
        Intent intent = new Intent(this, EditUserPhotoActivity.class);
        intent.setAction(ACTION_OPEN_EDIT_USER_PHOTO_ACTIVITY);
        intent.putExtra(ARG_USER_PHOTO_ID, userPhotoId);
        return intent;
    }

    public Intent getIntentUserPhotoCommentsActivity(@NonNull String userPhotoId) {
        Intent intent = new Intent(this, UserPhotoCommentsActivity.class);
        intent.setAction(ACTION_OPEN_USER_PHOTO_COMMENTS_ACTIVITY);
        intent.putExtra(ARG_USER_PHOTO_ID, userPhotoId);
        return intent;
    }

    public Intent getIntentSimplePhotoViewerActivity(@NonNull String photoUrl) {
        Intent intent = new Intent(this, SimplePhotoViewerActivity.class);
        intent.setAction(ACTION_OPEN_SIMPLE_PHOTO_VIEWER_ACTIVITY);
        intent.putExtra(ARG_PHOTO_URL, photoUrl);
        return intent;
    }

    /**
     * The set of post contents is put in as a single Serializable extra under
     * ARG_PHOTO_POST_CONTENTS.
     */
    public Intent getIntentPostImageListViewerActivty(@NonNull HashSet<PostContent> postContents) {
        Intent intent = new Intent(this, PostImageListViewerActivity.class);
        intent.setAction(ACTION_OPEN_POST_USER_PHOTO_LIST_VIEWER);
        intent.putExtra(ARG_PHOTO_POST_CONTENTS, postContents);
        return intent;
    }
}
