/*
 * Connects the view fields of a BaseMessagingActivity to views in its layout using ButterKnife's
 * Utils lookups, and loads three drawables from resources. Constructing the binding performs every
 * lookup at once. unbind later clears the view fields and makes this binding unusable. The target
 * is held only between construction and unbind.
 */
package si.mimedex.ui.message.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class BaseMessagingActivity_ViewBinding implements Unbinder {
  private BaseMessagingActivity target;

  @UiThread
  public BaseMessagingActivity_ViewBinding(BaseMessagingActivity target) {
    // Without an explicit root view, the activity window's decor view is searched, so every id
    // must be somewhere in the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMessagingActivity_ViewBinding(BaseMessagingActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If the view is missing, it
    // throws an error that includes the quoted field description, so a layout change that drops an
    // id fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.editToolbar = Utils.findRequiredViewAsType(source, R.id.editToolbar, "field 'editToolbar'", RelativeLayout.class);
    target.ivCloseEditMessage = Utils.findRequiredViewAsType(source, R.id.ivCloseEditMessage, "field 'ivCloseEditMessage'", ImageView.class);
    target.multipleSelectToolbar = Utils.findRequiredViewAsType(source, R.id.multipleSelectToolbar, "field 'multipleSelectToolbar'", RelativeLayout.class);
    target.ivCloseSelectToolbar = Utils.findRequiredViewAsType(source, R.id.ivCloseSelectToolbar, "field 'ivCloseSelectToolbar'", ImageView.class);
    target.ivTrash = Utils.findRequiredViewAsType(source, R.id.ivTrash, "field 'ivTrash'", ImageView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    target.ivShareOption = Utils.findRequiredViewAsType(source, R.id.ivShareOption, "field 'ivShareOption'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This field is typed as ViewGroup, so the layout may use any container class for this id.
    target.llForwardMessageContainer = Utils.findRequiredViewAsType(source, R.id.llForwardMessageContainer, "field 'llForwardMessageContainer'", ViewGroup.class);
    target.ivForwardFileIcon = Utils.findRequiredViewAsType(source, R.id.ivForwardFileIcon, "field 'ivForwardFileIcon'", ImageView.class);
    target.tvForwardFromName = Utils.findRequiredViewAsType(source, R.id.tvForwardFromName, "field 'tvForwardFromName'", TextView.class);
    target.tvForwardMessageText = Utils.findRequiredViewAsType(source, R.id.tvForwardMessageText, "field 'tvForwardMessageText'", TextView.class);
    target.ivForwardMessageClose = Utils.findRequiredViewAsType(source, R.id.ivForwardMessageClose, "field 'ivForwardMessageClose'", ImageView.class);

    // The drawables are loaded with the context of the source view. ContextCompat picks the right
    // loading method for the running Android version.
    Context context = source.getContext();
    target.icPostMidGray = ContextCompat.getDrawable(context, R.drawable.ic_post_mid_gray_28px);
    target.icFileMidGray = ContextCompat.getDrawable(context, R.drawable.ic_file_mid_gray_28px);
    target.icAttachPhoto = ContextCompat.getDrawable(context, R.drawable.placeholder_attach_photo);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields are reset, so a second call
    // hits the IllegalStateException instead of touching the activity again.
    BaseMessagingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset. The three drawable fields keep their references after
    // unbind.
    target.toolbar = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivMore = null;
    target.editToolbar = null;
    target.ivCloseEditMessage = null;
    target.multipleSelectToolbar = null;
    target.ivCloseSelectToolbar = null;
    target.ivTrash = null;
    target.ivCopy = null;
    target.ivShareOption = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.llForwardMessageContainer = null;
    target.ivForwardFileIcon = null;
    target.tvForwardFromName = null;
    target.tvForwardMessageText = null;
    target.ivForwardMessageClose = null;
  }
}
