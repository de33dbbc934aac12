/*
 * Shows the subscriptions of one user in a white, vertically scrolling list with letter section
 * headers, loading them from FriendsViewModel in pages of 25. Loaded pages flow through a LiveData
 * observer into a HashSet. That set is copied, sorted and given both to SubscriptionAdapter and to
 * FragmentFollowerHeader, so rows and headers share one order. The SearchableFragment callbacks
 * switch paging to the search call and collect its results in a second set. That set is shown
 * until search is disabled, and then the full set is shown again. Observers are attached in
 * onActivityCreated and removed in onDestroyView.
 */
package si.mimedex.ui.follower;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.ui.base.SearchableFragment;
import si.mimedex.ui.follower.adapter.FragmentFollowerHeader;
import si.mimedex.ui.follower.adapter.SubscriptionAdapter;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.viewmodel.base.ResourceObserverImpl;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

public class SubscriptionFragment extends BaseInteractionFragment implements SearchableFragment {
    private static final String TAG = SubscriptionFragment.class.getSimpleName();

    /**
     * Key under which getInstance stores the user id; onCreate reads it back from the arguments.
     */
    private static final String ARG_USER_ID = "ARG_FOLLOWER_SUBSCRIBE_USER_ID";

    /**
     * Read once when the fragment object is built, and used as the sender when a row opens a
     * message dialog.
     */
    private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();
    /**
     * Whose subscriptions are loaded; it stays null if no arguments were set, and is passed
     * unchanged to every view-model call.
     */
    private String mUserId = null;

    private FriendsViewModel mViewModel;
    private OnFragmentInteractionListener mInteractionListener;

    /**
     * Every page received so far. Being a HashSet, an item delivered twice (by equals) is held
     * once, and the set's size is the offset onResume asks from.
     */
    private HashSet<FriendFollower> mSubscriptions = new HashSet<>();
    /**
     * Results for the current query only; onSearchTextInput replaces it and onSearchDisabled
     * empties it.
     */
    private HashSet<FriendFollower> mSearchedSubscriptions = new HashSet<>();

    /**
     * Paging uses the search call only when this flag is on and a query has been stored.
     */
    private boolean mIsSearchEnabled = false;
    private @Nullable String mCurrentSearchString = null;

    private RecyclerView recyclerView;
    private SubscriptionAdapter adapter;
    private FragmentFollowerHeader mItemDecoration;

    /**
     * Puts the user id in the arguments so it is restored when the framework recreates the
     * fragment.
     */
    public static SubscriptionFragment getInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);

        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must implement OnFragmentInteractionListener, because the row
        // callbacks call into it; otherwise the cast message is toasted and the activity is
        // finished.
        try {
            mInteractionListener = ((OnFragmentInteractionListener) getActivity());
        } catch (ClassCastException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        if (getArguments() != null) {
            mUserId = getArguments().getString(ARG_USER_ID);
        }

        // Scoped to this fragment, so the same view model and its LiveData survive view
        // recreation.
        mViewModel = ViewModelProviders.of(this).get(FriendsViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list view is built in code; no layout file is inflated.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(params);
        recyclerView.setBackgroundColor(Color.WHITE);

        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Row callbacks: opening a profile is handed to the host, and sending a message asks the
        // view model for a message object and opens its dialog.
        adapter = new SubscriptionAdapter(getContext(), new OnFriendClickCallback() {
            @Override
            public void onOpenFriendProfile(String friendId) {
                mInteractionListener.showDestinationProfileFragmentForId(friendId);
            }

            @Override
            public void onSendMessageToFriend(String friendId) {
                mViewModel.sendMessageToFriend(mDeviceUserId, friendId).subscribe(
                        response -> {
                            // Three failure cases each show an error: a non-successful response, a
                            // successful one with an empty body, and an error emitted by the call.
                            // Only an id from the body opens the dialog.
                            if (!response.isSuccessful()) {
                                showError(R.string.error_create_dialog_failed);
                            } else {
                                MessageObject messageObject = response.body();

                                if (messageObject == null) {
                                    showError(R.string.toast_server_internal_error_text);
                                } else {
                                    mInteractionListener.openMessageDialogActivity(messageObject.getId());
                                }
                            }
                        },
                        throwable -> showError(R.string.toast_server_internal_error_text)
                );
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        // Starts with no data; it is filled through setDataList whenever the adapter gets a new
        // list, since header positions index that same list.
        mItemDecoration = new FragmentFollowerHeader(getContext(), null);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(mItemDecoration);

        // The next page starts at the number of items the listener has counted and asks for 25
        // more. While search is on and a query has been typed, pages come from the search call
        // with the current query instead.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (mViewModel != null) {
                    if (!mIsSearchEnabled || mCurrentSearchString == null) {
                        mViewModel.getSubscriptionForUser(mUserId, totalItemsCount, 25);
                    } else {
                        mViewModel.searchSubscription(mUserId, mCurrentSearchString, totalItemsCount, 25);
                    }
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both observers use the fragment as owner: the full list goes to mObserver and search
        // pages go to mSearchedFollowetsObserver.
        mViewModel.getSubscriptions().observe(this, mObserver);
        mViewModel.getSearchSubscriptions().observe(this, mSearchedFollowetsObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on the first resume the set is empty, so the request is offset 0, 25 items.
        // Returning after 50 are held requests items 50 to 74, which mObserver merges in.
        mViewModel.getSubscriptionForUser(mUserId, mSubscriptions.size(), 25);
    }

    @Override
    public void onDestroyView() {

        // Detaches both observers with the view so they stop writing into the adapter of a
        // destroyed view; onActivityCreated registers them again for the next view.
        mViewModel.getSubscriptions().removeObservers(this);
        mViewModel.getSearchSubscriptions().removeObservers(this);

        super.onDestroyView();
    }

    /**
     * Merges each page into the full set and redisplays the whole set. Like the search path,
     * this list is sorted before display.
     */
    private final ResourceObserverImpl<List<FriendFollower>> mObserver = new ResourceObserverImpl<List<FriendFollower>>() {
        @Override
        protected void onSuccess(@Nullable List<FriendFollower> data) {
            mSubscriptions.addAll(data);
            mItemDecoration.setDataList(new ArrayList<>(mSubscriptions));

            putExistingDataInAdapter();
        }

        @Override
        protected void onError(Throwable t) {
            showError(R.string.toas_client_request_error_text);
        }
    };

    @Override
    public void onSearchEnabled() {
        mIsSearchEnabled = true;
    }

    @Override
    public void onSearchTextInput(String query) {
        if (mViewModel != null) {
            // A fresh set, so results of an earlier query don't mix with the new one. The query is
            // stored for paging, and its first page is requested from offset 0.
            mSearchedSubscriptions = new HashSet<>();

            mCurrentSearchString = query;
            mViewModel.searchSubscription(mUserId, query, 0, 25);
        }
    }

    @Override
    public void onSearchDisabled() {
        mCurrentSearchString = null;
        mIsSearchEnabled = false;

        mSearchedSubscriptions.clear();

        // Redisplays the full set only while the fragment is attached to its activity.
        if (isAdded()){
            putExistingDataInAdapter();
        }
    }

    /**
     * Clears the adapter, sorts a copy of mSubscriptions (Collections.sort needs FriendFollower to
     * be Comparable) and passes the same list to the adapter and the header so the letters line up
     * with the rows. Does nothing before onViewCreated has created the adapter.
     */
    private void putExistingDataInAdapter() {
        if (adapter != null) {
            adapter.clearDataSet();
            final ArrayList<FriendFollower> list = new ArrayList<>(mSubscriptions);
            Collections.sort(list);
            adapter.setDataSet(list);
            mItemDecoration.setDataList(list);
        }
    }

    /**
     * Pages of the current query accumulate in mSearchedSubscriptions and are sorted and shown. A
     * null resource, and any status other than ERROR and SUCCESS, are ignored.
     */
    private Observer<Resource<List<FriendFollower>>> mSearchedFollowetsObserver = resource -> {
        if (resource != null) {
            switch (resource.status) {
                case ERROR:
                    showError(R.string.toas_client_request_error_text);
                    break;
                case SUCCESS:
                    mSearchedSubscriptions.addAll(resource.data);

                    final ArrayList<FriendFollower> newData = new ArrayList<>(mSearchedSubscriptions);

                    Collections.sort(newData);
                    adapter.setDataSet(newData);
                    mItemDecoration.setDataList(newData);
                    break;
            }
        }
    };
}
