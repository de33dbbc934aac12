/*
 * Shows the device user's own friends in three tabs (online, all and friend requests) under a
 * toolbar with a fixed title, a plus button and a search toggle. The plus button asks the activity
 * listener to open the people search screen. The search icon flips isSearchEnabled: entering or
 * leaving search swaps the title and the search field and notifies every tab fragment, while typed
 * text reaches only the selected tab. The friend click callbacks do nothing here.
 */
package si.mimedex.ui.friend.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import si.mimedex.R;
import si.mimedex.ui.friend.FriendsAllFragment;
import si.mimedex.ui.friend.FriendsOnlineFragment;
import si.mimedex.ui.friend.FriendsRequestFragment;
import si.mimedex.ui.follower.adapter.FollowerSubscribeViewPagerAdapter;
import si.mimedex.ui.friend.base.BaseFriendFragment;
import si.mimedex.ui.main.TabContent;
import si.mimedex.util.AppPrefs;
import si.mimedex.widget.CustomViewPagerH;

/**
 * The fragment for Friend application module.
 *
 * <p>Displays the current user's friends in online, all and request tabs.</p>
 */
public class FriendsOwnMainFragment extends BaseFriendFragment {

  private static final String TAG = FriendsOwnMainFragment.class.getSimpleName();

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.ivPlus)
  ImageView ivPlus;
  @BindView(R.id.ivSearch)
  ImageView ivSearch;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.etSearch)
  EditText etSearch;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewPager)
  CustomViewPagerH viewPager;

  private FollowerSubscribeViewPagerAdapter adapter;

  /**
   * Read from app preferences when the instance is created; the online and all tabs load this
   * user's friends.
   */
  private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();

  /**
   * Toggled through the search icon and checked by the text watcher before any text is forwarded.
   */
  private boolean isSearchEnabled = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Only calls the base class, which stores the hosting activity as mInteractionListener for the
    // plus button.
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_friends_own_main, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // This empty listener is replaced further down in this method by the one that opens people
    // search.
    ivPlus.setOnClickListener(v -> {});
    // The title is a fixed string resource rather than a user name.
    tvTitle.setText(R.string.label_friends_content);

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void afterTextChanged(Editable editable) {
        // Text is forwarded only while search is on, so clearing the field in onSearchDisabled
        // sends nothing to the tabs.
        if (isSearchEnabled) {
          FriendsOwnMainFragment.this.onSearchTextInput(editable.toString());
        }
      }
    });

    viewPager.setPagingEnabled(false);
    tabLayout.setupWithViewPager(viewPager);

    // Tab positions follow the order of the adds: online 0, all 1, requests 2.
    ArrayList<TabContent> tabItems = new ArrayList<>();
    {
      TabContent onlineFragment = new TabContent(
          FriendsOnlineFragment.getInstance(mDeviceUserId), null, null, null,
          getString(R.string.tab_friends_online_text_content)
      );

      TabContent allFragment = new TabContent(
          FriendsAllFragment.getInstance(mDeviceUserId), null, null, null,
          getString(R.string.tab_friends_all_text_content)
      );

      // The requests tab is created directly and takes no user id.
      TabContent requestFragment = new TabContent(
          new FriendsRequestFragment(), null, null, null,
          getString(R.string.tab_friends_request_text_content)
      );

      tabItems.add(onlineFragment);
      tabItems.add(allFragment);
      tabItems.add(requestFragment);
    }

    // The adapter receives the tab list in its constructor, before it is attached to the pager.
    adapter = new FollowerSubscribeViewPagerAdapter(getChildFragmentManager(), tabItems);
    viewPager.setAdapter(adapter);

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Each time a tab is selected, the adapter's page title for its position is applied to it
        // again.
        tab.setText(adapter.getPageTitle(tab.getPosition()));
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {}

      @Override
      public void onTabReselected(TabLayout.Tab tab) {}
    });

    ivPlus.setOnClickListener((v) -> {
      // Setting this listener replaces the empty one set earlier, so the plus button opens the
      // people search screen.
      mInteractionListener.showSearchPeopleMainFragment();
    });

    // One icon serves both states, and isSearchEnabled picks whether this click opens or closes
    // search.
    ivSearch.setOnClickListener(v -> {
      if (isSearchEnabled) {
        onSearchDisabled();
      } else {
        onSearchEnabled();
      }
    });
  }

  /*
      Action callbacks
     */
  @Override
  public void onSearchEnabled() {
    // Skipped when the fragment has no context. Otherwise the close icon replaces the search icon,
    // the field replaces the title, and the flag turns on before focus and keyboard.
    if (getContext() != null) {
      ivSearch.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dialog_close_dark));

      tvTitle.setVisibility(View.GONE);
      etSearch.setVisibility(View.VISIBLE);

      isSearchEnabled = true;
      etSearch.requestFocus();

      InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (input != null) {
        input.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
      }

      // Each tab is told, and each tab's fragment must extend BaseFriendFragment for the cast to
      // hold.
      for (TabContent fragment : adapter.getFragments()) {
        BaseFriendFragment friendFragment = (BaseFriendFragment) fragment.getFragment();
        friendFragment.onSearchEnabled();
      }
    }
  }

  @Override
  public void onSearchTextInput(String searchString) {
    // -1 means no tab is selected and the text is dropped; otherwise only the selected tab's
    // fragment gets the query, for example the requests tab at index 2.
    final int currentItemIdx = tabLayout.getSelectedTabPosition();

    if (currentItemIdx >= 0) {
      BaseFriendFragment fragment = (BaseFriendFragment) adapter.getItem(currentItemIdx);
      fragment.onSearchTextInput(searchString);
    }
  }

  @Override
  public void onSearchDisabled() {
    // The tabs are reset first; then the keyboard is hidden and the icon, title and field are
    // restored.
    if (getContext() != null) {
      for (TabContent fragment : adapter.getFragments()) {
        BaseFriendFragment friendFragment = (BaseFriendFragment) fragment.getFragment();
        friendFragment.onSearchDisabled();
      }

      InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (input != null) {
        input.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
      }

      ivSearch.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_white_24dp));

      tvTitle.setVisibility(View.VISIBLE);
      etSearch.setVisibility(View.GONE);
      // Search is off before the field is cleared, so the clearing sends the tabs no empty query.
      isSearchEnabled = false;
      etSearch.setText(null);
    }
  }
  /*
    Action callbacks end
   */

  /*
    OnFriendClickCallback implementation
   */
  @Override
  public void onSendMessageToFriend(String receiverUserId) {
    // noop
  }

  /**
   * Both friend click callbacks are empty in this fragment.
   */
  @Override
  public void onOpenFriendProfile(String userId) {
    // noop
  }
}
