/*
 * Connects AdditionalFragment's TextView fields to views in an inflated layout and later clears
 * them. The constructor looks up each id in the source view with Utils.findRequiredViewAsType,
 * which fails when a view is missing or has another type, so the layout must contain all twelve
 * ids. unbind nulls every field and drops its target reference, which allows it to be called only
 * once. AdditionalFragment keeps the Unbinder returned by ButterKnife.bind and calls unbind from
 * onDestroyView.
 */
package si.mimedex.ui.additional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class AdditionalFragment_ViewBinding implements Unbinder {
  private AdditionalFragment target;

  @UiThread
  public AdditionalFragment_ViewBinding(AdditionalFragment target, View source) {
    this.target = target;

    // The quoted field name is passed so that a failed lookup reports which field could not be
    // bound.
    target.tvMyProfile = Utils.findRequiredViewAsType(source, R.id.tvMyProfile, "field 'tvMyProfile'", TextView.class);
    target.tvMyPhoto = Utils.findRequiredViewAsType(source, R.id.tvMyPhoto, "field 'tvMyPhoto'", TextView.class);
    target.tvMyVideo = Utils.findRequiredViewAsType(source, R.id.tvMyVideo, "field 'tvMyVideo'", TextView.class);
    target.tvMyMusic = Utils.findRequiredViewAsType(source, R.id.tvMyMusic, "field 'tvMyMusic'", TextView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
    target.tvGroups = Utils.findRequiredViewAsType(source, R.id.tvGroups, "field 'tvGroups'", TextView.class);
    target.tvWaller = Utils.findRequiredViewAsType(source, R.id.tvWaller, "field 'tvWaller'", TextView.class);
    target.tvMarketplace = Utils.findRequiredViewAsType(source, R.id.tvMarketplace, "field 'tvMarketplace'", TextView.class);
    target.tvAboutEmolument = Utils.findRequiredViewAsType(source, R.id.tvAboutEmolument, "field 'tvAboutEmolument'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalFragment target = this.target;
    // A second unbind call finds the target already null and throws, which signals a double
    // release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call is detected by the check above.
    this.target = null;

    target.tvMyProfile = null;
    target.tvMyPhoto = null;
    target.tvMyVideo = null;
    target.tvMyMusic = null;
    target.tvNews = null;
    target.tvChat = null;
    target.tvGroups = null;
    target.tvWaller = null;
    target.tvMarketplace = null;
    target.tvAboutEmolument = null;
    target.tvHelp = null;
    target.tvExit = null;
  }
}
