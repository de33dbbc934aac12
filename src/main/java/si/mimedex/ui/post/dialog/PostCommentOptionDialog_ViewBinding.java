/*
 * Fills the option dialog's four action TextViews from the inflated view by id and clears them on
 * unbind. A second unbind throws, because the target reference is cleared on the first.
 */
package si.mimedex.ui.post.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class PostCommentOptionDialog_ViewBinding implements Unbinder {
  private PostCommentOptionDialog target;

  @UiThread
  public PostCommentOptionDialog_ViewBinding(PostCommentOptionDialog target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView.
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tvComplain, "field 'tvComplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopy = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvComplain = null;
  }
}
