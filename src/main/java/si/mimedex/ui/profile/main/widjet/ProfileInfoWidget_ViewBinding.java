/*
 * Fills the public view fields of a ProfileInfoWidget from its inflated layout, and later releases
 * them. The constructor performs every lookup eagerly, and unbind undoes exactly that set of
 * assignments.
 */
package si.mimedex.ui.profile.main.widjet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class ProfileInfoWidget_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which widget to clear. It becomes null after the first unbind.
   */
  private ProfileInfoWidget target;

  /**
   * The single-argument form searches the widget's own children, since the widget is the root its
   * layout inflates into.
   */
  @UiThread
  public ProfileInfoWidget_ViewBinding(ProfileInfoWidget target) {
    this(target, target);
  }

  /**
   * Each field gets the view found under its ID, cast to the declared type. A missing or
   * mismatched view throws an exception naming the field in quotes. Adding a field to the widget
   * therefore needs both a lookup here and a clearing line in unbind.
   */
  @UiThread
  public ProfileInfoWidget_ViewBinding(ProfileInfoWidget target, View source) {
    this.target = target;

    target.rlMainContainer = Utils.findRequiredViewAsType(source, R.id.rlMainContainer, "field 'rlMainContainer'", RelativeLayout.class);
    target.llDragButtonContainer = Utils.findRequiredViewAsType(source, R.id.llDragButtonContainer, "field 'llDragButtonContainer'", LinearLayout.class);
    target.llFriendCountContainer = Utils.findRequiredViewAsType(source, R.id.llFriendCountContainer, "field 'llFriendCountContainer'", ViewGroup.class);
    target.tvFriendsCount = Utils.findRequiredViewAsType(source, R.id.tvFriendsCount, "field 'tvFriendsCount'", TextView.class);
    target.llSubscriptionCountContainer = Utils.findRequiredViewAsType(source, R.id.llSubscriptionCountContainer, "field 'llSubscriptionCountContainer'", ViewGroup.class);
    target.tvSubscriptionsCount = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionsCount, "field 'tvSubscriptionsCount'", TextView.class);
    // The common-friend views exist only in this widget's layout. The owner binding has no lookup
    // for them.
    target.llCommonFriendsContainer = Utils.findRequiredViewAsType(source, R.id.llCommonFriendsContainer, "field 'llCommonFriendsContainer'", ViewGroup.class);
    target.tvCommonFriendsCount = Utils.findRequiredViewAsType(source, R.id.tvCommonFriendsCount, "field 'tvCommonFriendsCount'", TextView.class);
    target.llPostCountContainer = Utils.findRequiredViewAsType(source, R.id.llPostCountContainer, "field 'llPostCountContainer'", ViewGroup.class);
    target.tvPostCount = Utils.findRequiredViewAsType(source, R.id.tvPostCount, "field 'tvPostCount'", TextView.class);
    // ivDrag must be an ImageButton, because the widget sets its background drawable and click
    // listener.
    target.ivDrag = Utils.findRequiredViewAsType(source, R.id.ivDrag, "field 'ivDrag'", ImageButton.class);
    target.llAdditionalInfoContainer = Utils.findRequiredViewAsType(source, R.id.llAdditionalInfoContainer, "field 'llAdditionalInfoContainer'", LinearLayout.class);
    target.progressBarRating = Utils.findRequiredViewAsType(source, R.id.progressBarRating, "field 'progressBarRating'", ProgressBar.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvNetworkStatus = Utils.findRequiredViewAsType(source, R.id.tvNetworkStatus, "field 'tvNetworkStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // Both action labels are required, so the layout must contain these IDs even when the labels
    // are not shown.
    target.tvFriendAction = Utils.findRequiredViewAsType(source, R.id.tvFriendAction, "field 'tvFriendAction'", TextView.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tvSendMessage, "field 'tvSendMessage'", TextView.class);
    target.tvRelationStatus = Utils.findRequiredViewAsType(source, R.id.tvRelationStatus, "field 'tvRelationStatus'", TextView.class);
    target.tvEducationStatus = Utils.findRequiredViewAsType(source, R.id.tvEducationStatus, "field 'tvEducationStatus'", TextView.class);
    target.tvWorkplaceStatus = Utils.findRequiredViewAsType(source, R.id.tvWorkplaceStatus, "field 'tvWorkplaceStatus'", TextView.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileInfoWidget target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view in the same order as the lookups, leaving the widget with null
    // references. Touching a field after this fails with a NullPointerException.
    target.rlMainContainer = null;
    target.llDragButtonContainer = null;
    target.llFriendCountContainer = null;
    target.tvFriendsCount = null;
    target.llSubscriptionCountContainer = null;
    target.tvSubscriptionsCount = null;
    target.llCommonFriendsContainer = null;
    target.tvCommonFriendsCount = null;
    target.llPostCountContainer = null;
    target.tvPostCount = null;
    target.ivDrag = null;
    target.llAdditionalInfoContainer = null;
    target.progressBarRating = null;
    target.ivStatus = null;
    target.tvNetworkStatus = null;
    target.tvName = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.tvLocation = null;
    target.tvFriendAction = null;
    target.tvSendMessage = null;
    target.tvRelationStatus = null;
    target.tvEducationStatus = null;
    target.tvWorkplaceStatus = null;
    target.tvMoreInfo = null;
  }
}
