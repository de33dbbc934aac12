/*
 * Binds the nine views a SinglePostActivity uses into the activity's fields: two toolbars, a
 * scroll container, the post and comment lists, a load-more row with its icon and label, and the
 * input panel. The constructor performs every lookup at once, so all nine ids must exist in the
 * inflated layout before binding. unbind then nulls the same fields, so the activity no longer
 * references the view tree.
 */
package si.mimedex.ui.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.com.emojikeyboard.layout.InputPanelLayout;

import si.mimedex.R;

public class SinglePostActivity_ViewBinding implements Unbinder {
  private SinglePostActivity target;

  @UiThread
  public SinglePostActivity_ViewBinding(SinglePostActivity target) {
    // Delegates with the decor view so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePostActivity_ViewBinding(SinglePostActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editToolbar = Utils.findRequiredViewAsType(source, R.id.editToolbar, "field 'editToolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.recyclerViewPost, "field 'recyclerViewPost'", RecyclerView.class);
    target.viewGroupLoadMore = Utils.findRequiredViewAsType(source, R.id.viewGroupLoadMore, "field 'viewGroupLoadMore'", ViewGroup.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.recyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recyclerViewComments, "field 'recyclerViewComments'", RecyclerView.class);
    // InputPanelLayout comes from the common.com.emojikeyboard.layout package. The lookup only
    // checks that the found view is an instance of it.
    target.inputPanelLayout = Utils.findRequiredViewAsType(source, R.id.inputPanelLayout, "field 'inputPanelLayout'", InputPanelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePostActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editToolbar = null;
    target.scrollView = null;
    target.recyclerViewPost = null;
    target.viewGroupLoadMore = null;
    target.ivLoadMore = null;
    target.tvLoadMore = null;
    target.recyclerViewComments = null;
    target.inputPanelLayout = null;
  }
}
