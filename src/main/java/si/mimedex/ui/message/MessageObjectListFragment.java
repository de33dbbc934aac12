/*
 * Shows the device user's message objects in a swipe-refreshable list fed by MessageViewModel, and
 * lets the user start a private or group dialog from the toolbar. onCreate injects dependencies
 * and reads the device user id, which the adapter, the paging listener and the loads all need, so
 * it must run first. onViewCreated wires the list, endless-scroll paging, pull-to-refresh and the
 * toolbar button. onActivityCreated subscribes the profile and list observers, and onResume
 * reloads from the start. The list observer drives the refresh spinner and passes sorted results
 * to the adapter, while friend pickers report back through onActivityResult.
 */
package si.mimedex.ui.message;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.ProfileRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.ui.message.adapter.MessageObjectAdapter;
import si.mimedex.ui.message.dialog.DialogFragmentCreateMessageDialog;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.picker.ActivityPickerHelper;
import si.mimedex.viewmodel.MessageViewModel;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

public class MessageObjectListFragment extends BaseInteractionFragment {
    private final static String TAG = MessageObjectListFragment.class.getSimpleName();

    @Inject
    public CatalogApi catalogApi;
    @Inject
    public ProfileRepository profileRepository;
    @Inject
    public FriendCommonRepository friendRepository;

    /**
     * Shared preferences singleton, read only in onCreate to get the device user id.
     */
    AppPrefs appPrefs = AppPrefs.getInstance();

    @BindView(R.id.rlCustomContainer)
    RelativeLayout rlCustomContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MessageViewModel mViewModel;
    private MessageApi mMessageApi;
    private MessageObjectAdapter mAdapter;

    private String mDeviceUserId;
    /**
     * Stays null until the profile observer receives a SUCCESS resource; an ERROR leaves the
     * previous value in place.
     */
    private UserProfile mDeviceUserProfile = null;

    /**
     * The hosting activity, cast in onCreate, so an activity that does not implement the interface
     * fails there with a ClassCastException; it is handed to the adapter and used for group dialog
     * creation.
     */
    private OnFragmentInteractionListener mFragmentInteractionListener;

    /**
     * Kept as a field so an earlier instance can be dismissed before a new one is shown, and on
     * pause.
     */
    DialogFragmentCreateMessageDialog dialogCreateMessageDialog;

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it in this class.
     */
    public static MessageObjectListFragment getInstance() {
        MessageObjectListFragment fragment = new MessageObjectListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("Convert2Lambda")
    private Observer<Resource<UserProfile>> mProfileObserver = new Observer<Resource<UserProfile>>() {
        @Override
        public void onChanged(@Nullable Resource<UserProfile> userProfileResource) {
            if (userProfileResource != null) {
                switch (userProfileResource.status) {
                    case SUCCESS:
                        mDeviceUserProfile = userProfileResource.data;
                        break;
                    case ERROR:
                        handleNetworkExceptionOrShowOwnMessage(userProfileResource.error, R.string.app_error_profile_load_failed);
                }
            }
        }
    };

    @SuppressWarnings("Convert2Lambda")
    private Observer<Resource<List<MessageObjectView>>> mMessageListObserver = new Observer<Resource<List<MessageObjectView>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<MessageObjectView>> dialogListResource) {
            if (dialogListResource != null) {
                switch (dialogListResource.status) {
                    case LOADING:
                        startRefresh();
                        break;
                    case EMPTY:
                        stopRefresh();
                        break;
                    case SUCCESS:
                        stopRefresh();
                        updateDialogsList(dialogListResource.data);
                        break;
                    case ERROR:
                        stopRefresh();
                        showError(dialogListResource.error);
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onActivityCreated, which uses profileRepository.
        Application.getAppComponent().inject(this);

        mMessageApi = RestApiManager.getInstance().getMessageApi();
        mDeviceUserId = appPrefs.getDeviceUserId();
        mFragmentInteractionListener = (OnFragmentInteractionListener) getActivity();

        // Scoped to this fragment, so the same view model and its LiveData survive a configuration
        // change.
        mViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_object_list, container, false);
    }

    @SuppressWarnings("Convert2Lambda")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any @BindView field is touched below.
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Built here rather than in onCreate because it needs the inflated view's context; it
        // relies on mDeviceUserId already being set.
        mAdapter = new MessageObjectAdapter(getContext(), mDeviceUserId, mFragmentInteractionListener);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));

        // When the user scrolls near the end, this passes the number of items already loaded as
        // the second argument, where refresh and resume pass 0. The page number is not used.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mViewModel.loadMessageObjects(mDeviceUserId, totalItemsCount, 25);
            }
        });

        // Pull-to-refresh reloads from 0 with the same arguments as onResume.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mViewModel.loadMessageObjects(mDeviceUserId, 0, 25));

        toolbar.setNavigationIcon(R.drawable.ic_plus_white_24px);
        // Any chooser that is still showing is dismissed first, so repeated taps never stack two
        // dialogs.
        toolbar.setNavigationOnClickListener(v -> {
            if (dialogCreateMessageDialog != null && dialogCreateMessageDialog.isAdded())
                dialogCreateMessageDialog.dismiss();
            dialogCreateMessageDialog = DialogFragmentCreateMessageDialog.getInstance(new DialogFragmentCreateMessageDialog.OnSelectListener() {
                @Override
                public void onChooseCreatePrivateDialog() {
                    // Both choices start a picker activity with this fragment as the caller, so
                    // the result arrives in this fragment's onActivityResult.
                    ActivityPickerHelper.callMessageDialogInstantiateSingleActivity(MessageObjectListFragment.this);
                }

                @Override
                public void onChooseCreateGroupDialog() {
                    ActivityPickerHelper.callMessageDialogInstantiateMultipleActivity(MessageObjectListFragment.this);
                }
            });
            dialogCreateMessageDialog.show(getActivity().getSupportFragmentManager(), DialogFragmentCreateMessageDialog.TAG);
        });
    }

    public void onFriendSelected(Friend friend) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        profileRepository.getOwnUserProfile(mDeviceUserId).observe(this, mProfileObserver);
        mViewModel.getMessageObjectListLiveData().observe(this, mMessageListObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first item on every resume, for example when returning from a picker or
        // another screen.
        mViewModel.loadMessageObjects(mDeviceUserId, 0, 25);
    }

    @Override
    public void onPause() {
        // Dismissed before pausing so the chooser is not left attached to a fragment manager while
        // this screen is in the background.
        if (dialogCreateMessageDialog != null && dialogCreateMessageDialog.isAdded())
            dialogCreateMessageDialog.dismiss();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removes every observer this fragment registered on the list LiveData, so a recreated
        // view does not receive results twice; the profile observation is not removed here.
        mViewModel.getMessageObjectListLiveData().removeObservers(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // single friend picked for a private dialog
            case 205:
                // Only RESULT_OK is handled; a cancelled pick returns silently without an error.
                if (resultCode == Activity.RESULT_OK) {
                    Friend friend = (Friend) data.getSerializableExtra("FRIEND_SINGLE_DATA_TAG");
                    if (friend != null) {
                        onFriendSelected(friend);
                    } else {
                        showError(R.string.common_error_pick_user_failed);
                    }
                }
                break;

            // several friends picked for a group dialog
            case 206:
                if (resultCode == Activity.RESULT_OK) {
                    // The extra is read with an unchecked cast. A missing extra gives null and
                    // falls into the error branch, but nothing is shown at all when the listener
                    // is null.
                    HashSet<Friend> friends = (HashSet) data.getSerializableExtra("FRIEND_MULTIPLE_DATA_TAG");
                    if (mFragmentInteractionListener != null) {
                        if (friends != null && friends.size() > 0) {
                            mFragmentInteractionListener.openMessageCreateGroupDialogFragment(friends);
                        } else {
                            showError(R.string.common_error_pick_user_failed);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sorts the list it receives in place, by MessageObjectView's natural ordering, before handing
     * that same list to the adapter.
     */
    private void updateDialogsList(List<MessageObjectView> data) {
        Collections.sort(data);
        mAdapter.setDataSet(data);
    }

    private void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void startRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }
}
