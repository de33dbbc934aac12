/*
 * Connects an OwnerProfileInfoWidget to its inflated children by looking up each view ID and
 * assigning the typed result to the matching public field. unbind clears those same fields and the
 * stored target. It may run only once per binding object.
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

public class OwnerProfileInfoWidget_ViewBinding implements Unbinder {
  /**
   * Holds the widget until unbind. A null value marks the binding as already cleared.
   */
  private OwnerProfileInfoWidget target;

  /**
   * Uses the widget itself as the search root, because the widget's layout is inflated directly
   * into it.
   */
  @UiThread
  public OwnerProfileInfoWidget_ViewBinding(OwnerProfileInfoWidget target) {
    this(target, target);
  }

  /**
   * Each lookup searches source for the ID and casts it to the field's type. If a view is missing
   * or has another type, the lookup throws, and the quoted field name identifies the failing field
   * in the message. One missing ID in the layout therefore fails the whole binding.
   */
  @UiThread
  public OwnerProfileInfoWidget_ViewBinding(OwnerProfileInfoWidget target, View source) {
    this.target = target;

    target.rlMainContainer = Utils.findRequiredViewAsType(source, R.id.rlMainContainer, "field 'rlMainContainer'", RelativeLayout.class);
    target.llDragButtonContainer = Utils.findRequiredViewAsType(source, R.id.llDragButtonContainer, "field 'llDragButtonContainer'", LinearLayout.class);
    target.ivDrag = Utils.findRequiredViewAsType(source, R.id.ivDrag, "field 'ivDrag'", ImageButton.class);
    // The count containers are typed only as ViewGroup, so the layout may use any group class for
    // them.
    target.llFriendCountContainer = Utils.findRequiredViewAsType(source, R.id.llFriendCountContainer, "field 'llFriendCountContainer'", ViewGroup.class);
    target.tvFriendsCount = Utils.findRequiredViewAsType(source, R.id.tvFriendsCount, "field 'tvFriendsCount'", TextView.class);
    target.llSubscriptionCountContainer = Utils.findRequiredViewAsType(source, R.id.llSubscriptionCountContainer, "field 'llSubscriptionCountContainer'", ViewGroup.class);
    target.tvSubscriptionsCount = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionsCount, "field 'tvSubscriptionsCount'", TextView.class);
    target.llPostCountContainer = Utils.findRequiredViewAsType(source, R.id.llPostCountContainer, "field 'llPostCountContainer'", ViewGroup.class);
    target.tvPostCount = Utils.findRequiredViewAsType(source, R.id.tvPostCount, "field 'tvPostCount'", TextView.class);
    // This container is the view whose height the widget animates, so it must be a LinearLayout in
    // the layout.
    target.llAdditionalInfoContainer = Utils.findRequiredViewAsType(source, R.id.llAdditionalInfoContainer, "field 'llAdditionalInfoContainer'", LinearLayout.class);
    target.progressBarRating = Utils.findRequiredViewAsType(source, R.id.progressBarRating, "field 'progressBarRating'", ProgressBar.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvNetworkStatus = Utils.findRequiredViewAsType(source, R.id.tvNetworkStatus, "field 'tvNetworkStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvEditProfile = Utils.findRequiredViewAsType(source, R.id.tvEditProfile, "field 'tvEditProfile'", TextView.class);
    target.tvRelationStatus = Utils.findRequiredViewAsType(source, R.id.tvRelationStatus, "field 'tvRelationStatus'", TextView.class);
    target.tvEducationStatus = Utils.findRequiredViewAsType(source, R.id.tvEducationStatus, "field 'tvEducationStatus'", TextView.class);
    target.tvWorkplaceStatus = Utils.findRequiredViewAsType(source, R.id.tvWorkplaceStatus, "field 'tvWorkplaceStatus'", TextView.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerProfileInfoWidget target = this.target;
    // Reads the target and nulls it before clearing fields. A second unbind call then finds null
    // and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released while the widget object lives on.
    // Any widget code that runs afterwards sees null fields.
    target.rlMainContainer = null;
    target.llDragButtonContainer = null;
    target.ivDrag = null;
    target.llFriendCountContainer = null;
    target.tvFriendsCount = null;
    target.llSubscriptionCountContainer = null;
    target.tvSubscriptionsCount = null;
    target.llPostCountContainer = null;
    target.tvPostCount = null;
    target.llAdditionalInfoContainer = null;
    target.progressBarRating = null;
    target.ivStatus = null;
    target.tvNetworkStatus = null;
    target.tvName = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.tvLocation = null;
    target.tvEditProfile = null;
    target.tvRelationStatus = null;
    target.tvEducationStatus = null;
    target.tvWorkplaceStatus = null;
    target.tvMoreInfo = null;
  }
}
