/*
 * Connects ComplaintDialogFragment's view fields to the views of an inflated layout, and clears
 * them again later. ButterKnife.bind in the fragment's onCreateView finds this class by the
 * target's class name plus "_ViewBinding" and calls the constructor with the root view. unbind
 * reverses every assignment and may run only once.
 */
package si.mimedex.ui.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class ComplaintDialogFragment_ViewBinding implements Unbinder {
  private ComplaintDialogFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if the view is absent or of another
   * type, so the layout must contain all ten ids.
   */
  @UiThread
  public ComplaintDialogFragment_ViewBinding(ComplaintDialogFragment target, View source) {
    this.target = target;

    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rbGroup, "field 'rbGroup'", RadioGroup.class);
    target.rbFirst = Utils.findRequiredViewAsType(source, R.id.rbFirst, "field 'rbFirst'", RadioButton.class);
    target.rbSecond = Utils.findRequiredViewAsType(source, R.id.rbSecond, "field 'rbSecond'", RadioButton.class);
    target.rbThird = Utils.findRequiredViewAsType(source, R.id.rbThird, "field 'rbThird'", RadioButton.class);
    target.rbFour = Utils.findRequiredViewAsType(source, R.id.rbFour, "field 'rbFour'", RadioButton.class);
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rbFive, "field 'rbFive'", RadioButton.class);
    target.rbSix = Utils.findRequiredViewAsType(source, R.id.rbSix, "field 'rbSix'", RadioButton.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDialogFragment target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references into the view hierarchy.
    target.rbGroup = null;
    target.rbFirst = null;
    target.rbSecond = null;
    target.rbThird = null;
    target.rbFour = null;
    target.rbFive = null;
    target.rbSix = null;
    target.etDescription = null;
    target.btnCancel = null;
    target.btnAccept = null;
  }
}
