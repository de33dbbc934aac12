/*
 * Butter Knife view binding for the picker adapter's row holder. The constructor looks up seven
 * child views of the row by id and stores them in the holder's fields, and unbind later sets them
 * all back to null. The binding keeps the holder in target between the two calls, which is how
 * unbind detects a repeated call.
 */
package si.mimedex.ui.picker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class YoutubePickerActivityAdapter$VH_ViewBinding implements Unbinder {
  private YoutubePickerActivityAdapter.VH target;

  @UiThread
  public YoutubePickerActivityAdapter$VH_ViewBinding(YoutubePickerActivityAdapter.VH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.rlVideoPreviewContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoPreviewContainer, "field 'rlVideoPreviewContainer'", RelativeLayout.class);
    target.rlVideoInfoContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoInfoContainer, "field 'rlVideoInfoContainer'", RelativeLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'preview'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tvVideoName, "field 'tvVideoName'", TextView.class);
    target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are, so a second unbind throws IllegalStateException
    // instead of clearing again.
    YoutubePickerActivityAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVideoPreviewContainer = null;
    target.rlVideoInfoContainer = null;
    target.parent = null;
    target.preview = null;
    target.tvVideoName = null;
    target.tvVideoDuration = null;
    target.checkbox = null;
  }
}
