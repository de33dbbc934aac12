/*
 * Shows the online friends of the user whose id arrives in the arguments, and switches the same
 * list to search results while a query is active. Online pages accumulate in mOnlineFriendsList
 * and search pages in mSearchedFriendsList, and each observer merges its page into its own set and
 * redraws the adapter with a sorted copy. onSearchEnabled sets mIsSearchEnabled, but the scroll
 * listener and onResume treat search as active only once onSearchTextInput has also stored a
 * query. onSearchDisabled clears both and restores the online set.
 */
package si.mimedex.ui.friend;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import si.mimedex.ui.friend.adapter.FriendsOnlineFragmentAdapter;
import si.mimedex.ui.friend.base.BaseFriendFragment;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

/**
 * Fragment that is showing list of online friends.
 */
public class FriendsOnlineFragment extends BaseFriendFragment {

	private static final String TAG = FriendsOnlineFragment.class.getSimpleName();

	private static final String ARG_DESTINATION_USER_ID = "ARG_DESTINATION_USER_ID";

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private FriendsOnlineFragmentAdapter mAdapter;

	private FriendsViewModel mViewModel;

	/**
	 * The size of this set is the offset of the next online page. Friends that Friend's equals and
	 * hashCode treat as equal are kept once.
	 */
	private HashSet<Friend> mOnlineFriendsList = new HashSet<>();
	private HashSet<Friend> mSearchedFriendsList = new HashSet<>();

	private boolean mIsSearchEnabled = false;
	@Nullable
	private String mCurrentSearchString = null;

	/**
	 * Merges each page into the online set and redraws it sorted, and an ERROR leaves the list
	 * unchanged. It is registered in onActivityCreated, after onViewCreated has built mAdapter.
	 */
	private final Observer<Resource<List<Friend>>> onlineFriendsObserver = (listResource) -> {
		if (listResource != null) {
			switch (listResource.status) {
				case ERROR:
					handleNetworkExceptionOrShowOwnMessage(listResource.error, R.string.toas_client_request_error_text);
					break;
				case SUCCESS:
					mOnlineFriendsList.addAll(listResource.data);
					ArrayList<Friend> newData = new ArrayList<>(mOnlineFriendsList);
					Collections.sort(newData);
					mAdapter.setDataSet(newData);
					break;
			}
		}
	};

	/**
	 * Merges pages of the current query into mSearchedFriendsList. Unlike the online observer, it
	 * also shows an error for a null resource.
	 */
	private final Observer<Resource<List<Friend>>> searchedFriendsObserver = (friendsResource) -> {
		if (friendsResource != null) {
			switch (friendsResource.status) {
				case SUCCESS:
					mSearchedFriendsList.addAll(friendsResource.data);
					ArrayList<Friend> newData = new ArrayList<>(
							mSearchedFriendsList
					);
					Collections.sort(newData);
					mAdapter.setDataSet(newData);
					break;
				case ERROR:
					handleNetworkExceptionOrShowOwnMessage(friendsResource.error, R.string.toas_client_request_error_text);
					break;
			}
		} else {
			showError(R.string.toas_client_request_error_text);
		}
	};

	@Nullable
	private String mUserId = null;

	/**
	 * A null userId is accepted here, but onCreate then obtains no view model and the fragment
	 * loads nothing.
	 */
	public static FriendsOnlineFragment getInstance(@Nullable String userId) {
		Bundle args = new Bundle();
		args.putString(ARG_DESTINATION_USER_ID, userId);
		FriendsOnlineFragment fragment = new FriendsOnlineFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mUserId = getArguments().getString(ARG_DESTINATION_USER_ID);
			if (mUserId != null) {
				mViewModel = ViewModelProviders
						.of(this)
						.get(FriendsViewModel.class);
			} else {
				try {
					throw new IncomingArgumentsNotFoundException(ARG_DESTINATION_USER_ID);
				} catch (IncomingArgumentsNotFoundException e) {
					Log.wtf(TAG, e.getMessage());
					Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			try {
				throw new IncomingArgumentsNotFoundException();
			} catch (IncomingArgumentsNotFoundException e) {
				Log.wtf(TAG, e.getMessage());
				Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_friends_online, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		ButterKnife.bind(this, view);

		recyclerView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		mAdapter = new FriendsOnlineFragmentAdapter(getContext(), this);
		recyclerView.setAdapter(mAdapter);

		recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				if (getViewModel() != null) {
					// After onSearchEnabled but before any text, mCurrentSearchString is still
					// null, so scrolling keeps loading online friends. Once a query is stored,
					// further results are fetched from the current item count, 25 at a time.
					if (!mIsSearchEnabled || mCurrentSearchString == null) {
						getViewModel().loadFriendsOnline(
								mUserId, 25, totalItemsCount
						);
					} else {
						getViewModel().searchFriends(
								mUserId,
								mCurrentSearchString,
								totalItemsCount,
								25,
								true
						);
					}
				}
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getViewModel() != null) {
			getViewModel().getOnlineFriends().observe(this, onlineFriendsObserver);
			getViewModel().getSearchedFriends().observe(this, searchedFriendsObserver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// While a query is active, the search results on screen are kept and no online page is
		// requested. Otherwise the stored online list is redrawn and the page at offset equal to
		// the set size is loaded.
		if ((!mIsSearchEnabled || mCurrentSearchString == null) && getViewModel() != null) {
			putExistingDataInAdapter();

			getViewModel().loadFriendsOnline(mUserId, 25, mOnlineFriendsList.size());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (getViewModel() != null) {
			getViewModel().getOnlineFriends().removeObservers(this);
			getViewModel().getSearchedFriends().removeObservers(this);
		}
	}

	@Override
	public void onSearchEnabled() {
		mIsSearchEnabled = true;
	}

	@Override
	public void onSearchTextInput(String queryString) {
		if (isAdded() && getViewModel() != null) {
			// A fresh set for each query keeps the previous query's results out of the new list,
			// and the search restarts at offset 0.
			mSearchedFriendsList = new HashSet<>();
			mCurrentSearchString = queryString;

			getViewModel().searchFriends(mUserId,
					queryString,
					0,
					25, true
			);
		}
	}

	@Override
	public void onSearchDisabled() {
		// Resetting both search fields makes the next scroll or resume load online pages again.
		mCurrentSearchString = null;
		mIsSearchEnabled = false;
		mSearchedFriendsList.clear();
		putExistingDataInAdapter();
	}

	@Override
	public void onOpenFriendProfile(String userId) {
		mInteractionListener.showDestinationProfileFragmentForId(userId);
	}

	@Override
	public void onSendMessageToFriend(String userId) {
		// Without a view model, because the user id was missing, no message is attempted.
		if (mViewModel == null) {
			return;
		}
		// Opens the returned message object by id. An empty body shows a server error, and a
		// failed response or a thrown error shows the dialog-creation error.
		mViewModel
				.sendMessageToFriend(deviceUserId, userId)
				.subscribe(messageObjectResponse -> {
					if (messageObjectResponse.isSuccessful()) {
						MessageObject messageObject = messageObjectResponse.body();

						if (messageObject != null) {
							mInteractionListener.openMessageDialogActivity(messageObject.getId());
						} else {
							showError(R.string.toast_server_internal_error_text);
						}
					} else {
						showError(R.string.error_create_dialog_failed);
					}
				}, throwable -> {
					showError(R.string.error_create_dialog_failed);
				});
	}

	/**
	 * Redraws from the online set only, so each call replaces any search results on screen.
	 */
	private void putExistingDataInAdapter() {
		if (mAdapter != null) {
			mAdapter.clearDataSet();
			ArrayList<Friend> list = new ArrayList<>(mOnlineFriendsList);
			Collections.sort(list);
			mAdapter.setDataSet(list);
		}
	}

	/**
	 * Returns the view model, or null when onCreate found no user id.
	 */
	public FriendsViewModel getViewModel() {
		return mViewModel;
	}
}
