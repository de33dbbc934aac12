/*
 * Lists all friends of a given user, loading them from FriendsViewModel in pages of 25 into a
 * sorted RecyclerView with letter sections. Loaded pages merge into a HashSet through
 * allFriendsObserver. Search input switches paging to the search call, whose pages collect in a
 * separate set until search is disabled and the full set is shown again. The view model exists
 * only when the arguments carry a user id, and the lifecycle, paging and search code checks it
 * before use.
 */
package si.mimedex.ui.friend;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.friend.adapter.FriendAllFragmentAdapter;
import si.mimedex.ui.friend.adapter.header.FragmentFriendsAllListHeader;
import si.mimedex.ui.friend.base.BaseFriendFragment;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

/**
 * Fragment used to display all friends that user have
 */
public class FriendsAllFragment extends BaseFriendFragment {
    private static final String TAG = FriendsAllFragment.class.getSimpleName();

    /**
     * Key for the destination user id; onCreate reads the same key back.
     */
    private static final String ARG_DESTINATION_USER_ID = "ARG_DESTINATION_USER_ID";

    private FriendAllFragmentAdapter mAdapter;
    private FriendsViewModel mViewModel;
    private FragmentFriendsAllListHeader mItemDecoration;

    /**
     * All pages received so far. The set drops items equal to ones already held, and its size is
     * the offset onResume asks from.
     */
    private HashSet<Friend> mFriendList = new HashSet<>();
    /**
     * Results for the current query only; each new query replaces it.
     */
    private HashSet<Friend> mSearchedFriendsList = new HashSet<>();

    private boolean mIsSearchEnabled = false;
    private @Nullable String mCurrentSearchString = null;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private @Nullable
    String mUserId = null;
    //**********************************************************************************************
    // Lifecycle implementation
    //**********************************************************************************************
    public static FriendsAllFragment getInstance(@Nullable String userId) {
        final Bundle args = new Bundle();
        args.putString(ARG_DESTINATION_USER_ID, userId);

        final FriendsAllFragment fragment = new FriendsAllFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments, or a missing id, only toast the exception's message. The view model
        // then stays null, so no list is ever requested.
        if (getArguments() == null) {
            try {
                throw new IncomingArgumentsNotFoundException();
            } catch (IncomingArgumentsNotFoundException e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else {
            mUserId = getArguments().getString(ARG_DESTINATION_USER_ID);
            if (mUserId == null) {
                try {
                    throw new IncomingArgumentsNotFoundException(ARG_DESTINATION_USER_ID);
                } catch (IncomingArgumentsNotFoundException e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                mViewModel = ViewModelProviders.of(this).get(FriendsViewModel.class);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_all, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);


        // Starts with no data; it gets the sorted list each time the adapter does, so header
        // positions match the rows.
        mItemDecoration = new FragmentFriendsAllListHeader(getContext(), null);

        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(mItemDecoration);

        mAdapter = new FriendAllFragmentAdapter(getContext(), this);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (mViewModel != null) {
                    if (!mIsSearchEnabled || mCurrentSearchString == null) {
                        // Argument order differs between the two calls: loadFriends takes the page
                        // size before the offset, while searchFriends takes the offset and then
                        // the page size. For example, after 50 friends this calls loadFriends(id,
                        // 25, 50).
                        mViewModel.loadFriends(mUserId, 25, totalItemsCount);
                    } else {
                        mViewModel.searchFriends(mUserId, mCurrentSearchString, totalItemsCount, 25, false);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observers are attached only when a view model was created in onCreate.
        if (mViewModel != null) {
            mViewModel.getFriends().observe(this, allFriendsObserver);
            mViewModel.getSearchedFriends().observe(this, searchedFriendsObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // While a query is active, the search results stay on screen. Otherwise the held set is
        // shown again at once and the page after it is requested, e.g. offset 50 when 50 friends
        // are held.
        if (mViewModel != null && (!mIsSearchEnabled || mCurrentSearchString == null)) {
            putExistingDataInAdapter();
            mViewModel.loadFriends(mUserId, 25, mFriendList.size());
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the observers with the view so they stop writing into a discarded adapter;
        // onActivityCreated adds them again.
        if (mViewModel != null) {
            mViewModel.getFriends().removeObservers(this);
            mViewModel.getSearchedFriends().removeObservers(this);
        }

        super.onDestroyView();
    }

    //**********************************************************************************************
    // Listeners
    //**********************************************************************************************
    private Observer<Resource<List<Friend>>> allFriendsObserver = resource -> {
        if (resource != null) {
            switch (resource.status) {
                case ERROR:
                    handleNetworkExceptionOrShowOwnMessage(resource.error, R.string.toas_client_request_error_text);
                    break;
                case SUCCESS:
                    mFriendList.addAll(resource.data);

                    final ArrayList<Friend> newData = new ArrayList<>(mFriendList);

                    Collections.sort(newData);
                    mAdapter.setDataSet(newData);
                    mItemDecoration.setDataList(newData);
                    break;
            }
        }
    };

    @Override
    public void onSearchEnabled() {
        mIsSearchEnabled = true;
    }

    @Override
    public void onSearchTextInput(String query) {
        if (mViewModel != null) {
            // A fresh set per query keeps earlier results out. The first page is requested at
            // offset 0, with the false flag passed as is.
            mSearchedFriendsList = new HashSet<>();

            mCurrentSearchString = query;
            mViewModel.searchFriends(mUserId, query, 0, 25, false);
        }
    }

    @Override
    public void onSearchDisabled() {
        mCurrentSearchString = null;
        mIsSearchEnabled = false;

        mSearchedFriendsList.clear();

        // Shows the full set again only while the fragment is attached.
        if (isAdded()){
            putExistingDataInAdapter();
        }
    }

    /**
     * Pages of the current query accumulate in mSearchedFriendsList and are sorted and shown;
     * errors go to showError, and a null resource is ignored.
     */
    private Observer<Resource<List<Friend>>> searchedFriendsObserver = resource -> {
        if (resource != null) {
            switch (resource.status) {
                case ERROR:
                    showError(R.string.toas_client_request_error_text);
                    break;
                case SUCCESS:
                    mSearchedFriendsList.addAll(resource.data);

                    final ArrayList<Friend> newData = new ArrayList<>(mSearchedFriendsList);

                    Collections.sort(newData);
                    mAdapter.setDataSet(newData);
                    mItemDecoration.setDataList(newData);
                    break;
            }
        }
    };

    //**********************************************************************************************
    // Callbacks
    //**********************************************************************************************
    @Override
    public void onOpenFriendProfile(String userId) {
        mInteractionListener.showDestinationProfileFragmentForId(userId);
    }

    @Override
    public void onSendMessageToFriend(String friendId) {
        // Asks the view model for a message object between the device user and the friend, then
        // opens the dialog activity by its id. A non-successful response, an empty body or an
        // emitted error each show an error instead.
        mViewModel.sendMessageToFriend(deviceUserId, friendId).subscribe(
                response -> {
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

    /**
     * Clears the adapter and shows a sorted copy of every held friend (Collections.sort needs
     * Friend to be Comparable), giving the same list to the header. Does nothing before
     * onViewCreated has created the adapter.
     */
    private void putExistingDataInAdapter() {
        if (mAdapter != null) {
            mAdapter.clearDataSet();
            final ArrayList<Friend> list = new ArrayList<>(mFriendList);
            Collections.sort(list);
            mAdapter.setDataSet(list);
            mItemDecoration.setDataList(list);
        }
    }
}
