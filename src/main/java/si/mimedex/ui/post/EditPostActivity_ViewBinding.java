/*
 * Looks up the eight views an EditPostActivity works with, namely a toolbar, a text input, an
 * attachment list and five icon buttons, and stores them in the activity's fields, then clears
 * those fields again on unbind. Binding must happen after the activity's content view is set,
 * because the lookups search the existing view tree. Each binding can be unbound only once.
 */
package si.mimedex.ui.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class EditPostActivity_ViewBinding implements Unbinder {
  private EditPostActivity target;

  @UiThread
  public EditPostActivity_ViewBinding(EditPostActivity target) {
    // Using the window's decor view as the search root lets the lookups reach any view in the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPostActivity_ViewBinding(EditPostActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.recyclerViewAttachments = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttachments, "field 'recyclerViewAttachments'", RecyclerView.class);
    target.ivSmile = Utils.findRequiredViewAsType(source, R.id.ivSmile, "field 'ivSmile'", ImageView.class);
    target.ivRecipient = Utils.findRequiredViewAsType(source, R.id.ivRecipient, "field 'ivRecipient'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivAttachment = Utils.findRequiredViewAsType(source, R.id.ivAttachment, "field 'ivAttachment'", ImageView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etInput = null;
    target.recyclerViewAttachments = null;
    target.ivSmile = null;
    target.ivRecipient = null;
    target.ivCamera = null;
    target.ivAttachment = null;
    target.ivSend = null;
  }
}
