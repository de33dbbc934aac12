/*
 * Connects the three view fields of ProfileVideoAdapter.VH to views found by id in a row, and
 * clears them again on unbind.
 */
package si.mimedex.ui.profile.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class ProfileVideoAdapter$VH_ViewBinding implements Unbinder {
  private ProfileVideoAdapter.VH target;

  @UiThread
  public ProfileVideoAdapter$VH_ViewBinding(ProfileVideoAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws with the field named in the message if the id is missing or the view has
    // a different type.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.ivPlayIcon, "field 'ivPlayIcon'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tvVideoName, "field 'tvVideoName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileVideoAdapter.VH target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.ivPlayIcon = null;
    target.tvVideoName = null;
  }
}
