/*
 * Shows users near the device user as a vertical list that grows in pages of 25 as the user
 * scrolls. Loaded users collect in a HashSet that outlives the view, and every successful load or
 * resume rebuilds the adapter from the whole set. Page requests use the set size or the scrolled
 * item count as the offset. FriendsViewModel exposes results as LiveData, which is observed from
 * onActivityCreated until onDestroyView. Row taps go to the host activity, which must implement
 * OnFragmentInteractionListener, to open a profile or, once the view model has created a message
 * dialog, to open that dialog.
 */
package si.mimedex.ui.search;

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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.geo.UserFriendAround;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;
import si.mimedex.ui.search.adapter.SearchPeopleAroundAdapter;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.widget.recycler_view.EndlessScrollListener;
import si.mimedex.widget.recycler_view.item_decoration.HorizontalSpacingItemDecoration;

public class SearchPeopleAroundFragment extends BaseInteractionFragment implements OnFriendClickCallback {

    private static final String TAG = SearchPeopleAroundFragment.class.getSimpleName();

    private static final int PAGE_SIZE = 25;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read once when the fragment object is created and used for every load and message request.
     */
    private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();
    private SearchPeopleAroundAdapter mAdapter;
    private FriendsViewModel mViewModel;
    OnFragmentInteractionListener mInteractionListener;

    /**
     * Cache of every user loaded so far. The set drops repeats as judged by UserFriendAround
     * equality, and its iteration order is not load order, so the list may be reordered on each
     * rebuild.
     */
    private HashSet<UserFriendAround> mFriendsAround = new HashSet<>();
    /**
     * Users around observer
     */
    private final Observer<Resource<List<UserFriendAround>>> mObserver = resource -> {
        // Null resources are ignored, and LOADING changes nothing on screen.
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    // The page is merged into the cache and the whole list is redrawn, so data
                    // must be non-null on SUCCESS.
                    mFriendsAround.addAll(resource.data);
                    putExistingDataInAdapter();
                    break;
                case ERROR:
                    handleNetworkExceptionOrShowOwnMessage(resource.error, R.string.common_error_simple);
                    break;
                case LOADING:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement the listener.
        mInteractionListener = (OnFragmentInteractionListener) getActivity();
        // Scoped to this fragment, so the view model and its LiveData survive view recreation
        // together with the fragment.
        mViewModel = ViewModelProviders.of(this).get(FriendsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_around, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        ivBack.setOnClickListener(v -> mInteractionListener.showSearchPeopleMainFragment());

        mAdapter = new SearchPeopleAroundAdapter(getContext(), this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager popularLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(popularLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // The offset is the adapter's current item count: with 25 rows shown, the next request
        // asks for 25 items starting at offset 25.
        recyclerView.addOnScrollListener(new EndlessScrollListener(popularLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mViewModel.loadFriendsAround(mDeviceUserId, totalItemsCount, PAGE_SIZE);
            }
        });

        recyclerView.addItemDecoration(
                new HorizontalSpacingItemDecoration(
                        getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_4dp),
                        false));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observed with the fragment as owner; onDestroyView removes it, so a recreated view
        // registers exactly one observer again.
        mViewModel.getFriendsAround().observe(this, mObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached set is put back first so a recreated view shows earlier results at once. The
        // load then starts at the cache size; for example, 50 cached users request the next 25
        // from offset 50.
        putExistingDataInAdapter();
        mViewModel.loadFriendsAround(mDeviceUserId, mFriendsAround.size(), PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel.getFriendsAround().removeObservers(this);
    }

    @Override
    public void onOpenFriendProfile(String userId) {
        mInteractionListener.showDestinationProfileFragmentForId(userId);
    }

    @Override
    public void onSendMessageToFriend(String userId) {
        // A failed response or an empty body shows the same dialog-creation error; only a returned
        // MessageObject opens the dialog screen, using its id.
        mViewModel.sendMessageToFriend(mDeviceUserId, userId)
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        showError(R.string.error_create_dialog_failed);
                    } else {
                        MessageObject dialog = response.body();
                        if (dialog != null) {
                            mInteractionListener.openMessageDialogActivity(dialog.getId());
                        } else {
                            showError(R.string.error_create_dialog_failed);
                        }
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_create_dialog_failed));
    }

    /**
     * Method for adding all existing data from cache to adapter
     */
    private void putExistingDataInAdapter() {
        // Before onViewCreated there is no adapter; loaded users wait in the set until a later
        // call copies them in.
        if (mAdapter != null) {
            // The adapter is cleared and refilled with a copy of the whole set instead of being
            // appended to, so each call shows every cached user once.
            mAdapter.clearDataSet();

            ArrayList<UserFriendAround> list = new ArrayList<>(mFriendsAround);
            mAdapter.setDataSet(list);
        }
    }
}
