/*
 * Binds the views of FillReferralCodeFragment. The constructor looks up five views by id under the
 * given root and assigns them to the fragment's fields; Utils.findRequiredViewAsType throws if a
 * view is missing or of another type. unbind nulls those fields and the target reference.
 */
package si.mimedex.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class FillReferralCodeFragment_ViewBinding implements Unbinder {
  private FillReferralCodeFragment target;

  @UiThread
  public FillReferralCodeFragment_ViewBinding(FillReferralCodeFragment target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", NestedScrollView.class);
    target.ilCode = Utils.findRequiredViewAsType(source, R.id.ilCode, "field 'ilCode'", TextInputLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillReferralCodeFragment target = this.target;
    // A null target means the bindings were already released, so a repeated unbind throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.ilCode = null;
    target.etCode = null;
    target.btnAccept = null;
    target.btnSkip = null;
  }
}
