/*
 * Lists the device user's incoming friend requests and lets the user accept or cancel each one.
 * Pages arrive through friendRequestObserver and accumulate in mFriendFollowers, which is the only
 * source for every redraw, and each display sorts a copy of that set. onResume and the scroll
 * listener request 25 at a time from the current count. Accept or cancel removes an entry only
 * after the server answers with a successful response that has a body.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.friend.adapter.FriendsRequestFragmentAdapter;
import si.mimedex.ui.friend.base.BaseFriendFragment;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

public class FriendsRequestFragment extends BaseFriendFragment implements FriendsRequestFragmentAdapter.FriendRequestActionCallback {

	private static final String TAG = FriendsRequestFragment.class.getSimpleName();

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.tvCount)
	TextView tvCount;

	private FriendsRequestFragmentAdapter mAdapter;

	private FriendsViewModel mViewModel;

	private HashSet<FriendFollower> mFriendFollowers = new HashSet<>();

	/**
	 * Read from AppPrefs once, when the fragment instance is constructed, not taken from
	 * arguments.
	 */
	private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();

	/**
	 * Merges each page into the set, so the set size tracks how many requests are held, then
	 * redraws sorted. An ERROR leaves the list as it was.
	 */
	private Observer<Resource<List<FriendFollower>>> friendRequestObserver = friendFollowerResource -> {
		if (friendFollowerResource != null) {
			switch (friendFollowerResource.status) {
				case ERROR:
					handleNetworkExceptionOrShowOwnMessage(
							friendFollowerResource.error, R.string.toas_client_request_error_text
					);
					break;
				case SUCCESS:
					mFriendFollowers.addAll(friendFollowerResource.data);
					ArrayList<FriendFollower> newData = new ArrayList<>(mFriendFollowers);
					Collections.sort(newData);
					mAdapter.setDataSet(newData);
					break;
			}
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewModel = ViewModelProviders
				.of(this)
				.get(FriendsViewModel.class);
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		return inflater.inflate(R.layout.fragment_friends_requests, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		ButterKnife.bind(this, view);

		recyclerView.setHasFixedSize(true);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		mAdapter = new FriendsRequestFragmentAdapter(getContext(), this, this);
		recyclerView.setAdapter(mAdapter);

		recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// Asks for 25 more requests, starting at the adapter's current item count.
				mViewModel.loadFriendRequests(
						mDeviceUserId,
						25,
						totalItemsCount
				);
			}
		});

		// Fills a recreated view with requests loaded earlier, before the reload in onResume
		// answers.
		ArrayList<FriendFollower> friendFollowers = new ArrayList<>(mFriendFollowers);
		Collections.sort(friendFollowers);
		mAdapter.setDataSet(friendFollowers);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Attached after onViewCreated has built mAdapter, which the observer writes into.
		mViewModel.getFriendRequests().observe(this, friendRequestObserver);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The offset is the number of stored requests: 0 on first start, and 30 once 30 are held.
		mViewModel.loadFriendRequests(mDeviceUserId, 25, mFriendFollowers.size());
	}

	@Override
	public void onDestroyView() {
		mViewModel.getFriendRequests().removeObservers(this);
		super.onDestroyView();
	}

	@Override
	public void onAccept(FriendFollower friendFollower) {
		// On success a toast is shown and the request is dropped from mFriendFollowers, as on cancel.
		mViewModel
				.acceptFriendRequest(friendFollower.getId())
				.subscribe(baseResponseResponse -> {
					if (baseResponseResponse.isSuccessful() && baseResponseResponse.body() != null) {
						showToast(
								friendFollower.getUserName() + " " + getString(R.string.label_add_to_friend)
						);
						mFriendFollowers.remove(friendFollower);
						putExistingDataInAdapter();
					} else {
						showError(getString(R.string.error_add_friend_failed) + " " + friendFollower.getUserName());
						// Redraws from mFriendFollowers, which a failed accept leaves unchanged, so the
						// list returns to its stored state.
						putExistingDataInAdapter();
					}
				}, throwable -> {
					showError(getString(R.string.error_add_friend_failed) + " " + friendFollower.getUserName());
					putExistingDataInAdapter();
				});
	}


	@Override
	public void onCancel(FriendFollower friendFollower) {
		// The request leaves the list only on a successful response with a body. Unlike onAccept,
		// a failure shows an error without redrawing.
		mViewModel.cancelFriendRequest(friendFollower.getId()).subscribe(baseResponseResponse -> {
			if (baseResponseResponse.isSuccessful() && baseResponseResponse.body() != null) {
				mFriendFollowers.remove(friendFollower);
				putExistingDataInAdapter();
			} else {
				showError(R.string.toas_client_request_error_text);
			}
		}, throwable -> showError(R.string.toas_client_request_error_text));
	}

	@Override
	public void onSearchEnabled() {

	}

	@Override
	public void onSearchTextInput(String queryString) {
		// Search input only shows a not-implemented message, and only while the fragment is
		// attached.
		if (isAdded()) {
			showError(R.string.common_not_implement_text_content);
		}
	}

	@Override
	public void onSearchDisabled() {

	}

	@Override
	public void onOpenFriendProfile(String userId) {
		mInteractionListener.showDestinationProfileFragmentForId(userId);
	}

	@Override
	public void onSendMessageToFriend(String userId) {
		// Opens the returned message object by id. An empty body shows a server error, and other
		// failures show the dialog-creation error.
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
	 * Redraw path used after accept or cancel: it clears the adapter and refills it from the set
	 * in sorted order, and it does nothing before the view exists.
	 */
	private void putExistingDataInAdapter() {
		if (mAdapter != null) {
			mAdapter.clearDataSet();
			ArrayList<FriendFollower> list = new ArrayList<>(mFriendFollowers);
			Collections.sort(list);
			mAdapter.setDataSet(list);
		}
	}
}
