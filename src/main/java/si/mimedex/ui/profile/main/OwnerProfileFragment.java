/*
 * Shows the device user's own profile: a collapsing header with avatar and info widget, horizontal
 * strips of photos, friends and videos, and a paged wall of posts. onViewCreated binds the views,
 * builds the adapters and wires clicks and the toolbar. onResume asks the inherited viewModel for
 * the profile and the first 25 posts, and scrolling the wall asks for more. The overridden
 * onProfileLoaded and onPostsLoaded callbacks put the results into the widgets and adapters. The
 * last loaded profile is kept in mDeviceUserProfile so that later clicks can read it.
 */
package si.mimedex.ui.profile.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.profile.ProfileNestedFriend;
import si.mimedex.domain.profile.ProfileNestedPhoto;
import si.mimedex.domain.profile.ProfileNestedVideo;
import si.mimedex.domain.profile.UserEducation;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.domain.profile.UserWorkplace;
import si.mimedex.ui.profile.details.ProfileDetailsActivity;
import si.mimedex.ui.profile.main.adapter.ProfileFriendAdapter;
import si.mimedex.ui.profile.main.adapter.ProfileMusicAdapter;
import si.mimedex.ui.profile.main.adapter.ProfilePhotoAdapter;
import si.mimedex.ui.profile.main.adapter.ProfilePostAdapter;
import si.mimedex.ui.profile.main.adapter.ProfileVideoAdapter;
import si.mimedex.ui.profile.main.dialog.RatingDialogFragment;
import si.mimedex.ui.profile.main.widjet.AvatarView;
import si.mimedex.ui.profile.main.widjet.OwnerProfileInfoWidget;
import si.mimedex.ui.util.AvatarCropActivity;
import si.mimedex.util.time.DateHelper;
import si.mimedex.widget.AppBarStateChangeListener;
import si.mimedex.widget.recycler_view.EndlessScrollListener;
import si.mimedex.widget.recycler_view.item_decoration.HorizontalSpacingItemDecoration;
import si.mimedex.widget.recycler_view.item_decoration.VerticalSpacingItemDecoration;

/**
 * Implements the photo adapter's listener so that taps on a photo in the strip arrive at
 * onOpenProfilePhoto.
 */
public class OwnerProfileFragment extends BaseProfileFragment implements ProfilePhotoAdapter.OnOpenProfilePhotoListener {

    private static final String TAG = OwnerProfileFragment.class.getSimpleName();

    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivAvatar)
    AvatarView ivAvatar;
    @BindView(R.id.profileInfoWidget)
    OwnerProfileInfoWidget profileInfoWidget;
    @BindView(R.id.tvPhotoLabel)
    TextView tvPhotoLabel;
    @BindView(R.id.tvPhotoCount)
    TextView tvPhotoCount;
    @BindView(R.id.rlMusicListBlock)
    ViewGroup rlMusicListBlock;
    @BindView(R.id.tvFriendsListCount)
    TextView tvFriendsListCount;
    @BindView(R.id.tvPostListCount)
    TextView tvPostListCount;
    @BindView(R.id.tvPostLabel)
    TextView tvPostLabel;
    @BindView(R.id.tvVideoLabel)
    TextView tvVideoLabel;
    @BindView(R.id.tvVideoListCount)
    TextView tvVideoListCount;
    @BindView(R.id.tvFriendsLabel)
    TextView tvFriendsLabel;
    @BindView(R.id.tvMusicLabel)
    TextView tvMusicLabel;
    @BindView(R.id.tvMusicCount)
    TextView tvMusicCount;
    @BindView(R.id.recyclerViewPhotos)
    RecyclerView recyclerViewPhotos;
    @BindView(R.id.recyclerViewFriends)
    RecyclerView recyclerViewFriends;
    @BindView(R.id.recyclerViewVideo)
    RecyclerView recyclerViewVideo;
    @BindView(R.id.recyclerViewMusic)
    RecyclerView recyclerViewMusic;
    @BindView(R.id.recyclerViewPosts)
    RecyclerView recyclerViewPosts;
    @BindView(R.id.ivCreateNewPost)
    ImageView ivCreateNewPost;
    @BindView(R.id.rlPostCountContainer)
    ViewGroup rlPostCountContainer;

    /**
     * The adapters are created in onViewCreated and stay null before it, so the load callbacks
     * must not run before the view exists.
     */
    ProfilePhotoAdapter photoAdapter;
    ProfileFriendAdapter friendAdapter;
    ProfileVideoAdapter videoAdapter;
    ProfileMusicAdapter musicAdapter;
    /**
     * Wall adapter; it is built with this fragment as its listener, so post taps come back through
     * the onOpenPost overloads.
     */
    ProfilePostAdapter adapter;

    /**
     * Last profile passed to onProfileLoaded. It stays null until the first load finishes, and
     * again after a load that returns null; the subscription click checks for that.
     */
    @Nullable
    private UserProfile mDeviceUserProfile = null;

    /**
     * Static fragment constructor
     *
     * @return OwnerProfileFragment with arguments.
     */
    public static OwnerProfileFragment getInstance() {
        // The argument Bundle is empty because every request here uses getDeviceUserId() rather
        // than a passed-in profile id.
        OwnerProfileFragment fragment = new OwnerProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_owner_profile, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any @BindView field is touched; all view access below depends on this
        // bind.
        ButterKnife.bind(this, view);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);

        // The photo adapter gets this fragment as its listener, which links photo taps to
        // onOpenProfilePhoto.
        photoAdapter = new ProfilePhotoAdapter(getContext(), this);
        friendAdapter = new ProfileFriendAdapter(getContext());
        videoAdapter = new ProfileVideoAdapter(getContext());
        musicAdapter = new ProfileMusicAdapter();

        recyclerViewPhotos.setHasFixedSize(true);
        recyclerViewPhotos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPhotos.setAdapter(photoAdapter);
        recyclerViewPhotos.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL));

        recyclerViewFriends.setHasFixedSize(true);
        recyclerViewFriends.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFriends.setAdapter(friendAdapter);
        // The friends strip uses 4dp spacing between items, while the video strip below uses 12dp.
        recyclerViewFriends.addItemDecoration(new HorizontalSpacingItemDecoration(getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.default_margin_4dp), false));

        recyclerViewVideo.setHasFixedSize(true);
        recyclerViewVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewVideo.setAdapter(videoAdapter);
        recyclerViewVideo.addItemDecoration(new HorizontalSpacingItemDecoration(getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.default_margin_12dp), false));

        recyclerViewMusic.setHasFixedSize(true);
        recyclerViewMusic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMusic.setAdapter(musicAdapter);
        recyclerViewMusic.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL));

        recyclerViewPosts.setHasFixedSize(true);
        // Kept in a local variable because EndlessScrollListener must track the same layout
        // manager that the RecyclerView uses.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewPosts.setLayoutManager(layoutManager);
        recyclerViewPosts.addItemDecoration(new VerticalSpacingItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.default_divider_height), true));

        adapter = new ProfilePostAdapter(getContext(), super.getDeviceUserId(), this);
        recyclerViewPosts.setAdapter(adapter);
        recyclerViewPosts.addOnScrollListener(
                new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        // The count of items already loaded becomes the offset, with a page size
                        // of 25. After the first page, for example, totalItemsCount is 25 and the
                        // request covers the next 25 posts. The device user id fills both user
                        // arguments, the same pair onResume passes.
                        OwnerProfileFragment.this.viewModel
                                .loadPostList(
                                        OwnerProfileFragment.this.getDeviceUserId(),
                                        OwnerProfileFragment.this.getDeviceUserId(),
                                        totalItemsCount,
                                        25);
                    }
                }
        );
        // Stops the wall from sending nested scroll events to its parent, so it scrolls as part of
        // the enclosing layout rather than on its own.
        recyclerViewPosts.setNestedScrollingEnabled(false);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(
                    AppBarLayout appBarLayout,
                    State previousState,
                    State currentState) {
                // Fully expanded: the toolbar becomes transparent and the widget's extra info is
                // hidden. Fully collapsed: the toolbar takes a solid colour.
                switch (currentState) {
                    case EXPANDED:
                        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),
                                android.R.color.transparent));
                        profileInfoWidget.hideAdditionalInfo();
                        break;
                    case IDLE:
                        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),
                                android.R.color.transparent));
                        // Extra info comes back only on the move from EXPANDED to IDLE; moving
                        // from COLLAPSED to IDLE leaves the widget as it was.
                        switch (previousState) {
                            case EXPANDED:
                                profileInfoWidget.showAdditional();
                                break;
                        }
                        break;
                    case COLLAPSED:
                        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),
                                R.color.colorToolbar));
                        break;
                }
            }
        });

        profileInfoWidget.tvMoreInfo.setOnClickListener(v -> {
            // Opens the details screen in read mode; onEditProfileInfo builds the same intent and
            // adds the edit flag.
            Intent intent = new Intent(getContext(), ProfileDetailsActivity.class);
            intent.putExtra("ARG_PROFILE_ID", super.getDeviceUserId());
            startActivity(intent);
        });

        profileInfoWidget.tvEditProfile.setOnClickListener(v -> {
            onEditProfileInfo();
        });

        profileInfoWidget.llFriendCountContainer.setOnClickListener(v -> getInteractionListener()
                .showOwnFriendsFragment());

        profileInfoWidget.llSubscriptionCountContainer.setOnClickListener(v -> {
            // Needs the cached profile for the user id and name, so a tap before a successful load
            // shows the not-found error instead.
            if (mDeviceUserProfile != null) {
                super.getInteractionListener()
                        .showFollowersSubscriptionActivity(mDeviceUserProfile.getUserId(),
                                mDeviceUserProfile.getFullName());
            } else {
                showError(R.string.app_error_profile_not_found);
            }
        });

        profileInfoWidget.llPostCountContainer.setOnClickListener(v -> getInteractionListener()
                .openAllPostsActivity(getDeviceUserId()));

        // Inflated with a null parent, so it has no layout params; the MATCH_PARENT params set
        // just below make it fill the action bar.
        RelativeLayout customToolbarLayout = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.fragment_owner_profile_toolbar_layout, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        customToolbarLayout.setLayoutParams(params);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The title is cleared so that only the custom view shows. The up indicator is replaced
        // with a plus icon, and onOptionsItemSelected treats a tap on it as "create post", not as
        // navigation.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_plus_white_24px);
            actionBar.setCustomView(customToolbarLayout);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expands the app bar, with animation, each time the hosting activity is created.
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from the details or create-post
        // screens. It reloads the profile and the first page of posts (offset 0, 25 items).
        onNeedRefreshProfile();
        viewModel.loadPostList(getDeviceUserId(), getDeviceUserId(), 0, 25);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_owner_profile_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True for the items handled here; any other id is passed to the superclass, and its
        // answer is returned.
        boolean consumed = true;

        switch (item.getItemId()) {
            // The home button shows a plus icon, so it opens post creation on the user's own wall.
            case android.R.id.home:
                getInteractionListener().openCreatePostActivity(getDeviceUserId(), getDeviceUserId());
                break;
            case R.id.actionCopyLink:
                Toast.makeText(getContext(), R.string.common_not_implement_text_content, Toast.LENGTH_SHORT)
                        .show();
                break;
            case R.id.editProfileAvatar:
                startActivity(new Intent(getContext(), AvatarCropActivity.class));
                break;
            case R.id.editProfileInfo:
                onEditProfileInfo();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    @Override
    public void onOpenPost(PostObject post) {
        // Both overloads end in the same single-post screen, opened by post id.
        getInteractionListener().openSinglePostActivity(post.getId());
    }

    @Override
    public void onOpenPost(String postObjectId) {
        getInteractionListener().openSinglePostActivity(postObjectId);
    }

    @Override
    protected boolean isOwnProfileFragment() {
        // Auto-unboxed to true, which marks this fragment as the owner's view of a profile.
        return Boolean.TRUE;
    }

    @Override
    protected void onNeedRefreshProfile() {
        viewModel.loadOwnUserProfile(getDeviceUserId());
    }

    @Override
    protected void onMakeRequestForRefreshPostOnWall(@Nullable PostObject post) {
        // A null post is ignored; otherwise only that post is fetched again by id.
        if (post != null) {
            viewModel.loadPost(getDeviceUserId(), post.getId());
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onProfileLoaded(@Nullable UserProfile profile) {
        // Stored before the null check, so a null result also clears the cache used by the
        // subscription click.
        mDeviceUserProfile = profile;
        if (profile != null) {

            // The same placeholder covers both loading and failure, so a missing avatar location
            // still shows an image.
            GlideApp
                    .with(this)
                    .load(profile.getAvatarLocation())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_user_profile_photo)
                    .error(R.drawable.placeholder_user_profile_photo)
                    .into(ivAvatar);

            profileInfoWidget.tvFriendsCount.setText(String.valueOf(profile.getQuantityAllFriends()));

            profileInfoWidget.tvSubscriptionsCount.setText(String.valueOf(profile.getQuantityFollowers()));

            profileInfoWidget.tvPostCount.setText(String.valueOf(profile.getQuantityPosts()));

            // The base class turns the raw rating into the value the progress bar displays; the
            // dialog below gets the raw rating.
            int rating = super.calculateRating(profile.getRating());
            profileInfoWidget.progressBarRating.setProgress(rating);

            profileInfoWidget.progressBarRating.setOnClickListener(v -> RatingDialogFragment
                    .getInstance(profile.getRating(), profile.getReferralCode())
                    .show(getChildFragmentManager(), RatingDialogFragment.TAG));

            if (profile.isOnline()) {
                if (getContext() != null) {
                    profileInfoWidget.ivStatus.setBackground(ContextCompat.getDrawable(getContext(),
                            R.drawable.bg_shape_circle_status_online));
                }
                profileInfoWidget.tvNetworkStatus.setText(getContext().getString(R.string.network_status_online));
            } else {
                if (getContext() != null) {
                    profileInfoWidget.ivStatus.setBackground(ContextCompat.getDrawable(getContext(),
                            R.drawable.bg_shape_circle_status_offline));
                }
                // Offline users show a formatted last-seen text, or the no-info hint when no
                // last-online time is known.
                Long lastOnlineDate = profile.getLastOnlineDate();
                if (lastOnlineDate != null) {
                    String lastDate = DateHelper.getProfileLastSeenString(getContext(), lastOnlineDate);
                    profileInfoWidget.tvNetworkStatus.setText(lastDate);
                } else {
                    profileInfoWidget.tvNetworkStatus.setText(getContext().getString(R.string.label_no_info_hint_text));
                }
            }

            profileInfoWidget.tvName.setText(profile.getFullName());
            profileInfoWidget.tvNickname.setText(profile.getNickname());

            // Without a birthday, the age text is left as it was rather than cleared.
            if (profile.getBirthday() != null) {
                String profileAgeString = DateHelper.getProfileAgeString(getContext(), profile.getBirthday());
                profileInfoWidget.tvAge.setText(profileAgeString);
            }

            // Both parts null gives an empty label; both present gives "A, B" for city A and
            // country B; with only one, that one is shown.
            if (profile.getCityName() == null && profile.getCountryName() == null) {
                profileInfoWidget.tvLocation.setText("");
            } else {
                // Objects.toString with a null default returns the value's toString(), or null
                // when the value is null, so the null checks below still work.
                String cityName = Objects.toString(profile.getCityName(), null);
                String countryName = Objects.toString(profile.getCountryName(), null);

                if (cityName != null && countryName != null) {
                    profileInfoWidget.tvLocation.setText(String.format("%s, %s", cityName, countryName));
                } else {
                    if (cityName != null) {
                        profileInfoWidget.tvLocation.setText(cityName);
                    } else if (countryName != null) {
                        profileInfoWidget.tvLocation.setText(countryName);
                    }
                }
            }

            // Falls back to the no-info hint when the user has no relationship status.
            profileInfoWidget.tvRelationStatus.setText(
                    Objects.toString(profile.getRelationshipStatusName(),
                            getString(R.string.label_no_info_hint_text)));

            // Only the first education entry is shown, as "name description"; with an empty list
            // the text stays unchanged.
            if (profile.getUserEducation().size() > 0) {
                profileInfoWidget.tvEducationStatus.setText(
                        String.format("%s %s", ((UserEducation) profile.getUserEducation().get(0))
                                .getName(), ((UserEducation) profile.getUserEducation().get(0))
                                .getDescription()));
            }

            // Only the first workplace's description is shown; with an empty list the text stays
            // unchanged.
            if (profile.getUserWorkplace().size() > 0) {
                profileInfoWidget.tvWorkplaceStatus.setText(
                        ((UserWorkplace) profile.getUserWorkplace().get(0))
                                .getDescription());
            }

            // These section header counts come from the profile's totals, not from the size of the
            // nested preview lists.
            tvPhotoCount.setText(String.valueOf(profile.getQuantityUserPhoto()));
            tvFriendsListCount.setText(String.valueOf(profile.getQuantityAllFriends()));
            tvVideoListCount.setText(String.valueOf(profile.getQuantityUserVideo()));
            tvPostListCount.setText(String.valueOf(profile.getQuantityPosts()));

            // Re-set on every profile load; setOnClickListener replaces the earlier listener, so
            // none pile up.
            ivCreateNewPost.setOnClickListener(v -> {
                getInteractionListener().openCreatePostActivity(getDeviceUserId(), getDeviceUserId());
            });

            rlPostCountContainer.setOnClickListener(view -> {
                getInteractionListener().openAllPostsActivity(getDeviceUserId());
            });

            List<ProfileNestedPhoto> userPhotos = profile.getUserPhotos();

            // A strip is shown only when its list is non-null and non-empty; otherwise it is GONE
            // and its adapter keeps its old data.
            if (userPhotos != null && userPhotos.size() > 0) {
                recyclerViewPhotos.setVisibility(View.VISIBLE);
                photoAdapter.setDataSet(userPhotos);
            } else {
                recyclerViewPhotos.setVisibility(View.GONE);
            }

            // One listener is shared by the label and the count, so tapping either one opens the
            // albums.
            View.OnClickListener photoLabelOnClickListener = v -> getInteractionListener()
                    .showOwnPhotoAlbumsFragment(getDeviceUserId());
            tvPhotoLabel.setOnClickListener(photoLabelOnClickListener);
            tvPhotoCount.setOnClickListener(photoLabelOnClickListener);

            List<ProfileNestedFriend> userFriends = profile.getUserFriends();
            if (userFriends != null && userFriends.size() > 0) {
                recyclerViewFriends.setVisibility(View.VISIBLE);
                friendAdapter.setDataSet(userFriends);
                // A tap on a friend opens that friend's profile by user id. The friends label
                // listeners are set only when the list is non-empty.
                friendAdapter.setBaseListener((item, position) -> super.getInteractionListener()
                        .showUserProfileFragment(item.getUserId()));
                View.OnClickListener friendsLabelOnClickListener = view -> super.getInteractionListener()
                        .showOwnFriendsFragment();

                tvFriendsLabel.setOnClickListener(friendsLabelOnClickListener);
                tvFriendsListCount.setOnClickListener(friendsLabelOnClickListener);
            } else {
                recyclerViewFriends.setVisibility(View.GONE);
            }

            List<ProfileNestedVideo> userVideos = profile.getUserVideos();
            if (userVideos != null && userVideos.size() > 0) {
                recyclerViewVideo.setVisibility(View.VISIBLE);
                videoAdapter.setDataSet(userVideos);
            } else {
                recyclerViewVideo.setVisibility(View.GONE);
            }

            // The music block is hidden on every load; musicAdapter is never filled in this class.
            rlMusicListBlock.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onProfileLoadError(@Nullable Throwable throwable) {
        // Network failures are handled by the base class; any other error shows the
        // profile-not-found message.
        handleNetworkExceptionOrShowOwnMessage(throwable, R.string.app_error_profile_not_found);
    }

    @Override
    protected void onPostsLoaded(@Nullable List<PostObject> posts) {
        if (posts != null) {
            // Sorts the list in place, using PostObject's natural ordering, before handing it to
            // the adapter; a null list leaves the wall unchanged.
            Collections.sort(posts);
            adapter.setDataSet(posts);
        }
    }

    @Override
    protected void onPostsLoadError(@Nullable Throwable throwable) {
        // Same handling as profile errors, but the fallback message reports that loading posts
        // failed.
        handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_posts_failed);
    }

    @Override
    protected void onPostReposted(@Nullable PostObject post) {
        if (post != null) {
            // After a repost, only that post is fetched again, by id, instead of reloading the
            // whole wall.
            viewModel.loadPost(getDeviceUserId(), post.getId());
        }
    }

    @Override
    public void onOpenProfilePhoto(ProfileNestedPhoto profileNestedPhoto) {
        // Opens the simple viewer with the photo's location rather than its id.
        getInteractionListener().openSimplePhotoViewerActivity(profileNestedPhoto.getPhotoLocation());
    }

    private void onEditProfileInfo() {
        // Shared by the edit button and the edit-profile menu item; the extra boolean flag opens
        // the details screen in edit mode.
        Intent intent = new Intent(getContext(), ProfileDetailsActivity.class);
        intent.putExtra("ARG_PROFILE_ID", super.getDeviceUserId());
        intent.putExtra("ARG_ENABLE_EDIT_MODE", true);
        startActivity(intent);
    }

}
