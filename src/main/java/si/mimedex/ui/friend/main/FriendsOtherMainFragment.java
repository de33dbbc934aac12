/*
 * Shows another user's friends in three tabs (online, all, and friends in common with the device
 * user) under a toolbar with a back button, a title and a search toggle. onCreate must read the
 * target user's id, name and start-on-common-tab flag from the arguments before onViewCreated
 * builds the tabs from them. The search icon flips isSearchEnabled: turning search on or off swaps
 * the toolbar between title and search field and notifies every tab fragment, while typed text
 * goes only to the selected tab. The friend click callbacks do nothing here.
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
import android.util.Log;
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
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.ui.friend.FriendsAllFragment;
import si.mimedex.ui.friend.FriendsCommonFragment;
import si.mimedex.ui.friend.FriendsOnlineFragment;
import si.mimedex.ui.follower.adapter.FollowerSubscribeViewPagerAdapter;
import si.mimedex.ui.friend.base.BaseFriendFragment;
import si.mimedex.ui.main.TabContent;
import si.mimedex.util.AppPrefs;
import si.mimedex.widget.CustomViewPagerH;

/**
 * The fragment for Friend application module.
 *
 * <p>Displays the friends of another user in online, all and common friends tabs.</p>
 */
public class FriendsOtherMainFragment extends BaseFriendFragment {

  private static final String TAG = FriendsOtherMainFragment.class.getSimpleName();

  /**
   * Argument keys written by the getInstance factories and read back in onCreate.
   */
  private static final String ARG_OTHER_USER_ID = "ARG_OTHER_USER_ID";
  private static final String ARG_OTHER_USER_NAME = "ARG_OTHER_USER_NAME";
  private static final String ARG_SHOW_COMMON_FRIEND_TAB = "ARG_SHOW_COMMON_FRIEND_TAB";

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.ivBack)
  ImageView ivBack;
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
  private boolean isSearchEnabled = false;

  /**
   * Filled from the arguments in onCreate; they keep these defaults when the arguments are
   * missing.
   */
  private String mOtherUserId = null;
  private String mOtherUserName = null;
  private boolean mShowCommonFriendsTab = false;
  /**
   * Read from app preferences when the instance is created and used only to build the
   * common-friends tab.
   */
  private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();
  /*
    ----- static instantiation methods
   */
  public static FriendsOtherMainFragment getInstance(String otherUserId, String otherUserName) {
    // Builds the same bundle as the three-argument factory with the common-tab flag fixed to
    // false, so the pager opens on its first tab.
    Bundle bundle = new Bundle();
    {
      bundle.putString(ARG_OTHER_USER_ID, otherUserId);
      bundle.putString(ARG_OTHER_USER_NAME, otherUserName);
      bundle.putBoolean(ARG_SHOW_COMMON_FRIEND_TAB, false);
    }

    FriendsOtherMainFragment friendsOtherMainFragment = new FriendsOtherMainFragment();
    friendsOtherMainFragment.setArguments(bundle);

    return friendsOtherMainFragment;
  }

  /**
   * Passing showCommonTab as true makes onViewCreated open the pager directly on the
   * common-friends tab.
   */
  public static FriendsOtherMainFragment getInstance(String otherUserId, String otherUserName, boolean showCommonTab) {
    Bundle bundle = new Bundle();
    {
      bundle.putString(ARG_OTHER_USER_ID, otherUserId);
      bundle.putString(ARG_OTHER_USER_NAME, otherUserName);
      bundle.putBoolean(ARG_SHOW_COMMON_FRIEND_TAB, showCommonTab);
    }

    FriendsOtherMainFragment friendsOtherMainFragment = new FriendsOtherMainFragment();
    friendsOtherMainFragment.setArguments(bundle);

    return friendsOtherMainFragment;
  }
  /*
    ----- static instantiation methods end
   */

  /*
    ----- Fragment actions
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The base onCreate casts the hosting activity to the interaction listener that the back
    // button uses later.
    super.onCreate(savedInstanceState);

    // A missing bundle or id is reported by throwing the exception and catching it at once, which
    // logs it with Log.wtf and shows its message in a toast. The fragment then carries on with
    // null fields.
    if (getArguments() == null) {
      try {
        throw new IncomingArgumentsNotFoundException();
      } catch (IncomingArgumentsNotFoundException e) {
        Log.wtf(TAG, e.getMessage());

        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    } else {
      this.mOtherUserId = getArguments().getString(ARG_OTHER_USER_ID);
      this.mOtherUserName = getArguments().getString(ARG_OTHER_USER_NAME);
      this.mShowCommonFriendsTab = getArguments().getBoolean(ARG_SHOW_COMMON_FRIEND_TAB, false);

      // Only the id is checked; a missing name falls back to null and a missing flag to false
      // without any report.
      if (mOtherUserId == null) {
        try {
          throw new IncomingArgumentsNotFoundException(ARG_OTHER_USER_ID);
        } catch (IncomingArgumentsNotFoundException e) {
          Log.wtf(TAG, e.getMessage());

          Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_friends_other_main, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // The back icon asks the activity listener to show the profile of the user whose friends are
    // listed, using the id read in onCreate.
    ivBack.setOnClickListener(v -> mInteractionListener.showUserProfileFragment(this.mOtherUserId));
    tvTitle.setText(this.mOtherUserName);

    // One icon serves both states, and isSearchEnabled decides whether this click opens or closes
    // search.
    ivSearch.setOnClickListener(v -> {
      if (isSearchEnabled) {
        onSearchDisabled();
      } else {
        onSearchEnabled();
      }
    });

    // Every edit to the field arrives here, including the clearing done by onSearchDisabled.
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void afterTextChanged(Editable editable) {
        // Text is forwarded only while searching.
        if (isSearchEnabled) {
          FriendsOtherMainFragment.this.onSearchTextInput(editable.toString());
        }
      }
    });

    viewPager.setPagingEnabled(false);
    tabLayout.setupWithViewPager(viewPager);

    // The list order fixes the tab positions (online 0, all 1, common 2), and setCurrentItem(2)
    // below relies on that order.
    ArrayList<TabContent> tabItems = new ArrayList<>();
    {
      // The online and all tabs load the other user's friends by that user's id.
      TabContent onlineFragment = new TabContent(
          FriendsOnlineFragment.getInstance(mOtherUserId), null, null, null,
          getString(R.string.tab_friends_online_text_content)
      );

      TabContent allFragment = new TabContent(
          FriendsAllFragment.getInstance(mOtherUserId), null, null, null,
          getString(R.string.tab_friends_all_text_content)
      );

      // The common tab is built from two ids, the device user's and the other user's.
      TabContent requestFragment = new TabContent(
          FriendsCommonFragment.getInstance(mDeviceUserId, mOtherUserId), null, null, null,
          getString(R.string.tab_friends_common_text_content)
      );

      tabItems.add(onlineFragment);
      tabItems.add(allFragment);
      tabItems.add(requestFragment);
    }

    // The adapter is built with a null list, and the tabs are supplied through setFragments once
    // the pager holds the adapter.
    adapter = new FollowerSubscribeViewPagerAdapter(getChildFragmentManager(), null);
    viewPager.setAdapter(adapter);
    adapter.setFragments(tabItems);

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Each time a tab is selected, its text is set again from the adapter's page title for its
        // position.
        tab.setText(adapter.getPageTitle(tab.getPosition()));
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {}

      @Override
      public void onTabReselected(TabLayout.Tab tab) {}
    });

    // Index 2 is the common-friends tab; without the flag the pager stays on the online tab.
    if (this.mShowCommonFriendsTab) {
      viewPager.setCurrentItem(2);
    }
  }

  /*
    ----- Action callbacks
   */
  @Override
  public void onSearchEnabled() {
    // Nothing happens while the fragment has no context, so the flag stays false and the tabs are
    // not told.
    if (getContext() != null) {
      ivSearch.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dialog_close_dark));

      tvTitle.setVisibility(View.GONE);
      etSearch.setVisibility(View.VISIBLE);

      // The flag is set before the field takes focus and the keyboard shows, so text typed from
      // then on is forwarded.
      isSearchEnabled = true;
      etSearch.requestFocus();

      InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (input != null) {
        input.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
      }

      // Every tab hears the change, not only the visible one, and the cast requires each tab's
      // fragment to extend BaseFriendFragment.
      for (TabContent fragment : adapter.getFragments()) {
        BaseFriendFragment friendFragment = (BaseFriendFragment) fragment.getFragment();
        friendFragment.onSearchEnabled();
      }
    }
  }

  @Override
  public void onSearchTextInput(String searchString) {
    // getSelectedTabPosition returns -1 when no tab is selected, and the text is then dropped.
    final int currentItemIdx = tabLayout.getSelectedTabPosition();

    if (currentItemIdx >= 0) {
      // Only the selected tab receives the query: with the all tab at position 1 selected, typing
      // "an" reaches that fragment alone.
      BaseFriendFragment fragment = (BaseFriendFragment) adapter.getItem(currentItemIdx);
      fragment.onSearchTextInput(searchString);
    }
  }

  @Override
  public void onSearchDisabled() {
    // As with enabling, this is skipped when there is no context, which leaves search on.
    if (getContext() != null) {
      // Children are reset first.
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
    ----- Action callbacks end
   */

  /*
    ----- Interface implementation
   */
  @Override
  public void onSendMessageToFriend(String receiverUserId) {
    // noop
  }

  /**
   * Like the message callback above, opening a friend's profile does nothing in this fragment.
   */
  @Override
  public void onOpenFriendProfile(String otherUserId) {
    // noop
  }
  /*
    ----- Interface implementation end
   */
  /*
    ----- Fragment actions end
   */
}
