/*
 * Looks up each view of a comment row by its resource id and stores it into the matching field of
 * the adapter's view holder, then clears those fields again on unbind. The constructor must run
 * before the holder's fields are read. Each binding can be unbound only once, because unbind
 * clears its own target reference and throws when called again.
 */
package si.mimedex.ui.post.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class PostCommentsAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holds the view holder whose fields the constructor filled, so unbind can null them later. It
   * becomes null once unbound.
   */
  private PostCommentsAdapter.VH target;

  @UiThread
  public PostCommentsAdapter$VH_ViewBinding(PostCommentsAdapter.VH target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if source lacks the id or the view is
    // not of the given class. A row layout missing any of these thirteen ids therefore fails when
    // the holder is created, not later during a bind.
    target.viewGroupContent = Utils.findRequiredViewAsType(source, R.id.viewGroupContent, "field 'viewGroupContent'", ViewGroup.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tvCommentText, "field 'tvCommentText'", TextView.class);
    target.ivCommentImage = Utils.findRequiredViewAsType(source, R.id.ivCommentImage, "field 'ivCommentImage'", ImageView.class);
    target.viewGroupMusicItem = Utils.findRequiredViewAsType(source, R.id.viewGroupMusicItem, "field 'viewGroupMusicItem'", ViewGroup.class);
    target.viewGroupDocumentItem = Utils.findRequiredViewAsType(source, R.id.viewGroupDocumentItem, "field 'viewGroupDocumentItem'", ViewGroup.class);
    target.viewGroupVideoItem = Utils.findRequiredViewAsType(source, R.id.viewGroupVideoItem, "field 'viewGroupVideoItem'", ViewGroup.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoUrl = Utils.findRequiredViewAsType(source, R.id.tvVideoUrl, "field 'tvVideoUrl'", TextView.class);
    target.ivVideoPreview = Utils.findRequiredViewAsType(source, R.id.ivVideoPreview, "field 'ivVideoPreview'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentsAdapter.VH target = this.target;
    // A second unbind finds target already null and throws, which limits each binding to one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the holder
    // even while the fields are being reset.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. Any later use of these
    // fields fails until the holder is bound again.
    target.viewGroupContent = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvCommentText = null;
    target.ivCommentImage = null;
    target.viewGroupMusicItem = null;
    target.viewGroupDocumentItem = null;
    target.viewGroupVideoItem = null;
    target.tvVideoTitle = null;
    target.tvVideoUrl = null;
    target.ivVideoPreview = null;
    target.tvLikeCount = null;
    target.tvDate = null;
  }
}
