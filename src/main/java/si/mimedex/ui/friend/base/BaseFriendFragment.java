package si.mimedex.ui.friend.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;
import si.mimedex.util.AppPrefs;

/**
 * The base fragment for Friend application module.
 *
 * <p>With this approach we can send search events into fragments which extend the BaseFriendFragment.</p>
 */
public abstract class BaseFriendFragment extends BaseInteractionFragment implements OnFriendClickCallback {

  /**
   * The hosting activity, set in onCreate. It stays null until then.
   */
  protected OnFragmentInteractionListener mInteractionListener;

  protected final String deviceUserId;

  public BaseFriendFragment() {
    // Read once at construction, so a later change in AppPrefs is not seen by this instance.
    this.deviceUserId = AppPrefs.getInstance().getDeviceUserId();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The host activity must implement OnFragmentInteractionListener, or this cast throws
    // ClassCastException.
    this.mInteractionListener = (OnFragmentInteractionListener) getActivity();
  }

  /**
   * Called when search on friends list is activated.
   */
  public abstract void onSearchEnabled();

  /**
   * Called when the search field's text is updated.
   *
   * @param searchString The current search text.
   *
   * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
   */
  public abstract void onSearchTextInput(String searchString);

  /**
   * Called when search on friends list is disabled.
   */
  public abstract void onSearchDisabled();
}
