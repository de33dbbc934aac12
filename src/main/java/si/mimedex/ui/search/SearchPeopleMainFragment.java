/*
 * Shows two horizontally scrolling lists of popular and new people, plus entry points to the other
 * people-search screens. onCreate casts the host activity to OnFragmentInteractionListener and
 * obtains a FriendsViewModel. onViewCreated binds the views, routes every click to that listener
 * and builds both lists. onActivityCreated subscribes mObserver to the view model's LiveData, and
 * onResume requests data with the arguments 0 and 25. On success, mObserver pushes the popular
 * list and the new list into their adapters. The subscription is removed in onDestroyView.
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

import si.mimedex.R;
import si.mimedex.domain.friend.util.PopularNnewPeople;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.ui.search.adapter.NewPeopleAdapter;
import si.mimedex.ui.search.adapter.PopularPeopleAdapter;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.widget.recycler_view.EndlessScrollListener;
import si.mimedex.widget.recycler_view.item_decoration.HorizontalSpacingItemDecoration;

public class SearchPeopleMainFragment extends BaseInteractionFragment {

    private static final String TAG = SearchPeopleMainFragment.class.getSimpleName();

    /**
     * Holds the host activity. onCreate casts it directly, so a host that does not implement the
     * interface fails there with a ClassCastException.
     */
    OnFragmentInteractionListener mInteractionListener;

    private FriendsViewModel mViewModel;
    private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();

    /**
     * The view fields are null until ButterKnife.bind runs in onViewCreated, so no handler may
     * touch them before then.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llShowFriendsAround)
    ViewGroup llShowFriendsAround;
    @BindView(R.id.llShowByParams)
    ViewGroup llShowByParams;
    @BindView(R.id.recyclerViewPopular)
    RecyclerView recyclerViewPopular;
    @BindView(R.id.recyclerViewNew)
    RecyclerView recyclerViewNew;

    /**
     * Both adapters are rebuilt each time the view is created. updateUI depends on them, which is
     * safe because the observer is only attached in onActivityCreated, and that runs after
     * onViewCreated.
     */
    private PopularPeopleAdapter popularPeopleAdapter;
    private NewPeopleAdapter newPeopleAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInteractionListener = (OnFragmentInteractionListener) getActivity();
        // Scoped to this fragment, so the same view model and its LiveData survive a configuration
        // change of this fragment.
        mViewModel = ViewModelProviders.of(this).get(FriendsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_people_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        ivBack.setOnClickListener(v -> mInteractionListener.showOwnFriendsFragment());

        llShowFriendsAround.setOnClickListener(v -> mInteractionListener.showFriendsAroundActivity());
        llShowByParams.setOnClickListener(v -> mInteractionListener.showSearchFriendByParamActivity());

        popularPeopleAdapter = new PopularPeopleAdapter(getContext());
        // A tap opens the profile for the tapped item's userId. The position argument plays no
        // part.
        popularPeopleAdapter.setBaseListener((item, position) -> mInteractionListener.showDestinationProfileFragmentForId(item.getUserId()));
        recyclerViewPopular.setHasFixedSize(true);
        // Layout manager for the popular list. It is passed to the scroll listener as well, which
        // reads its scroll position from it.
        LinearLayoutManager popularLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPopular.setLayoutManager(popularLayoutManager);
        recyclerViewPopular.setAdapter(popularPeopleAdapter);
        recyclerViewPopular.addOnScrollListener(new EndlessScrollListener(popularLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Makes the same request as onResume. Its result reaches both adapters through
                // mObserver, not through this listener.
                mViewModel.loadPopularAndNewFriends(0, 25);
            }
        });
        // The 4dp margin resource, converted to pixels, sets the gap added between neighbouring
        // items.
        recyclerViewPopular.addItemDecoration(new HorizontalSpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_4dp), false));


        newPeopleAdapter = new NewPeopleAdapter(getContext());
        // Same click routing as the popular list: the tapped person's userId opens their profile.
        newPeopleAdapter.setBaseListener((item, position) -> mInteractionListener.showDestinationProfileFragmentForId(item.getUserId()));
        recyclerViewNew.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewNew.setLayoutManager(layoutManager);
        recyclerViewNew.setAdapter(newPeopleAdapter);
        recyclerViewNew.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // This list's load-more hook also refreshes both lists, because one response
                // carries both datasets.
                mViewModel.loadPopularAndNewFriends(0, 25);
            }
        });
        recyclerViewNew.addItemDecoration(new HorizontalSpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_4dp), false));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered with the fragment as lifecycle owner, so updates only arrive while the
        // fragment is at least started.
        mViewModel.getPopularAndNewPeople().observe(this, mObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so both lists refresh when the user comes back from another
        // screen.
        mViewModel.loadPopularAndNewFriends(0, 25);
    }

    @Override
    public void onDestroyView() {
        // Detaches before super tears down the view, so no late delivery reaches adapters whose
        // views are gone.
        mViewModel.getPopularAndNewPeople().removeObservers(this);
        super.onDestroyView();
    }


    /**
     * Null resources are ignored, and so is SUCCESS with null data. ERROR goes to the base-class
     * handler with a generic fallback message. Any other status, such as a loading state, leaves
     * the UI untouched.
     */
    private final Observer<Resource<PopularNnewPeople>> mObserver = resource -> {
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null)
                        updateUI(resource.data);
                    break;
                case ERROR:
                    handleNetworkExceptionOrShowOwnMessage(resource.error, R.string.common_error_simple);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replaces each adapter's dataset with its list: popular people in the first row, new people
     * in the second.
     */
    private void updateUI(PopularNnewPeople data) {
        popularPeopleAdapter.setDataSet(data.getPopularPerson());
        newPeopleAdapter.setDataSet(data.getNewPerson());
    }

}
