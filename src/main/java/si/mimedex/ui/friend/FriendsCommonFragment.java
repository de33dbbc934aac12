/*
 * Shows the common friends of the device user and another user as a paged, sorted list fed by a
 * FriendsViewModel. onCreate reads both ids from the arguments that getInstance builds, and it
 * obtains the view model only when the other user's id is present. onViewCreated builds the
 * adapter and header decoration, onActivityCreated attaches the observers, and onResume requests
 * the next page. Every loaded page is merged into mFriendList, and each redraw sorts a copy of
 * that set and gives the same list to both the adapter and the decoration.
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
import si.mimedex.ui.friend.adapter.FriendCommonFragmentAdapter;
import si.mimedex.ui.friend.adapter.header.FragmentFriendsAllListHeader;
import si.mimedex.ui.friend.base.BaseFriendFragment;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

/**
 *
 * Fragment responsible for showing common friends between logged user
 * and picked one (by id=ARG_OTHER_USER_ID).
 *
 */
public class FriendsCommonFragment extends BaseFriendFragment {

	private static final String TAG = FriendsCommonFragment.class.getSimpleName();

	private static final String ARG_OTHER_USER_ID = "ARG_OTHER_USER_ID";
	private static final String ARG_DEVICE_USER_ID = "ARG_DEVICE_USER_ID";

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private FriendCommonFragmentAdapter mAdapter;
	private FragmentFriendsAllListHeader mItemDecoration;
	private FriendsViewModel mViewModel;

	/**
	 * Accumulates every loaded page, and its size serves as the offset of the next request.
	 * Friends that Friend's equals and hashCode treat as equal are kept once.
	 */
	private HashSet<Friend> mFriendList = new HashSet<>();
	private HashSet<Friend> mSearchedFriendsList = new HashSet<>();

	private boolean mIsSearchEnabled = false;
	@Nullable
	private String mCurrentSearchString = null;

	/**
	 * On SUCCESS it merges the page into mFriendList instead of replacing it, then shows the whole
	 * set in Friend's natural order. On ERROR the list on screen stays as it was. It writes to
	 * mAdapter and mItemDecoration, so it may only fire after onViewCreated, which is why
	 * onActivityCreated registers it.
	 */
	private Observer<Resource<List<Friend>>> commonFriends = listResource -> {
		if (listResource != null) {
			switch (listResource.status) {
				case ERROR:
					handleNetworkExceptionOrShowOwnMessage(
							listResource.error,
							R.string.toas_client_request_error_text
					);
					break;
				case SUCCESS:
					mFriendList.addAll(listResource.data);
					ArrayList<Friend> newData = new ArrayList<>(mFriendList);
					Collections.sort(newData);
					mAdapter.setDataSet(newData);
					mItemDecoration.setDataList(newData);
					break;
			}
		}
	};

	/**
	 * Follows the same merge-and-sort path, but over mSearchedFriendsList, so search pages
	 * accumulate apart from the common list. An ERROR shows a fixed message without inspecting the
	 * error.
	 */
	private Observer<Resource<List<Friend>>> searchedFriendsObserver =
			(friendsResource) -> {
				if (friendsResource != null) {
					switch (friendsResource.status) {
						case SUCCESS:
							mSearchedFriendsList.addAll(friendsResource.data);
							ArrayList<Friend> newData = new ArrayList<>(
									mSearchedFriendsList);
							Collections.sort(newData);
							mAdapter.setDataSet(newData);
							mItemDecoration.setDataList(newData);
							break;
						case ERROR:
							showError(R.string.toas_client_request_error_text);
							break;
					}
				}
			};

	@Nullable
	private String mOtherUserId = null;

	@Nullable
	private String mDeviceUserId = null;

	/**
	 * A null otherUserId passed here leaves the fragment without a view model, so it loads
	 * nothing.
	 */
	public static FriendsCommonFragment getInstance(
			String deviceUserId, String otherUserId
	) {
		Bundle args = new Bundle();
		args.putString(ARG_DEVICE_USER_ID, deviceUserId);
		args.putString(ARG_OTHER_USER_ID, otherUserId);
		FriendsCommonFragment fragment = new FriendsCommonFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mDeviceUserId = getArguments().getString(ARG_DEVICE_USER_ID);
			mOtherUserId = getArguments().getString(ARG_OTHER_USER_ID);
			// Without the other user's id no view model is obtained, and the lifecycle methods and
			// the scroll listener then skip their null-checked calls.
			if (mOtherUserId != null) {
				mViewModel = ViewModelProviders
						.of(this)
						.get(FriendsViewModel.class);
			} else {
				// The exception is thrown and caught at once only to produce its message for the
				// toast, and onCreate then returns normally.
				try {
					throw new IncomingArgumentsNotFoundException(ARG_OTHER_USER_ID);
				} catch (IncomingArgumentsNotFoundException e) {
					Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			try {
				throw new IncomingArgumentsNotFoundException();
			} catch (IncomingArgumentsNotFoundException e) {
				Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		return inflater.inflate(R.layout.fragment_friends_common, container, false);
	}

	@Override
	public void onViewCreated(
			@NonNull View view, @Nullable Bundle savedInstanceState
	) {
		ButterKnife.bind(this, view);

		mItemDecoration = new FragmentFriendsAllListHeader(getContext(), null);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(mItemDecoration);

		mAdapter = new FriendCommonFragmentAdapter(getContext(), this);
		recyclerView.setAdapter(mAdapter);

		// Requests 25 more starting at the current item count, so with 50 rows loaded the next
		// request starts at 50. loadCommonFriends takes the page size before the offset, while
		// searchFriends takes the offset before the page size.
		recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {

				if (mViewModel != null) {
					if (!mIsSearchEnabled) {
						mViewModel.loadCommonFriends(
								mOtherUserId, mDeviceUserId, 25, totalItemsCount
						);
					} else {
						mViewModel.searchFriends(
								mOtherUserId,
								mCurrentSearchString,
								totalItemsCount,
								25,
								false
						);
					}
				}
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (mViewModel != null) {
			mViewModel.getCommonFriends().observe(this, commonFriends);
			mViewModel.getSearchedFriends().observe(this, searchedFriendsObserver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Redraws the stored set first, so a recreated view shows what was already loaded, then
		// asks for the page after it. The offset is 0 on the first resume and 50 after two pages.
		putExistingDataInAdapter();

		if (mViewModel != null) {
			mViewModel.loadCommonFriends(
					mOtherUserId,
					mDeviceUserId,
					25,
					mFriendList.size()
			);
		}
	}

	@Override
	public void onDestroyView() {
		if (mViewModel != null) {
			mViewModel.getCommonFriends().removeObservers(this);
			mViewModel.getSearchedFriends().removeObservers(this);
		}
		super.onDestroyView();
	}

	@Override
	public void onSearchEnabled() {

	}

	@Override
	public void onSearchTextInput(String queryString) {
		if (isAdded()) {
			Toast.makeText(
					getContext(),
					R.string.common_not_implement_text_content,
					Toast.LENGTH_SHORT
			).show();
		}
	}

	@Override
	public void onSearchDisabled() {

	}

	@Override
	public void onOpenFriendProfile(String userId) {
		mInteractionListener.showDestinationProfileFragmentForId(userId);
	}

	/**
	 * Opens the returned message object by its id. An empty body shows a server error, and an
	 * unsuccessful response or a thrown error shows the dialog-creation error.
	 */
	@Override
	public void onSendMessageToFriend(String userId) {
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
	 * Clears the adapter and refills it from mFriendList alone, sorted. It does nothing before
	 * onViewCreated has created the adapter.
	 */
	private void putExistingDataInAdapter() {
		if (mAdapter != null) {
			mAdapter.clearDataSet();
			ArrayList<Friend> list = new ArrayList<>(mFriendList);
			Collections.sort(list);
			mAdapter.setDataSet(list);
			mItemDecoration.setDataList(list);
		}
	}
}
