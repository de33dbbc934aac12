/*
 * Shows another user's profile: a collapsing header with avatar, counters, online status and a
 * relation action, then horizontal strips of photos, friends and videos above a vertical post
 * list. The target user id goes into the fragment arguments in getInstance and is read back in
 * onCreate. onViewCreated binds the views and wires the adapters and click handlers, and onResume
 * asks the inherited viewModel for the profile and the posts. The overridden load callbacks fill
 * the views, and onProfileLoaded also rebuilds the relation button and the popup menu on every
 * call. Add, block, delete and cancel actions call the viewModel and, on success, reload the
 * profile so the header redraws. The loaded profile is kept in mCurrentProfile, and click handlers
 * read it only after a null check.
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import si.mimedex.domain.complaint.UserComplaint;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.profile.ProfileNestedFriend;
import si.mimedex.domain.profile.ProfileNestedPhoto;
import si.mimedex.domain.profile.ProfileNestedVideo;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.profile.details.ProfileDetailsActivity;
import si.mimedex.ui.profile.main.adapter.ProfileFriendAdapter;
import si.mimedex.ui.profile.main.adapter.ProfileMusicAdapter;
import si.mimedex.ui.profile.main.adapter.ProfilePhotoAdapter;
import si.mimedex.ui.profile.main.adapter.ProfilePostAdapter;
import si.mimedex.ui.profile.main.adapter.ProfileVideoAdapter;
import si.mimedex.ui.profile.main.widjet.AvatarView;
import si.mimedex.ui.profile.main.widjet.ProfileInfoWidget;
import si.mimedex.ui.util.ComplaintDialogFragment;
import si.mimedex.util.time.DateHelper;
import si.mimedex.widget.AppBarStateChangeListener;
import si.mimedex.widget.recycler_view.item_decoration.HorizontalSpacingItemDecoration;
import si.mimedex.widget.recycler_view.item_decoration.VerticalSpacingItemDecoration;

public class AnotherProfileFragment extends BaseProfileFragment implements ProfilePhotoAdapter.OnOpenProfilePhotoListener {
    /**
     * Bundle key under which getInstance stores the id of the user to show and onCreate reads it
     * back; both sides use this one constant.
     */
    private static final String ARG_DESTINATION_USER_ID = "ARG_DESTINATION_USER_ID";
    private static final String TAG = AnotherProfileFragment.class.getSimpleName();
    /**
     * Id of the viewed user, set once in onCreate from the arguments. It stays null if the
     * arguments or the key are absent, and that null is then passed on to every load and
     * navigation call that uses it.
     */
    @Nullable
    private String mCurrentProfileUserId = null;
    /**
     * Last profile handed to onProfileLoaded, or null before the first load and after a load that
     * returned null. Click handlers check it for null because loads finish asynchronously and a
     * tap can come before the profile arrives.
     */
    @Nullable
    private UserProfile mCurrentProfile = null;
    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivCreateNewPost)
    ImageView ivCreateNewPost;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.profileInfoWidget)
    ProfileInfoWidget profileInfoWidget;
    @BindView(R.id.recyclerViewPhotos)
    RecyclerView recyclerViewPhotos;
    @BindView(R.id.recyclerViewPosts)
    RecyclerView recyclerViewPosts;
    @BindView(R.id.recyclerViewFriends)
    RecyclerView recyclerViewFriends;
    @BindView(R.id.recyclerViewVideo)
    RecyclerView recyclerViewVideo;
    @BindView(R.id.recyclerViewMusic)
    RecyclerView recyclerViewMusic;
    @BindView(R.id.ivAvatar)
    AvatarView ivAvatar;
    @BindView(R.id.tvPostListCount)
    TextView tvPostListCount;
    @BindView(R.id.tvPostLabel)
    TextView tvPostLabel;
    @BindView(R.id.tvFriendsListCount)
    TextView tvFriendsListCount;
    @BindView(R.id.tvFriendsLabel)
    TextView tvFriendsLabel;
    @BindView(R.id.tvVideoListCount)
    TextView tvVideoListCount;
    @BindView(R.id.tvVideoLabel)
    TextView tvVideoLabel;
    @BindView(R.id.tvMusicListCount)
    TextView tvMusicListCount;
    @BindView(R.id.tvMusicLabel)
    TextView tvMusicLabel;
    @BindView(R.id.tvPhotoListCount)
    TextView tvPhotoListCount;
    @BindView(R.id.tvPhotoLabel)
    TextView tvPhotoLabel;
    @BindView(R.id.rlMusicListBlock)
    ViewGroup rlMusicListBlock;
    @BindView(R.id.rlPostCountContainer)
    ViewGroup rlPostCountContainer;
    /**
     * The adapters are created in onViewCreated. onProfileLoaded and onPostsLoaded feed them, so
     * those callbacks must not run before the view exists.
     */
    ProfilePhotoAdapter photoAdapter;
    ProfileVideoAdapter videoAdapter;
    ProfilePostAdapter adapter;
    ProfileFriendAdapter friendAdapter;
    ProfileMusicAdapter musicAdapter;

    /**
     * Android recreates fragments through this public no-argument constructor, so the target id
     * must travel in the arguments Bundle and not in a constructor parameter.
     */
    public AnotherProfileFragment() {
    }

    /**
     * Creates the fragment with the target user id stored in its arguments, which the framework
     * keeps when it recreates the fragment, so onCreate can always read the id back from there.
     */
    public static AnotherProfileFragment getInstance(@NonNull String destinationUserId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_DESTINATION_USER_ID, destinationUserId);
        AnotherProfileFragment fragment = new AnotherProfileFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reads the target id from the arguments. Both failure paths create an
     * IncomingArgumentsNotFoundException and catch it at once, so the only effect is a short toast
     * with its message; the fragment keeps running with a null id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            try {
                throw new IncomingArgumentsNotFoundException();
            } catch (IncomingArgumentsNotFoundException e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            mCurrentProfileUserId = getArguments().getString(ARG_DESTINATION_USER_ID);
            if (mCurrentProfileUserId == null) {
                try {
                    throw new IncomingArgumentsNotFoundException(ARG_DESTINATION_USER_ID);
                } catch (IncomingArgumentsNotFoundException e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_another_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every later line in this method uses the injected view
        // fields.
        ButterKnife.bind(this, view);
        // Without this call the fragment gets no onCreateOptionsMenu callback and contributes
        // nothing to the toolbar menu.
        setHasOptionsMenu(true);
        // The photo adapter receives this fragment as its OnOpenProfilePhotoListener, so a tapped
        // photo ends in onOpenProfilePhoto.
        photoAdapter = new ProfilePhotoAdapter(getContext(), this);
        friendAdapter = new ProfileFriendAdapter(getContext());
        videoAdapter = new ProfileVideoAdapter(getContext());
        musicAdapter = new ProfileMusicAdapter();
        // The four media strips share one setup: fixed size, a horizontal LinearLayoutManager that
        // does not reverse, an adapter, and either a divider or a spacing decoration. Friends use
        // the 4dp spacing resource and videos the 12dp one.
        recyclerViewPhotos.setHasFixedSize(true);
        recyclerViewPhotos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPhotos.setAdapter(photoAdapter);
        recyclerViewPhotos.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        recyclerViewFriends.setHasFixedSize(true);
        recyclerViewFriends.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFriends.setAdapter(friendAdapter);
        recyclerViewFriends.addItemDecoration(new HorizontalSpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_4dp), false));
        recyclerViewVideo.setHasFixedSize(true);
        recyclerViewVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewVideo.setAdapter(videoAdapter);
        recyclerViewVideo.addItemDecoration(new HorizontalSpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_12dp), false));
        recyclerViewMusic.setHasFixedSize(true);
        recyclerViewMusic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMusic.setAdapter(musicAdapter);
        recyclerViewMusic.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        recyclerViewPosts.setHasFixedSize(true);
        // Posts use a vertical LinearLayoutManager, the default orientation, with vertical spacing
        // of the divider-height dimension between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewPosts.setLayoutManager(layoutManager);
        recyclerViewPosts.addItemDecoration(new VerticalSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.default_divider_height), true));
        // The post adapter gets the viewer's id and this fragment as its listener; taps on a post
        // come back through the onOpenPost overrides.
        adapter = new ProfilePostAdapter(getContext(), getDeviceUserId(), this);
        recyclerViewPosts.setAdapter(adapter);
        // Nested scrolling is turned off so the post list scrolls as part of the surrounding
        // NestedScrollView and the collapsing app bar, not on its own.
        recyclerViewPosts.setNestedScrollingEnabled(false);
        // Tracks the app bar state to switch the toolbar colour and the extra profile info.
        // Expanded gives a transparent toolbar and hides the extra info. Collapsed uses the solid
        // toolbar colour. Idle is transparent again and shows the extra info only when the bar
        // just left the expanded state, so a drag starting from expanded brings the info back.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State previousState, State currentState) {
                switch (currentState) {
                    case EXPANDED:
                        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                        profileInfoWidget.hideAdditionalInfo();
                        break;
                    case COLLAPSED:
                        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorToolbar));
                        break;
                    case IDLE:
                        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                        switch (previousState) {
                            case EXPANDED:
                                profileInfoWidget.showAdditional();
                                break;
                        }
                }
            }
        });
        // Opens the details screen for the viewed user. The extra key is a literal here, so the
        // receiving activity has to read the same string.
        profileInfoWidget.tvMoreInfo.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), ProfileDetailsActivity.class);
            intent.putExtra("ARG_PROFILE_ID", mCurrentProfileUserId);
            startActivity(intent);
        });
        // The counter containers in the info widget navigate with the loaded profile's own id and
        // full name, not with mCurrentProfileUserId. Until a profile is loaded they show the
        // not-found error.
        profileInfoWidget.llFriendCountContainer.setOnClickListener((v -> {
            if (mCurrentProfile != null) {
                getInteractionListener().showOtherUserFriendsFragment(mCurrentProfile.getUserId(), mCurrentProfile.getFullName());
            } else {
                showError(R.string.app_error_profile_not_found);
            }
        }));
        // Same target as the friend counter, but the extra true argument asks for the
        // common-friends view.
        profileInfoWidget.llCommonFriendsContainer.setOnClickListener((v -> {
            if (mCurrentProfile != null) {
                getInteractionListener().showOtherUserFriendsFragment(mCurrentProfile.getUserId(), mCurrentProfile.getFullName(), true);
            } else {
                showError(R.string.app_error_profile_not_found);
            }
        }));
        profileInfoWidget.llSubscriptionCountContainer.setOnClickListener((v -> {
            if (mCurrentProfile != null) {
                super.getInteractionListener().showFollowersSubscriptionActivity(mCurrentProfile.getUserId(), mCurrentProfile.getFullName());
            } else {
                showError(R.string.app_error_profile_not_found);
            }
        }));
        // Opens the full post list for the loaded profile; rlPostCountContainer in onProfileLoaded
        // opens the same screen, using the argument id instead.
        profileInfoWidget.llPostCountContainer.setOnClickListener((v -> {
            if (mCurrentProfile != null) {
                getInteractionListener().openAllPostsActivity(mCurrentProfile.getUserId());
            } else {
                showError(R.string.app_error_profile_not_found);
            }
        }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        onNeedRefreshProfile();
        viewModel.loadPostList(getDeviceUserId(), mCurrentProfileUserId, 0, 25);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the owner-profile menu resource for this screen as well.
        inflater.inflate(R.menu.fragment_owner_profile_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOpenPost(PostObject post) {
        getInteractionListener().openSinglePostActivity(post.getId());
    }

    @Override
    public void onOpenPost(String postObjectId) {
        getInteractionListener().openSinglePostActivity(postObjectId);
    }

    @Override
    protected boolean isOwnProfileFragment() {
        return Boolean.FALSE;
    }

    @Override
    protected void onNeedRefreshProfile() {
        viewModel.loadAnotherUserProfile(mCurrentProfileUserId, super.getDeviceUserId());
    }

    @Override
    protected void onMakeRequestForRefreshPostOnWall(@Nullable PostObject post) {
        if (post != null) {
            viewModel.loadPost(getDeviceUserId(), post.getId());
        }
    }

    /**
     * Nothing happens on this screen after a repost.
     */
    @Override
    protected void onPostReposted(@Nullable PostObject post) {
    }

    @Override
    protected void onProfileLoaded(@Nullable UserProfile profile) {
        mCurrentProfile = profile;
        if (mCurrentProfile == null) {
            showError(R.string.app_error_profile_not_found);
        } else {
            // Loads the avatar with center crop and lets Glide choose disk caching. The same
            // placeholder drawable is shown while loading and when the load fails, including a
            // missing avatar location.
            GlideApp
                    .with(this)
                    .load(mCurrentProfile.getAvatarLocation())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_user_profile_photo)
                    .error(R.drawable.placeholder_user_profile_photo)
                    .into(ivAvatar);
            profileInfoWidget.tvFriendsCount.setText(String.valueOf(mCurrentProfile.getQuantityAllFriends()));
            profileInfoWidget.tvSubscriptionsCount.setText(String.valueOf(mCurrentProfile.getQuantityFollowers()));
            profileInfoWidget.tvCommonFriendsCount.setText(String.valueOf(mCurrentProfile.getQuantityCommonFriends()));
            profileInfoWidget.tvPostCount.setText(String.valueOf(mCurrentProfile.getQuantityPosts()));
            // The raw rating goes through the inherited calculateRating before it is used as the
            // progress value.
            profileInfoWidget.progressBarRating.setProgress(calculateRating(mCurrentProfile.getRating()));
            // Online users get the online dot and label. Offline users get the offline dot plus a
            // last-seen text built by DateHelper from the stored timestamp, or the no-info hint
            // when no timestamp exists.
            if (mCurrentProfile.isOnline()) {
                if (getContext() != null) {
                    profileInfoWidget.ivStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shape_circle_status_online));
                }
                profileInfoWidget.tvNetworkStatus.setText(getContext().getString(R.string.network_status_online));
            } else {
                if (getContext() != null) {
                    profileInfoWidget.ivStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shape_circle_status_offline));
                }
                Long lastOnlineDate = mCurrentProfile.getLastOnlineDate();
                if (lastOnlineDate != null) {
                    String lastDate = DateHelper.getProfileLastSeenString(
                            getContext(), lastOnlineDate);
                    profileInfoWidget.tvNetworkStatus.setText(lastDate);
                } else {
                    profileInfoWidget.tvNetworkStatus.setText(getContext().getString(R.string.label_no_info_hint_text));
                }
            }
            profileInfoWidget.tvName.setText(mCurrentProfile.getFullName());
            profileInfoWidget.tvNickname.setText(mCurrentProfile.getNickname());
            // Without a birthday the age view is not touched, so it keeps whatever text it already
            // had.
            if (mCurrentProfile.getBirthday() != null) {
                String profileAgeString = DateHelper.getProfileAgeString(getContext(), mCurrentProfile.getBirthday());
                profileInfoWidget.tvAge.setText(profileAgeString);
            }
            // Builds the location from city and country. Objects.toString with a null default
            // keeps a missing part as null, so city "X" with country "Y" gives "X, Y", city only
            // gives "X", country only gives "Y", and both missing clears the text.
            if (mCurrentProfile.getCityName() == null && mCurrentProfile.getCountryName() == null) {
                profileInfoWidget.tvLocation.setText("");
            } else {
                String cityName = Objects.toString(mCurrentProfile.getCityName(), null);
                String countryName = Objects.toString(mCurrentProfile.getCountryName(), null);
                if (cityName != null && countryName != null) {
                    profileInfoWidget.tvLocation.setText(String.format("%s, %s", cityName, countryName));
                } else if (cityName != null) {
                    profileInfoWidget.tvLocation.setText(cityName);
                } else if (countryName != null) {
                    profileInfoWidget.tvLocation.setText(countryName);
                }
            }
            // Uses the relationship status name, or the no-info hint when it is null.
            profileInfoWidget.tvRelationStatus.setText(Objects.toString(mCurrentProfile.getRelationshipStatusName(), getString(R.string.label_no_info_hint_text)));
            // Only the first education entry is shown, as its name and description joined by one
            // space. The first workplace entry shows its description alone. An empty list leaves
            // the earlier text in place.
            if (mCurrentProfile.getUserEducation().size() > 0) {
                profileInfoWidget.tvEducationStatus.setText(String.format("%s %s", mCurrentProfile.getUserEducation().get(0).getName(), mCurrentProfile.getUserEducation().get(0).getDescription()));
            }
            if (mCurrentProfile.getUserWorkplace().size() > 0) {
                profileInfoWidget.tvWorkplaceStatus.setText(mCurrentProfile.getUserWorkplace().get(0).getDescription());
            }
            // These counters in the lower blocks are plain numbers from the profile. The photo and
            // video counts have no matching value in the header widget, while friends and posts
            // repeat the header values.
            tvPhotoListCount.setText(String.valueOf(mCurrentProfile.getQuantityUserPhoto()));
            tvFriendsListCount.setText(String.valueOf(mCurrentProfile.getQuantityAllFriends()));
            tvVideoListCount.setText(String.valueOf(mCurrentProfile.getQuantityUserVideo()));
            tvPostListCount.setText(String.valueOf(mCurrentProfile.getQuantityPosts()));
            // Post creation on this wall passes the viewer's id as author and the viewed user's id
            // as the wall owner.
            ivCreateNewPost.setOnClickListener((view -> getInteractionListener().openCreatePostActivity(getDeviceUserId(), mCurrentProfileUserId)));
            rlPostCountContainer.setOnClickListener((view) -> getInteractionListener().openAllPostsActivity(mCurrentProfileUserId));
            // A null or empty photo list hides the strip without clearing the adapter; the strip
            // is filled again only when photos are present. Videos follow the same rule further
            // down.
            List<ProfileNestedPhoto> userPhotos = mCurrentProfile.getUserPhotos();
            if (userPhotos != null && userPhotos.size() > 0) {
                recyclerViewPhotos.setVisibility(View.VISIBLE);
                photoAdapter.setDataSet(userPhotos);
            } else {
                recyclerViewPhotos.setVisibility(View.GONE);
            }
            // The photo label and its counter share one listener that opens the viewed user's
            // albums by the argument id.
            View.OnClickListener photoLabelOnClickListener = v -> getInteractionListener().showOwnPhotoAlbumsFragment(mCurrentProfileUserId);
            tvPhotoLabel.setOnClickListener(photoLabelOnClickListener);
            tvPhotoListCount.setOnClickListener(photoLabelOnClickListener);
            List<ProfileNestedFriend> userFriends = mCurrentProfile.getUserFriends();
            if (userFriends != null && userFriends.size() > 0) {
                recyclerViewFriends.setVisibility(View.VISIBLE);
                friendAdapter.setDataSet(userFriends);
                // A tap on a friend opens that friend's profile by user id, which shows another
                // instance of this kind of screen.
                friendAdapter.setBaseListener((item, position) -> {
                    super.getInteractionListener().showDestinationProfileFragmentForId(item.getUserId());
                });
                // Friend label listeners are attached only when the friend list is non-empty. With
                // an empty list, any listener from an earlier load stays attached, so it needs a
                // loaded profile as the counter handlers do.
                View.OnClickListener friendsLabelOnClickListener = (view) -> {
                    if (mCurrentProfile != null) {
                        super.getInteractionListener().showOtherUserFriendsFragment(mCurrentProfile.getUserId(), mCurrentProfile.getFullName());
                    } else {
                        showError(R.string.app_error_profile_not_found);
                    }
                };
                tvFriendsLabel.setOnClickListener(friendsLabelOnClickListener);
                tvFriendsListCount.setOnClickListener(friendsLabelOnClickListener);

            } else {
                recyclerViewFriends.setVisibility(View.GONE);
            }
            List<ProfileNestedVideo> userVideos = mCurrentProfile.getUserVideos();
            if (userVideos != null && userVideos.size() > 0) {
                recyclerViewVideo.setVisibility(View.VISIBLE);
                videoAdapter.setDataSet(userVideos);
            } else {
                recyclerViewVideo.setVisibility(View.GONE);
            }
            // The music block is hidden on every load, and the music adapter never receives data
            // here.
            rlMusicListBlock.setVisibility(View.GONE);
            // Clears the relation button's listener before the relation branches run, so only the
            // add-to-friend branch leaves it clickable. A button that earlier offered "add"
            // therefore stops sending requests once the relation changes.
            profileInfoWidget.tvFriendAction.setOnClickListener(null);
            // Relation state decides label, icon and the ivMore popup. A friend gets the delete
            // menu. A follower only gets "subscribed to you" with the default menu. Following only
            // gets "you subscribed" with the cancel menu. If either flag is null, or both are
            // equal, the add-to-friend action is shown.
            if (mCurrentProfile.isFriend()) {
                profileInfoWidget.tvFriendAction.setText(getString(R.string.label_already_in_friend_text_content));
                profileInfoWidget.tvFriendAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_accept_friend_green_24px, 0, 0, 0);
                ivMore.setOnClickListener(this::showPopupForAddedFriend);
            } else {
                Boolean myFollowed = mCurrentProfile.isMyFollowed();
                Boolean myFollower = mCurrentProfile.isMyFollower();
                // Passing this check means the two flags differ, so exactly one of them is true
                // and one of the two inner branches always runs.
                if (myFollowed != null && myFollower != null && !myFollower.equals(myFollowed)) {
                    if (myFollower && !myFollowed) {
                        profileInfoWidget.tvFriendAction.setText(getString(R.string.label_subscribed_to_you_text_content));
                        profileInfoWidget.tvFriendAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_subscribed, 0, 0, 0);
                        ivMore.setOnClickListener(this::showDefaultPopup);
                    } else if (!myFollower && myFollowed) {
                        profileInfoWidget.tvFriendAction.setText(getString(R.string.label_you_subscribed_content));
                        profileInfoWidget.tvFriendAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_subscribed, 0, 0, 0);
                        ivMore.setOnClickListener(this::showPopupForSubscribedFriend);
                    }
                } else {
                    profileInfoWidget.tvFriendAction.setText(getString(R.string.label_add_to_friend_text_content));
                    profileInfoWidget.tvFriendAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_friend_primary_24px, 0, 0, 0);
                    ivMore.setOnClickListener(this::showDefaultPopup);
                    profileInfoWidget.tvFriendAction.setOnClickListener((v) -> {
                        addToFriend();
                    });
                }
            }
            // Message sending does not depend on the relation state; the listener is set again on
            // every load.
            profileInfoWidget.tvSendMessage.setOnClickListener((View v) -> {
                sendMessage();
            });
        }
    }

    @Override
    protected void onProfileLoadError(@Nullable Throwable error) {
        handleNetworkExceptionOrShowOwnMessage(error,
                R.string.app_error_profile_not_found);
    }

    @Override
    protected void onPostsLoaded(@Nullable List<PostObject> posts) {
        if (posts != null) {
            Collections.sort(posts);
            adapter.setDataSet(posts);
        }
    }

    @Override
    protected void onPostsLoadError(@Nullable Throwable error) {
        handleNetworkExceptionOrShowOwnMessage(error, R.string.error_load_posts_failed);
    }

    /**
     * Builds a fresh popup anchored at the tapped view each time. Returning true marks copy-link,
     * complaint and block as handled; any other item returns false and is left to default
     * handling. Copy link only shows the not-implemented toast.
     */
    public void showDefaultPopup(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.fragment_profile_default_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            boolean consume;
            switch (item.getItemId()) {
                case R.id.actionCopyLink:
                    Toast.makeText(getContext(), R.string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
                    consume = true;
                    break;
                case R.id.actionComplaint:
                    complaintUser();
                    consume = true;
                    break;
                case R.id.actionBlock:
                    blockUser();
                    consume = true;
                    break;
                default:
                    consume = false;
            }
            return consume;
        });
        popup.show();
    }

    /**
     * Popup for a confirmed friend: the default actions plus delete. The delete title is wrapped
     * in a span that colours the whole text red. The menu resource must define actionDelete,
     * because findItem's result is used without a null check.
     */
    public void showPopupForAddedFriend(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.fragment_profile_for_added_friend_menu, popup.getMenu());
        MenuItem deleteActionItem = popup.getMenu().findItem(R.id.actionDelete);
        SpannableString s = new SpannableString(deleteActionItem.getTitle());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorRedLabel)), 0, s.length(), 0);
        deleteActionItem.setTitle(s);
        popup.setOnMenuItemClickListener(item -> {
            boolean consume;
            switch (item.getItemId()) {
                case R.id.actionCopyLink:
                    Toast.makeText(getContext(), R.string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
                    consume = true;
                    break;
                case R.id.actionComplaint:
                    complaintUser();
                    consume = true;
                    break;
                case R.id.actionBlock:
                    blockUser();
                    consume = true;
                    break;
                case R.id.actionDelete:
                    deleteFriend();
                    consume = true;
                    break;
                default:
                    consume = false;
            }
            return consume;
        });
        popup.show();
    }

    /**
     * Popup for a user the viewer follows: the default actions plus cancel subscription. The local
     * name deleteActionItem holds the cancel item, whose title is coloured red in the same way.
     */
    public void showPopupForSubscribedFriend(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.fragment_profile_for_subscribed_friend_menu, popup.getMenu());
        MenuItem deleteActionItem = popup.getMenu().findItem(R.id.actionCancelSubscription);
        SpannableString s = new SpannableString(deleteActionItem.getTitle());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorRedLabel)), 0, s.length(), 0);
        deleteActionItem.setTitle(s);
        popup.setOnMenuItemClickListener(item -> {
            boolean consume;
            switch (item.getItemId()) {
                case R.id.actionCopyLink:
                    Toast.makeText(getContext(), R.string.common_not_implement_text_content, Toast.LENGTH_SHORT).show();
                    consume = true;
                    break;
                case R.id.actionComplaint:
                    complaintUser();
                    consume = true;
                    break;
                case R.id.actionBlock:
                    blockUser();
                    consume = true;
                    break;
                case R.id.actionCancelSubscription:
                    cancelSubscription();
                    consume = true;
                    break;
                default:
                    consume = false;
            }
            return consume;
        });
        popup.show();
    }

    /**
     * Sends a friend request for the loaded profile. doOnSubscribe switches the button to the
     * pending label and icon before the request runs. Success shows a toast with the name and
     * reloads the profile, which redraws the button from the server state. Failure reports the
     * error and puts the add label and icon back. Nothing happens when no profile is loaded.
     */
    private void addToFriend() {
        if (mCurrentProfile != null) {
            viewModel
                    .addToFriends(getDeviceUserId(), mCurrentProfile.getUserId())
                    .doOnSubscribe((disposable) -> {
                        profileInfoWidget.tvFriendAction.setText(getString(R.string.label_request_content));
                        profileInfoWidget.tvFriendAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_request_wait_gray_24px, 0, 0, 0);
                    })
                    .doFinally(() -> {
                    })
                    .subscribe((response) -> {
                        showToast(getString(R.string.label_friend_request_sended) + " " + mCurrentProfile.getFullName());
                        viewModel.loadAnotherUserProfile(mCurrentProfileUserId, getDeviceUserId());
                    }, (throwable -> {
                        handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_friend_request_failed);
                        profileInfoWidget.tvFriendAction.setText(getString(R.string.label_add_to_friend_text_content));
                        profileInfoWidget.tvFriendAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_friend_primary_24px, 0, 0, 0);
                    }));
        }
    }

    /**
     * Asks for a dialog with the argument user id. A response that is not successful and a
     * successful one with a null body both show the same error; otherwise the message screen opens
     * with the returned dialog's id.
     */
    private void sendMessage() {
        viewModel
                .sendMessageToFriend(getDeviceUserId(), mCurrentProfileUserId)
                .subscribe((response) -> {
                    if (!response.isSuccessful()) {
                        showError(R.string.error_create_dialog_failed);
                    } else {
                        MessageObject dialog = response.body();
                        if (dialog == null) {
                            showError(R.string.error_create_dialog_failed);
                        } else {
                            super.getInteractionListener().openMessageDialogActivity(dialog.getId());
                        }
                    }
                }, (throwable -> {
                    handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_create_dialog_failed);
                }));
    }

    private void blockUser() {
        // Runs only for a loaded profile whose id differs from the viewer's id, compared without
        // case, so the viewer cannot block themselves. Success shows a toast and reloads the
        // profile.
        if (mCurrentProfile != null && !getDeviceUserId().equalsIgnoreCase(mCurrentProfile.getUserId())) {
            viewModel.blockUser(getDeviceUserId(), mCurrentProfile.getUserId()).subscribe((response) -> {
                showToast(R.string.label_user_blocked);
                viewModel.loadAnotherUserProfile(mCurrentProfileUserId, getDeviceUserId());
            }, (throwable) -> {
                handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_user_block_failed);
            });
        }
    }

    private void complaintUser() {
        // Reads the viewer's stored profile from the Room database on the calling thread before
        // the dialog opens; its email goes into the complaint as the reporter's contact.
        final UserProfile deviceUserProfile = AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(getDeviceUserId());
        ComplaintDialogFragment
                .getInstance((complaintType, description) -> {
                    // The callback runs when the dialog is submitted, so the loaded profile is
                    // checked again at that point. The complaint carries the type id, the entered
                    // text, the reporter's email and id, and the reported user's id, in that
                    // order.
                    if (mCurrentProfile != null) {
                        final String indictedId = mCurrentProfile.getUserId();
                        UserComplaint complaint = new UserComplaint(
                                complaintType.getId(),
                                description,
                                deviceUserProfile.getEmail(),
                                getDeviceUserId(),
                                indictedId
                        );
                        viewModel.complaintUser(complaint)
                                .subscribe(
                                    response -> showToast(R.string.label_you_send_complaint),
                                    throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple)
                                );
                    }
                })
                .show(getChildFragmentManager(), ComplaintDialogFragment.TAG);
    }

    /**
     * Removes the loaded user from the viewer's friends; on success it shows a toast and reloads
     * the profile so the button and popup fall back to the non-friend state.
     */
    private void deleteFriend() {
        if (mCurrentProfile != null) {
            viewModel.deleteFriend(getDeviceUserId(), mCurrentProfile.getUserId())
                    .subscribe(response -> {
                        showToast(R.string.label_user_deleted_from_friends);
                        viewModel.loadAnotherUserProfile(mCurrentProfileUserId, getDeviceUserId());
                    }, throwable -> {
                        handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_delete_user_from_friends);
                    });
        }
    }

    /**
     * Cancels the viewer's subscription to the loaded user. Success shows no toast and only
     * reloads the profile, which redraws the relation button; failures use the generic error
     * message.
     */
    private void cancelSubscription() {
        if (mCurrentProfile != null) {
            viewModel.cancelSubscription(getDeviceUserId(), mCurrentProfile.getUserId())
                    .subscribe(response -> {
                        viewModel.loadAnotherUserProfile(mCurrentProfileUserId, getDeviceUserId());
                    }, throwable -> {
                        handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_simple);
                    });
        }
    }

    @Override
    public void onOpenProfilePhoto(ProfileNestedPhoto profileNestedPhoto) {
        getInteractionListener().openSimplePhotoViewerActivity(profileNestedPhoto.getPhotoLocation());
    }
}
