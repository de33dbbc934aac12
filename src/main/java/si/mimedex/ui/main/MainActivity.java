/*
 * Runs a five-tab screen in which each tab owns one fragment, and every tab selection and every
 * show/open navigation method goes through replaceFragment, which swaps the single container and
 * pushes a back-stack entry. onCreate builds the tab list and icons, attaches the selection
 * listener, then selects tab 0 to load the first fragment. onStart binds the websocket and music
 * services, and binds the location service only once both location permissions are held. The
 * location service calls back into onSettingsNotSatisfied, which launches a resolution under
 * request code 1023, the code onActivityResult checks.
 */
package si.mimedex.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ResolvableApiException;

import java.util.ArrayList;
import java.util.HashSet;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.service.ServiceConnectionManager;
import si.mimedex.service.location.ActivityLocationSettingsCallback;
import si.mimedex.service.location.LocationService;
import si.mimedex.service.media.MusicService;
import si.mimedex.service.websocket.WebsocketService;
import si.mimedex.ui.additional.AdditionalFragment;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.friend.main.FriendsOtherMainFragment;
import si.mimedex.ui.friend.main.FriendsOwnMainFragment;
import si.mimedex.ui.message.MessageObjectListFragment;
import si.mimedex.ui.message.group.MessageCreateGroupDialogFragment;
import si.mimedex.ui.photo.AllUserPhotoFragment;
import si.mimedex.ui.photo.CreatePhotoAlbumFragment;
import si.mimedex.ui.photo.OwnPhotoAlbumsListFragment;
import si.mimedex.ui.photo.PhotoAlbumFragment;
import si.mimedex.ui.photo.editor.EditPhotoAlbumFragment;
import si.mimedex.ui.photo.editor.EditUserPhotoFragment;
import si.mimedex.ui.photo.viewer.AlbumPhotoViewerFragment;
import si.mimedex.ui.photo.viewer.AllUserPhotoViewerFragment;
import si.mimedex.ui.profile.main.AnotherProfileFragment;
import si.mimedex.ui.profile.main.OwnerProfileFragment;
import si.mimedex.ui.search.SearchPeopleMainFragment;
import si.mimedex.ui.support.SupportFragment;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.permission.RuntimePermissionHelper;

public class MainActivity extends BaserFragmentInteractionActivity implements
        ActivityLocationSettingsCallback {

    /**
     * Each constant is both a tab position in tabLayout and an index into tabItems, and
     * setCurrentTabFragment switches on them, so they must stay contiguous from 0 to 4 in the
     * order the tabs are added.
     */
    private static final int PROFILE_FRAGMENT_TAB_INDEX = 0;
    private static final int MESSAGE_FRAGMENT_TAB_INDEX = 1;
    private static final int FRIEND_FRAGMENT_TAB_INDEX = 2;
    private static final int SEARCH_FRAGMENT_TAB_INDEX = 3;
    private static final int OPTION_FRAGMENT_TAB_INDEX = 4;

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The view and the drawables are injected by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.tabLayout) TabLayout tabLayout;

    @BindDrawable(R.drawable.ic_friends_active_32px)
    Drawable icFriendsActive;
    @BindDrawable(R.drawable.ic_friends_default_32px)
    Drawable icFriendsDefault;

    @BindDrawable(R.drawable.ic_feed_active_32px)
    Drawable icFeedActivte;
    @BindDrawable(R.drawable.ic_feed_default_32px)
    Drawable icFeedDefault;

    @BindDrawable(R.drawable.ic_messages_active_32px)
    Drawable icMessageActive;
    @BindDrawable(R.drawable.ic_messages_default_32px)
    Drawable icMessageDefault;

    @BindDrawable(R.drawable.ic_options_active_32px)
    Drawable icOptionActive;
    @BindDrawable(R.drawable.ic_options_default_32px)
    Drawable icOptionDefault;

    @BindDrawable(R.drawable.ic_search_active_32px)
    Drawable icSearchActive;
    @BindDrawable(R.drawable.ic_search_defaut_32px)
    Drawable icSearchDefault;

    /**
     * The view that replaceFragment replaces into, for both tab fragments and pushed navigation
     * fragments.
     */
    private int containerId = R.id.container;

    /**
     * Set in the matching onBond and reset to null in onUnbound, so it is null whenever that
     * service is not bound.
     */
    private LocationService mLocationService;
    private MusicService mMusicService;
    private WebsocketService mWebsocketService;
    /**
     * It overrides no callbacks, so binding it keeps no reference to the service in this activity.
     */
    private ServiceConnectionManager mWebsocketServiceConnectionManager =
            new ServiceConnectionManager(this, WebsocketService.class);

    /**
     * The location settings callback is registered before updates start, so a settings problem hit
     * while starting updates can reach onSettingsNotSatisfied.
     */
    private ServiceConnectionManager mLocationServiceConnectionManager =
            new ServiceConnectionManager(this, LocationService.class) {
                @Override
                public void onBond(IBinder mBinder) {
                    mLocationService = ((LocationService.LocalBinder)mBinder).getService();
                    mLocationService.setActivitySettingsCallback(MainActivity.this);
                    mLocationService.startLocationUpdates();
                }
                @Override
                public void onUnbound() {
                    mLocationService = null;
                }
            };

    private ServiceConnectionManager mMusicServiceConnectionManager =
            new ServiceConnectionManager(this, MusicService.class) {
                @Override
                public void onBond(IBinder mBinder) {
                    mMusicService = ((MusicService.LocalBinder)mBinder).getService();
                }

                @Override
                public void onUnbound() {
                    mMusicService = null;
                }
            };

    /**
     * The position of a TabContent in this list equals the position of its tab in tabLayout, which
     * is how the listener maps a tab back to its fragment and icons.
     */
    private ArrayList<TabContent> tabItems;

    private AppPrefs mAppPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Wraps whatever default handler was already installed: the stack trace is printed, then
        // the earlier handler still runs; if there was none, the exception is only printed.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, exc) -> {
            exc.printStackTrace();
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, exc);
            }
        });
        this.mAppPreferences = Application.getAppComponent().getAppPrefs();
        // Must run before the TabContent objects are built, because they read the injected
        // drawables, and before tabLayout is used.
        ButterKnife.bind(this);

        // The indicator is hidden because the swap between default and active icons marks the
        // selected tab instead.
        tabLayout.setSelectedTabIndicatorHeight(0);

        // Each TabContent takes the tab's fragment, its default icon, its active icon, null for
        // the fourth argument in all five tabs, and its title.
        TabContent profileFragment = new TabContent(
                OwnerProfileFragment.getInstance(),
                icFeedDefault,
                icFeedActivte,
                null,
                getString(R.string.title_profile)
        );
        TabContent messageFragment = new TabContent(
                MessageObjectListFragment.getInstance(),
                icMessageDefault,
                icMessageActive,
                null,
                getString(R.string.title_messages)
        );

        TabContent friendFragment = new TabContent(
                new FriendsOwnMainFragment(),
                icFriendsDefault,
                icFriendsActive,
                null,
                getString(R.string.title_friends)
        );
        TabContent searchFragment = new TabContent(
                new SearchPeopleMainFragment(),
                icSearchDefault,
                icSearchActive,
                null,
                getString(R.string.title_search)
        );
        TabContent optionFragment = new TabContent(
                new AdditionalFragment(),
                icOptionDefault,
                icOptionActive,
                null,
                getString(R.string.title_additional)
        );

        tabItems = new ArrayList<>();

        // add(index, item) on a list whose size equals index appends, so these calls must stay in
        // ascending index order; an out-of-order index would shift earlier entries or throw
        // IndexOutOfBoundsException.
        tabItems.add(PROFILE_FRAGMENT_TAB_INDEX, profileFragment);
        tabItems.add(MESSAGE_FRAGMENT_TAB_INDEX, messageFragment);
        tabItems.add(FRIEND_FRAGMENT_TAB_INDEX, friendFragment);
        tabItems.add(SEARCH_FRAGMENT_TAB_INDEX, searchFragment);
        tabItems.add(OPTION_FRAGMENT_TAB_INDEX, optionFragment);

        // Build icons for tab layout
        for(int i = 0; i < tabItems.size(); i++) {
            // Every tab gets its own inflated view holding one ImageView, and the listener finds
            // that ImageView again through the tab's custom view.
            View mCustomView = getLayoutInflater().inflate(R.layout.activity_main_tab_view, null, false);
            ImageView imageView = mCustomView.findViewById(R.id.ivPrimary);
            imageView.setImageDrawable(tabItems.get(i).getIcon());
            TabLayout.Tab baseItem = tabLayout.newTab();
            baseItem.setCustomView(mCustomView);
            // Passing true selects each tab as it is added; the listener is attached only after
            // the loop, so these selections swap no icons and commit no fragments.
            tabLayout.addTab(baseItem, true);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are skipped, because the icon swap needs its
                // ImageView.
                if (tab != null && tab.getCustomView() != null) {
                    TabContent baseTabItem = tabItems.get(tab.getPosition());
                    ImageView ivPrimary = (ImageView) tab.getCustomView().findViewById(R.id.ivPrimary);
                    ivPrimary.setImageDrawable(baseTabItem.getActiveIcon());
                    // Every selection commits a new replace, so switching tabs adds one back-stack
                    // entry each time.
                    setCurrentTabFragment(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TabContent homeTabItem = tabItems.get(tab.getPosition());
                    ImageView ivPrimary = (ImageView) tab.getCustomView().findViewById(R.id.ivPrimary);
                    ivPrimary.setImageDrawable(homeTabItem.getIcon());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting runs the full selection path, re-committing the same tab fragment
                // and adding another back-stack entry.
                onTabSelected(tab);
            }
        });

        // The loop left the last tab selected, so select() below fires onTabSelected for tab 0.
        // That shows the active icon and loads the profile fragment.
        TabLayout.Tab tab = tabLayout.getTabAt(PROFILE_FRAGMENT_TAB_INDEX);
        if (tab != null) {
            tab.select();
        } else {
            // Fallback when tab 0 cannot be found: load the profile fragment directly, without an
            // icon change.
            setCurrentTabFragment(PROFILE_FRAGMENT_TAB_INDEX);
        }
    }

    /**
     * Asks for both location permissions through the base activity's helper; granting all binds
     * the location service, denial of either one unbinds it, and denial of all does nothing here.
     */
    private void requestPermissions() {
        registerPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        registerPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

        setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl(){

            @Override
            public void onAllPermissionGranted() {
                mLocationServiceConnectionManager.bindToService();
            }

            @Override
            public void onAllPermissionDenied() {
            }

            @Override
            public void onPermissionDenied(String deniedPermission) {
                if (deniedPermission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        deniedPermission.equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    mLocationServiceConnectionManager.unbindFromService();
                }
            }
        });

        executePermissionRequest();
    }

    @Override
    protected void onStart() {
        // Location is bound straight away only when both permissions are already held; otherwise
        // binding waits for the permission callback. The other two services are bound on every
        // start, and super.onStart runs last.
        if (!isPermissionsGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestPermissions();
        } else {
            mLocationServiceConnectionManager.bindToService();
        }
        mWebsocketServiceConnectionManager.bindToService();
        mMusicServiceConnectionManager.bindToService();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Location and websocket are released on every stop, while music stays bound until
        // onDestroy and so outlives stop and restart.
        mLocationServiceConnectionManager.unbindFromService();
        mWebsocketServiceConnectionManager.unbindFromService();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mMusicServiceConnectionManager.unbindFromService();
        super.onDestroy();
    }

    @Override
    public void onSettingsNotSatisfied(ResolvableApiException resolvable) {
        try {
            // 1023 is the request code that onActivityResult matches; a failure to launch the
            // resolution is only printed.
            resolvable.startResolutionForResult(MainActivity.this, 1023);
        } catch (IntentSender.SendIntentException sendEx) {
            sendEx.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one entry unless exactly one remains, so the first fragment committed at startup is
        // never popped: with 3 entries back leaves 2, with 1 entry back does nothing.
        // super.onBackPressed is never called, so back does not finish the activity here.
        int count = getSupportFragmentManager().getBackStackEntryCount();

        if(count !=1) {
            getSupportFragmentManager().popBackStack();
        }
     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // location settings resolution
            case 1023:
                switch (resultCode) {
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showDestinationProfileFragmentForId(@NonNull String userId) {
        // The match ignores case, and if the stored device user id is null, equalsIgnoreCase
        // returns false and the other-user profile is shown.
        String ownProfileId = AppPrefs.getInstance().getDeviceUserId();
        if (userId.equalsIgnoreCase(ownProfileId)) {
            showOwnProfileFragment();
        } else {
            showUserProfileFragment(userId);
        }
    }

    @Override
    public void showOwnProfileFragment() {
        OwnerProfileFragment fragment = OwnerProfileFragment.getInstance();
        replaceFragment(fragment);
    }

    @Override
    public void showUserProfileFragment(String userId) {
        AnotherProfileFragment fragment = AnotherProfileFragment.getInstance(userId);
        replaceFragment(fragment);
    }

    @Override
    public void openMessageDialogListFragment() {
        MessageObjectListFragment fragment = MessageObjectListFragment.getInstance();
        replaceFragment(fragment);
    }

    @Override
    public void openMessageCreateGroupDialogFragment(HashSet<Friend> preselectedFriends) {
        MessageCreateGroupDialogFragment fragment = MessageCreateGroupDialogFragment.getInstance(preselectedFriends);
        replaceFragment(fragment);
    }

    @Override
    public void showOwnFriendsFragment() {
        FriendsOwnMainFragment fragment = new FriendsOwnMainFragment();
        replaceFragment(fragment);
    }

    @Override
    public void showOtherUserFriendsFragment(String ownerUserId, String parentTitle) {
        FriendsOtherMainFragment fragment = FriendsOtherMainFragment.getInstance(ownerUserId, parentTitle);
        replaceFragment(fragment);
    }

    @Override
    public void showOtherUserFriendsFragment(String ownerUserId, String parentTitle, boolean isAllFriendsTab) {
        // Same as the two-argument overload, but also passes whether the all-friends tab should be
        // the one shown.
        FriendsOtherMainFragment fragment = FriendsOtherMainFragment.getInstance(ownerUserId, parentTitle, isAllFriendsTab);
        replaceFragment(fragment);
    }

    @Override
    public void showSearchPeopleMainFragment() {
        SearchPeopleMainFragment fragment = new SearchPeopleMainFragment();
        replaceFragment(fragment);
    }

    @Override
    public void showOwnPhotoAlbumsFragment(String ownerUserId) {
        OwnPhotoAlbumsListFragment fragment = OwnPhotoAlbumsListFragment.getInstance(ownerUserId);
        replaceFragment(fragment);
    }

    @Override
    public void showCreatePhotoAlbumFragment() {
        CreatePhotoAlbumFragment fragment = new CreatePhotoAlbumFragment();
        replaceFragment(fragment);
    }

    @Override
    public void showUserPhotoAlbumFragment(@NonNull String userPhotoAlbumId) {
        PhotoAlbumFragment fragment = PhotoAlbumFragment.getInstance(userPhotoAlbumId);
        replaceFragment(fragment);
    }

    @Override
    public void showAllUserPhotoFragment(@NonNull String destinationUserId) {
        AllUserPhotoFragment fragment = AllUserPhotoFragment.getInstance(destinationUserId);
        replaceFragment(fragment);
    }

    @Override
    public void showEditUserPhotoAlbumFragment(@NonNull String userPhotoAlbumId) {
        EditPhotoAlbumFragment fragment = EditPhotoAlbumFragment.getInstance(userPhotoAlbumId);
        replaceFragment(fragment);
    }

    @Override
    public void showAlbumPhotoViewerFragment(@NonNull String albumId,
                                             @Nullable HashSet<UserPhoto> photoList,
                                             @Nullable String startUserPhotoId) {
        AlbumPhotoViewerFragment fragment =
                AlbumPhotoViewerFragment.getInstance(albumId, photoList, startUserPhotoId);
        replaceFragment(fragment);
    }

    @Override
    public void showAllUserPhotoViewerFragment(@NonNull String ownerUserId,
                                               @Nullable HashSet<UserPhoto> photoList,
                                               @Nullable String startUserPhotoId) {
        AllUserPhotoViewerFragment fragment =
                AllUserPhotoViewerFragment.getInstance(ownerUserId, photoList, startUserPhotoId);
        replaceFragment(fragment);
    }

    @Override
    public void showEditUserPhotoFragment(@NonNull String userPhotoId) {
        EditUserPhotoFragment fragment = EditUserPhotoFragment.getInstance(userPhotoId);
        replaceFragment(fragment);
    }


    @Override
    public void showSupportFragment() {
        SupportFragment fragment = new SupportFragment();
        replaceFragment(fragment);
    }

    @Override
    public void goBack() {
        // Delegates to onBackPressed, so the same rule of keeping the last back-stack entry
        // applies.
        onBackPressed();
    }

    /**
     * Each case reuses the fragment object stored in that tab's TabContent, so the same instance
     * is replaced back in on every visit; a position outside 0 to 4 only shows a toast.
     */
    private void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case PROFILE_FRAGMENT_TAB_INDEX: {
                replaceFragment(tabItems.get(PROFILE_FRAGMENT_TAB_INDEX).getFragment());
                break;
            }
            case MESSAGE_FRAGMENT_TAB_INDEX: {
                replaceFragment(tabItems.get(MESSAGE_FRAGMENT_TAB_INDEX).getFragment());
                break;
            }
            case FRIEND_FRAGMENT_TAB_INDEX: {
                replaceFragment(tabItems.get(FRIEND_FRAGMENT_TAB_INDEX).getFragment());
                break;
            }
            case SEARCH_FRAGMENT_TAB_INDEX: {
                replaceFragment(tabItems.get(SEARCH_FRAGMENT_TAB_INDEX).getFragment());
                break;
            }
            case OPTION_FRAGMENT_TAB_INDEX: {
                replaceFragment(tabItems.get(OPTION_FRAGMENT_TAB_INDEX).getFragment());
                break;
            }
            default:
                Toast.makeText(this, "Undefined tab position  [" + tabPosition + "]",
                        Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every transaction goes on the back stack under the same name, Fragment.class.getName(), so
     * the name does not tell entries apart. commit() runs asynchronously and throws
     * IllegalStateException if called after the activity has saved its state.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerId, fragment);
        ft.addToBackStack(Fragment.class.getName());
        ft.commit();
    }
}
