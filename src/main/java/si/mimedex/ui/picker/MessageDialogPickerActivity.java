/*
 * Lets the user pick one of their existing conversations and returns it to the caller as the
 * activity result. onResume asks the MessageViewModel for the first 25 conversations,
 * pull-to-refresh repeats that request, and the endless scroll listener asks for further pages
 * starting at the current item count. All of these requests feed the one LiveData observed in
 * onCreate. Each successful emission triggers a friend lookup for the other participants of
 * private conversations, and the results fill mUserInfoTable, which the adapter reads through
 * getUserInfo. Tapping a row returns it with RESULT_OK, and the toolbar close button returns
 * RESULT_CANCELED.
 */
package si.mimedex.ui.picker;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.MessageApi;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.ProfileRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.picker.adapter.MessageDialogPickerActivityAdapter;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.GsonHelper;
import si.mimedex.viewmodel.MessageViewModel;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

public class MessageDialogPickerActivity extends BaserFragmentInteractionActivity
        implements MessageDialogPickerActivityAdapter.Callback {

    private static final String TAG = MessageDialogPickerActivity.class.getSimpleName();

    @BindView(R.id.rlCustomContainer)
    RelativeLayout rlCustomContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    public ProfileRepository profileRepository;
    @Inject
    public FriendCommonRepository friendRepository;

    AppPrefs appPrefs = AppPrefs.getInstance();

    private MessageDialogPickerActivityAdapter mAdapter;
    private MessageViewModel mViewModel;
    private UserProfile mDeviceUserProfile = null;
    private Gson gson = GsonHelper.getWithExclusionStrategy();
    private MessageApi mMessageApi;

    /**
     * Read from preferences in onCreate, so it is set before any observer, refresh or scroll
     * callback uses it.
     */
    private String mDeviceUserId;

    /**
     * caches user information by user ID
     */
    private HashMap<String, Friend> mUserInfoTable = new HashMap<>();


    /**
     * Only records the profile. On ERROR it passes the error, a fallback message resource and the
     * list view to the base class handler.
     */
    Observer<Resource<UserProfile>> mProfileObserver = userProfileResource -> {
        if (userProfileResource != null) {
            switch (userProfileResource.status) {
                case SUCCESS:
                    mDeviceUserProfile = userProfileResource.data;
                    break;
                case ERROR:
                    handleNetworkExceptionOrShowOwnMessage(userProfileResource.error, R.string.app_error_profile_request_failed, mRecyclerView);
                    break;
            }
        }
    };


    /**
     * fills the user info table from the loaded friends
     */
    private Observer<Resource<List<Friend>>> mFriendsObserver = friendListResource -> {
        if (friendListResource != null) {
            switch (friendListResource.status) {
                case SUCCESS:
                    if (friendListResource.data != null) {
                        // fill table
                        for (Friend info : friendListResource.data) {
                            // Keyed by user ID, so a friend returned by several lookups replaces
                            // the earlier entry; entries are never removed.
                            mUserInfoTable.put(info.getUserId(), info);
                        }
                        // Rebinding every row lets rows that were bound before this lookup
                        // finished fetch their user through getUserInfo.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showError(R.string.error_can_load_participants_list);
                    }
                    break;
                // An empty result counts as a load failure and shows the same message as ERROR.
                case EMPTY:
                    showError(R.string.error_can_load_participants_list);
                    break;
                case ERROR:
                    showError(R.string.error_can_load_participants_list);
                    break;
            }
        }
    };


    /**
     * list of dialogs
     */
    private Observer<Resource<List<MessageObjectView>>> mMessageListObserver = dialogListResource -> {
        // LOADING turns the refresh spinner on, and every other handled status turns it off.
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
                    // The user lookup starts before the adapter is updated. Rows whose users are
                    // not yet in the table get null from getUserInfo until the lookup's
                    // notifyDataSetChanged.
                    loadDialogsUsersInfo(dialogListResource.data);
                    updateDialogsList(dialogListResource.data);
                    break;
                case ERROR:
                    stopRefresh();
                    showError(dialogListResource.error);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application.getAppComponent().inject(this);

        // Injection happens before the layout and ButterKnife binding; the repositories are not
        // used until the end of onCreate.
        setContentView(R.layout.acitivity_message_dialog_picker);

        mMessageApi = RestApiManager.getInstance().getMessageApi();
        mDeviceUserId = appPrefs.getDeviceUserId();

        ButterKnife.bind(this);

        mRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new MessageDialogPickerActivityAdapter(this, mDeviceUserId, this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Each further page starts at the number of items already loaded; for example, with 25
        // items loaded the request is offset 25 and size 25.
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mViewModel.loadMessageObjects(mDeviceUserId, totalItemsCount, 25);
            }
        });

        // Pull-to-refresh reloads from offset 0 with the same page size.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mViewModel.loadMessageObjects(mDeviceUserId, 0, 25);
        });


        toolbar.setNavigationIcon(R.drawable.ic_close_dark);
        toolbar.setNavigationOnClickListener(view -> {
            // Sets RESULT_CANCELED, so the caller sees an explicit cancel.
            sendCancelResult();
            finish();
        });


        // The view model must exist before onResume, which loads the first page through it, and
        // before the scroll or refresh listeners can fire.
        mViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);

        profileRepository.getOwnUserProfile(mDeviceUserId).observe(this, mProfileObserver);
        mViewModel.getMessageObjectListLiveData().observe(this, mMessageListObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from another screen, so the first page is
        // fetched again each time.
        mViewModel.loadMessageObjects(mDeviceUserId, 0, 25);
    }


    @Override
    public void onDestroy() {
        mViewModel.getMessageObjectListLiveData().removeObservers(this);

        super.onDestroy();
    }


    @Override
    public Friend getUserInfo(String userId) {
        // Returns null for users whose lookup has not finished or whom the friend repository did
        // not return.
        return mUserInfoTable.get(userId);
    }

    @Override
    public void onSelectDialog(MessageObjectView item) {
        sendSuccessResult(item);
    }

    private void sendCancelResult() {
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    private void sendSuccessResult(MessageObjectView messageObjectView) {
        Intent returnIntent = new Intent();
        // The selected conversation view goes back under the dialog result key with RESULT_OK.
        returnIntent.putExtra("DIALOG_RESULT_DATA_TAG", messageObjectView);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void loadDialogsUsersInfo(List<MessageObjectView> messageObjectViews) {

        // The set collapses duplicates, so a friend who shares several private conversations with
        // the user is requested only once. Group conversations are skipped, and the device user is
        // left out by a case-insensitive ID comparison. For example, private conversations {me,
        // u1} and {me, u1} plus a group {me, u2} request only [u1].
        HashSet<String> requestFriendIds = new HashSet<>();
        for (MessageObjectView item : messageObjectViews) {
            if (item.isPrivate()) {
                for (MessageParticipant participant : item.getParticipants()) {
                    if (!participant.getUserOrGroupId().equalsIgnoreCase(mDeviceUserId)) {
                        requestFriendIds.add(participant.getUserOrGroupId());
                    }
                }
            }
        }

        // Each call subscribes mFriendsObserver to a new LiveData, so every loaded page adds its
        // own observer, tied to this activity's lifecycle.
        friendRepository.loadFriendsByIds(new ArrayList<>(requestFriendIds)).observe(this, mFriendsObserver);

    }

    /**
     * Sorts the dialogs and hands them to the adapter
     */
    private void updateDialogsList(List<MessageObjectView> data) {

        // Sorts the list in place by MessageObjectView's natural order before handing the same
        // list to the adapter.
        Collections.sort(data);
        mAdapter.setDataSet(data);
    }

    private void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void startRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void goBack() {
        finish();
    }
}
