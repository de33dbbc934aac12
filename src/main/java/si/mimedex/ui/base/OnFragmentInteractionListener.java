/*
 * Contract that a hosting activity implements so that fragments can navigate and ask for services
 * without knowing the concrete activity class. BaseInteractionFragment casts its context to this
 * type in onAttach and exposes it through getInteractionListener. The show and open methods take
 * the ids, names or photo sets that each destination needs. A group of methods registers, requests
 * and checks runtime permissions, with a RuntimePermissionHelper.Callback supplied through
 * setPermissionRequestCallback. The interface extends Serializable, so every implementing class is
 * declared serializable.
 */
package si.mimedex.ui.base;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.Serializable;
import java.util.HashSet;

import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.post.PostContent;
import si.mimedex.util.permission.RuntimePermissionHelper;

public interface OnFragmentInteractionListener extends Serializable {
    void clearRegisteredPermissions();

    void goBack();

    /**
     * Lets a fragment decide whether a given user id refers to the device's own user.
     */
    boolean isEqualToDeviceUserId(String userId);

    void showDestinationProfileFragmentForId(String userId);

    void showNetworkErrorSnackbar(View containerView);

    void openAllPostsActivity(String userId);

    void openCreatePostActivity(String userId, String userName);

    void openSinglePostActivity(String postId);

    void openPostImageListViewerActivity(@NonNull HashSet<PostContent> images);

    void registerPermission(@NonNull String permission);

    void executePermissionRequest();

    boolean isPermissionGranted(@NonNull String permission);

    boolean isAllRegisteredPermissionGranted();

    boolean isPermissionsGranted(@NonNull String... permissions);

    <C extends RuntimePermissionHelper.Callback> void setPermissionRequestCallback(C callback);

    void showUserPhotoAlbumFragment(@NonNull String userId);

    void openUserPhotoAlbumActivity(@NonNull String userId);

    void showEditUserPhotoAlbumFragment(@NonNull String albumId);

    void showAllUserPhotoFragment(@NonNull String albumId);

    /**
     * The two overloads differ only in whether an activity or a fragment is the component passed
     * in.
     */
    void openEditUserPhotoActivityForResult(@NonNull Activity activity, @NonNull String photoId);

    void openEditUserPhotoActivityForResult(@NonNull Fragment fragment, @NonNull String photoId);

    void showSearchFriendByParamActivity();

    void showCreatePhotoAlbumFragment();

    void showOtherUserFriendsFragment(String userId, String firstName);

    /**
     * The photo set and photo id may be null, so callers can pass only the album id.
     */
    void showAlbumPhotoViewerFragment(@NonNull String albumId, @Nullable HashSet<UserPhoto> photos, @Nullable String photoId);

    void showOwnPhotoAlbumsFragment(String userId);

    void showEditUserPhotoFragment(@NonNull String photoId);

    void openAlbumPhotoViewerActivity(@NonNull String albumId, @Nullable HashSet<UserPhoto> photos, @Nullable String photoId);

    void openSimplePhotoViewerActivity(@NonNull String photoId);

    void showUserProfileFragment(String userId);

    void showOwnProfileFragment();

    void showAdditionalFragment();

    void showSupportFragment();

    void openMessageDialogActivity(String userId);

    void showOwnFriendsFragment();

    void openGroupDialogActivity(String userId);

    void openUserPhotoCommentsActivity(@NonNull String photoId);

    void showFriendsAroundActivity();

    void openMessageDialogListFragment();

    /**
     * The first id is required, while the photo set and the starting photo id may be left null.
     */
    void showAllUserPhotoViewerFragment(@NonNull String photoId, @Nullable HashSet<UserPhoto> photos, @Nullable String startPhotoId);

    void openAllUserPhotoViewerActivity(@NonNull String photoId, @Nullable HashSet<UserPhoto> photos, @Nullable String startPhotoId);

    /**
     * Overload of the two-argument version that also takes a flag for opening friend search.
     */
    void showOtherUserFriendsFragment(String userId, String firstName, boolean openFindFriends);

    void showFollowersSubscriptionFragment(String mUserId, String mType);

    void showFollowersSubscriptionActivity(String mUserId, String mType);

    void showSearchPeopleMainFragment();

    void openMessageCreateGroupDialogFragment(HashSet<Friend> recipients);
}
