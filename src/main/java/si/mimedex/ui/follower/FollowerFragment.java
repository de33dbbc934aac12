/*
 * Shows one user's followers in a plain white RecyclerView built in code, loading them in pages of
 * 25 as the list scrolls, and switches to search results while a search string is active. Plain
 * follower pages and search pages come from two LiveData streams of FriendsViewModel and build up
 * in two separate sets. Each set is sorted and pushed into both the adapter and the header
 * decoration. The view model and user id are set up in onCreate, the adapter in onViewCreated and
 * the observers in onActivityCreated, and each onResume asks for the next page. The parent screen
 * sets the search state through the SearchableFragment callbacks.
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
import si.mimedex.ui.follower.adapter.FollowerAdapter;
import si.mimedex.ui.follower.adapter.FragmentFollowerHeader;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.viewmodel.base.ResourceObserverImpl;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

public class FollowerFragment extends BaseInteractionFragment implements SearchableFragment {
    private static final String TAG = FollowerFragment.class.getSimpleName();
    private FollowerAdapter adapter;
    private RecyclerView recyclerView;
    private FragmentFollowerHeader mItemDecoration;
    private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();
    private FriendsViewModel mViewModel;
    private OnFragmentInteractionListener mInteractionListener;
    /**
     * Every plain follower page loaded so far; as a HashSet it keeps one copy of followers that
     * are equal, so a page fetched twice adds nothing new.
     */
    private HashSet<FriendFollower> mFollowers = new HashSet<>();
    /**
     * Results for the current search string only; a new search string replaces the whole set.
     */
    private HashSet<FriendFollower> mSearchedFollowers = new HashSet<>();
    private String mUserId = null;
    private boolean mIsSearchEnabled = false;
    /**
     * Non-null only from a search text input until search is disabled; together with
     * mIsSearchEnabled it decides whether paging loads plain followers or search results.
     */
    @Nullable private String mCurrentSearchString = null;

    /**
     * Merges each plain page into mFollowers even during a search, but then returns early so the
     * search results stay on screen; the merged followers show up when onSearchDisabled calls
     * putExistingDataInAdapter.
     */
    private final ResourceObserverImpl<List<FriendFollower>> mObserver =
            new ResourceObserverImpl<List<FriendFollower>>() {
                @Override
                protected void onSuccess(@Nullable List<FriendFollower> data) {
                    mFollowers.addAll(data);
                    if (mIsSearchEnabled && mCurrentSearchString != null) return;
                    // Before onViewCreated the adapter is null and putExistingDataInAdapter does
                    // nothing, so in that case this unsorted list is what the decoration keeps.
                    mItemDecoration.setDataList(new ArrayList<>(mFollowers));
                    putExistingDataInAdapter();
                }

                @Override
                protected void onError(Throwable error) {
                    showError(R.string.toas_client_request_error_text);
                }
            };

    /**
     * Stores the listed user's id under the same key that onCreate reads back.
     */
    public static FollowerFragment getInstance(String forUserId) {
        Bundle arguments = new Bundle();
        arguments.putString("ARG_FOLLOWER_SUBSCRIBE_USER_ID", forUserId);
        FollowerFragment fragment = new FollowerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement OnFragmentInteractionListener; if it does not, the cast
        // message is shown, the activity finishes and the listener stays null.
        try {
            mInteractionListener = (OnFragmentInteractionListener) getActivity();
        } catch (ClassCastException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        if (getArguments() != null)
            mUserId = getArguments().getString("ARG_FOLLOWER_SUBSCRIBE_USER_ID");
        // ViewModelProviders.of(this) ties the view model to this fragment, so it is not shared
        // with the subscriptions tab.
        mViewModel = ViewModelProviders.of(this).get(FriendsViewModel.class);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(lp);
        recyclerView.setBackgroundColor(Color.WHITE);

        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A profile click goes straight to the host; a message click asks the view model for a
        // dialog with that friend and opens it only when the response is successful and has a
        // body.
        adapter = new FollowerAdapter(getContext(), new OnFriendClickCallback() {
            @Override
            public void onOpenFriendProfile(String id) {
                mInteractionListener.showDestinationProfileFragmentForId(id);
            }

            @Override
            public void onSendMessageToFriend(String id) {
                mViewModel.sendMessageToFriend(mDeviceUserId, id)
                          .subscribe(response -> {
                              // The response can arrive after the fragment has left its activity,
                              // so it is dropped then rather than touching the context or the
                              // listener.
                              if (!isAdded()) return;
                              if (!response.isSuccessful()) {
                                  Toast.makeText(getContext(),
                                                 R.string.error_create_dialog_failed,
                                                 Toast.LENGTH_SHORT)
                                       .show();
                              } else {
                                  MessageObject dialog = response.body();
                                  if (dialog == null) {
                                      showError(R.string.toast_server_internal_error_text);
                                  } else {
                                      mInteractionListener.openMessageDialogActivity(dialog.getId());
                                  }
                              }
                          }, throwable -> {
                              if (isAdded()) showError(R.string.toast_server_internal_error_text);
                          });
            }
        });

        mItemDecoration = new FragmentFollowerHeader(getContext(), null);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                                                                          LinearLayoutManager.VERTICAL,
                                                                          false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(mItemDecoration);
        // totalItemsCount is used as the offset of the next 25-item page; for example, with 50
        // rows shown it asks for items 50 to 74, either of the plain list or of the current
        // search.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (mViewModel != null) {
                    if (!mIsSearchEnabled || mCurrentSearchString == null) {
                        mViewModel.loadFollowersForUser(mUserId, totalItemsCount, 25);
                    } else {
                        mViewModel.searchFollowers(mUserId, mCurrentSearchString, totalItemsCount, 25);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both observers use the fragment as lifecycle owner, and onDestroyView removes them
        // again.
        mViewModel.getFollowers().observe(this, mObserver);
        mViewModel.getSearchFollowers().observe(this, mSearchedFollowetsObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume requests the page that starts after what is held; an empty set asks for
        // offset 0, and after one full page it asks for offset 25. Followers that repeat collapse
        // in the set.
        this.mViewModel.loadFollowersForUser(mUserId, mFollowers.size(), 25);
    }

    @Override
    public void onDestroyView() {
        mViewModel.getFollowers().removeObservers(this);
        mViewModel.getSearchFollowers().removeObservers(this);
        super.onDestroyView();
    }

    /**
     * Replaces the adapter contents with mFollowers sorted in FriendFollower's natural order, and
     * gives the decoration that same sorted list.
     */
    private void putExistingDataInAdapter() {
        if (adapter != null) {
            adapter.clearDataSet();
            ArrayList<FriendFollower> newData = new ArrayList<>(mFollowers);
            Collections.sort(newData);
            adapter.setDataSet(newData);
            mItemDecoration.setDataList(newData);
        }
    }

    @Override
    public void onSearchEnabled() {
        // Only sets the flag; the list stays as it is until a search string arrives.
        mIsSearchEnabled = true;
    }

    @Override
    public void onSearchTextInput(String searchString) {
        if (mViewModel != null) {
            // Starts a fresh set at offset 0 so results of the previous string don't mix with the
            // new ones.
            mSearchedFollowers = new HashSet<>();
            mCurrentSearchString = searchString;
            mViewModel.searchFollowers(mUserId, searchString, 0, 25);
        }
    }

    @Override
    public void onSearchDisabled() {
        mCurrentSearchString = null;
        mIsSearchEnabled = false;
        mSearchedFollowers.clear();
        // The parent can call this while the fragment is detached; the adapter is only rebuilt
        // while attached.
        if (isAdded()) {
            putExistingDataInAdapter();
        }
    }

    /**
     * Appends each search page and shows the sorted result. Results that arrive after search is
     * disabled are ignored so they don't replace the plain list. Statuses other than SUCCESS and
     * ERROR are ignored.
     */
    private Observer<Resource<List<FriendFollower>>> mSearchedFollowetsObserver = resource -> {
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS: {
                    if (!mIsSearchEnabled) break;
                    mSearchedFollowers.addAll(resource.data);
                    ArrayList<FriendFollower> newData = new ArrayList<>(mSearchedFollowers);
                    Collections.sort(newData);
                    this.adapter.setDataSet(newData);
                    mItemDecoration.setDataList(newData);
                    break;
                }
                case ERROR: {
                    showError(R.string.toas_client_request_error_text);
                    break;
                }
            }
        }
    };
}
