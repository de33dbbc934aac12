/*
 * Connects the comments activity's toolbars, scroll view, load-more row, comment list and input
 * panel to their ids, and clears those fields on unbind. The one-argument constructor searches the
 * whole activity window, so it must run after the activity's content view is set. The two-argument
 * form can search any given view.
 */
package si.mimedex.ui.photo.comment;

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

public class UserPhotoCommentsActivity_ViewBinding implements Unbinder {
    private UserPhotoCommentsActivity target;

    @UiThread
    public UserPhotoCommentsActivity_ViewBinding(UserPhotoCommentsActivity target) {
        // The decor view holds the whole window hierarchy, so ids anywhere in the activity layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPhotoCommentsActivity_ViewBinding(UserPhotoCommentsActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a layout missing any of these eight ids fails here instead
        // of leaving a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editToolbar = Utils.findRequiredViewAsType(source, R.id.editToolbar, "field 'editToolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.viewGroupLoadMore = Utils.findRequiredViewAsType(source, R.id.viewGroupLoadMore, "field 'viewGroupLoadMore'", ViewGroup.class);
        target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
        target.recyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recyclerViewComments, "field 'recyclerViewComments'", RecyclerView.class);
        target.inputPanelLayout = Utils.findRequiredViewAsType(source, R.id.inputPanelLayout, "field 'inputPanelLayout'", InputPanelLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPhotoCommentsActivity target = this.target;
        // Clearing target first makes unbind one-shot, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.editToolbar = null;
        target.scrollView = null;
        target.viewGroupLoadMore = null;
        target.ivLoadMore = null;
        target.tvLoadMore = null;
        target.recyclerViewComments = null;
        target.inputPanelLayout = null;
    }
}
