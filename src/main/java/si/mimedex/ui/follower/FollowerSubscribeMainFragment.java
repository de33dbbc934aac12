/*
 * Builds a toolbar screen for one user with a title, a search toggle and two tabs, followers and
 * subscriptions, in a pager that can't be swiped. Turning search on swaps the title for a text
 * field, shows the keyboard and tells both tab fragments. Each text change goes only to the
 * selected tab. Turning search off tells both tabs, hides the keyboard, restores the title and
 * clears the text. The host activity must implement OnFragmentInteractionListener.
 */
package si.mimedex.ui.follower;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import si.mimedex.R;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.ui.base.SearchableFragment;
import si.mimedex.ui.follower.adapter.FollowerSubscribeViewPagerAdapter;
import si.mimedex.ui.main.TabContent;
import si.mimedex.widget.CustomViewPagerH;

public class FollowerSubscribeMainFragment extends Fragment implements SearchableFragment {
    private static final String TAG = FollowerSubscribeMainFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    CustomViewPagerH viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private OnFragmentInteractionListener mInteractionListener;

    @Nullable
    private String mUserId;
    @Nullable
    private String mUserName;
    private FollowerSubscribeViewPagerAdapter adapter;
    /**
     * True from onSearchEnabled until onSearchDisabled; the text watcher forwards text only while
     * it is set.
     */
    private boolean isSearchEnabled = false;

    public static FollowerSubscribeMainFragment getInstance(String userId, String userName) {
        Bundle arguments = new Bundle();
        arguments.putString("ARG_FOLLOWER_SUBSCRIBE_USER_ID", userId);
        arguments.putString("ARG_FOLLOWER_SUBSCRIBE_USER_NAME", userName);
        FollowerSubscribeMainFragment fragment = new FollowerSubscribeMainFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host does not implement OnFragmentInteractionListener, the activity finishes and
        // the listener stays null.
        try {
            mInteractionListener = (OnFragmentInteractionListener) getActivity();
        } catch (ClassCastException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        if (getArguments() != null) {
            mUserId = getArguments().getString("ARG_FOLLOWER_SUBSCRIBE_USER_ID");
            mUserName = getArguments().getString("ARG_FOLLOWER_SUBSCRIBE_USER_NAME");
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follower_subscribe_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated views, which must come before any of them is used below.
        ButterKnife.bind(this, view);
        tvTitle.setText(mUserName);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // onSearchDisabled clears the flag before it empties the field, so the empty text that
            // fires here is not sent as a search.
            @Override
            public void afterTextChanged(Editable editable) {
                if (isSearchEnabled)
                    onSearchTextInput(editable.toString());
            }
        });

        // Swiping is turned off, so tabs change only by tapping the tab layout.
        this.viewPager.setPagingEnabled(false);
        this.tabLayout.setupWithViewPager(viewPager);

        // The order fixes the positions: followers at 0, subscriptions at 1. onSearchTextInput
        // relies on a tab position matching the adapter item index.
        ArrayList<TabContent> tabItems = new ArrayList<>();
        TabContent followerFragment = new TabContent(
                FollowerFragment.getInstance(mUserId),
                null, null, null,
                getString(R.string.tab_followers_text_content));
        TabContent subscriptionFragment = new TabContent(
                SubscriptionFragment.getInstance(mUserId),
                null, null, null,
                getString(R.string.tab_subscriptions_text_content));

        tabItems.add(followerFragment);
        tabItems.add(subscriptionFragment);

        this.adapter = new FollowerSubscribeViewPagerAdapter(getChildFragmentManager(), tabItems);
        viewPager.setAdapter(adapter);

        // Sets the selected tab's text again from the adapter's page title.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setText(adapter.getPageTitle(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Opens this user's profile through the host; FollowerSubscribeActivity then finishes
        // itself.
        ivBack.setOnClickListener(v -> mInteractionListener.showDestinationProfileFragmentForId(mUserId));
        ivSearch.setOnClickListener(v -> {
            if (isSearchEnabled) {
                onSearchDisabled();
            } else {
                onSearchEnabled();
            }
        });
    }

    @Override
    public void onSearchEnabled() {
        // With no context (fragment detached) nothing changes, including the search flag.
        if (getContext() != null) {
            this.ivSearch.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_dialog_close_dark));

            this.tvTitle.setVisibility(View.GONE);
            this.etSearch.setVisibility(View.VISIBLE);
            this.isSearchEnabled = true;

            etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);

            // Every tab fragment must implement SearchableFragment, or this cast throws.
            for (TabContent tabContent : adapter.getFragments()) {
                SearchableFragment fragment = (SearchableFragment) tabContent.getFragment();
                fragment.onSearchEnabled();
            }
        }
    }

    @Override
    public void onSearchTextInput(String searchString) {
        // Only the selected tab searches; the other tab has search enabled but no string, so
        // FollowerFragment there keeps paging its plain list.
        int currentFragmentIndex = tabLayout.getSelectedTabPosition();
        if (currentFragmentIndex >= 0) {
            SearchableFragment fragment = (SearchableFragment) adapter.getItem(currentFragmentIndex);
            fragment.onSearchTextInput(searchString);
        }
    }

    @Override
    public void onSearchDisabled() {
        if (getContext() != null) {
            // Tabs are told before the toolbar is reset, so their lists go back to the plain data.
            for (TabContent tabContent : adapter.getFragments()) {
                SearchableFragment fragment = (SearchableFragment) tabContent.getFragment();
                fragment.onSearchDisabled();
            }

            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

            ivSearch.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_white_24dp));
            this.tvTitle.setVisibility(View.VISIBLE);
            this.etSearch.setVisibility(View.GONE);
            this.isSearchEnabled = false;
            // Runs after the flag is cleared, so the text watcher ignores this change.
            this.etSearch.setText(null);
        }
    }
}
