/*
 * Binds the PostWidget's fields to views in a layout and later releases them. The constructor
 * looks up each id in the source view, checks it has the expected type, and stores it in the
 * matching widget field. unbind drops the widget reference, then sets every one of those fields
 * back to null. The binding is one-shot: once unbound it cannot be unbound again. The widget's
 * adapter fields are not views looked up here and are never touched.
 */
package si.mimedex.ui.post.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class PostWidget_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private PostWidget target;

  @UiThread
  public PostWidget_ViewBinding(PostWidget target) {
    this(target, target);
  }

  @UiThread
  public PostWidget_ViewBinding(PostWidget target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.llDefaultPostContent = Utils.findRequiredViewAsType(source, R.id.llDefaultPostContent, "field 'llDefaultPostContent'", ViewGroup.class);
    target.viewGroupToolbarInfo = Utils.findRequiredViewAsType(source, R.id.viewGroupToolbarInfo, "field 'viewGroupToolbarInfo'", ViewGroup.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivPopup = Utils.findRequiredViewAsType(source, R.id.ivPopup, "field 'ivPopup'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvShowMore = Utils.findRequiredViewAsType(source, R.id.tvShowMore, "field 'tvShowMore'", TextView.class);
    // Image pager views of the original post.
    target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'viewPagerContainer'", ViewGroup.class);
    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.viewPagerImages, "field 'viewPagerImages'", ViewPager.class);
    target.tabLayoutDotIndicator = Utils.findRequiredViewAsType(source, R.id.tabLayoutDotIndicator, "field 'tabLayoutDotIndicator'", TabLayout.class);
    target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.llVideoContainer, "field 'llVideoContainer'", LinearLayout.class);
    target.tvVideoUrl = Utils.findRequiredViewAsType(source, R.id.tvVideoUrl, "field 'tvVideoUrl'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'tvVideoTitle'", TextView.class);
    target.rlVideoPreviewContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoPreviewContainer, "field 'rlVideoPreviewContainer'", RelativeLayout.class);
    target.ivVideoPreview = Utils.findRequiredViewAsType(source, R.id.ivVideoPreview, "field 'ivVideoPreview'", ImageView.class);
    // Assigns a package-private field, which works because this class shares PostWidget's package.
    target.recyclerViewMusic = Utils.findRequiredViewAsType(source, R.id.recyclerViewMusic, "field 'recyclerViewMusic'", RecyclerView.class);
    target.recyclerViewDocuments = Utils.findRequiredViewAsType(source, R.id.recyclerViewDocuments, "field 'recyclerViewDocuments'", RecyclerView.class);
    // Repost views, looked up in the same order as their original-post counterparts above.
    target.llRePostContent = Utils.findRequiredViewAsType(source, R.id.llRePostContent, "field 'llRePostContent'", ViewGroup.class);
    target.toolbarRePost = Utils.findRequiredViewAsType(source, R.id.toolbarRePost, "field 'toolbarRePost'", ViewGroup.class);
    target.ivAvatarRePost = Utils.findRequiredViewAsType(source, R.id.ivAvatarRePost, "field 'ivAvatarRePost'", ImageView.class);
    target.tvNameRePost = Utils.findRequiredViewAsType(source, R.id.tvNameRePost, "field 'tvNameRePost'", TextView.class);
    target.tvDateRePost = Utils.findRequiredViewAsType(source, R.id.tvDateRePost, "field 'tvDateRePost'", TextView.class);
    target.tvMessageRePost = Utils.findRequiredViewAsType(source, R.id.tvMessageRePost, "field 'tvMessageRePost'", TextView.class);
    target.tvShowMoreRePost = Utils.findRequiredViewAsType(source, R.id.tvShowMoreRePost, "field 'tvShowMoreRePost'", TextView.class);
    target.viewPagerContainerRePost = Utils.findRequiredViewAsType(source, R.id.viewPagerContainerRePost, "field 'viewPagerContainerRePost'", ViewGroup.class);
    target.viewPagerImagesRePost = Utils.findRequiredViewAsType(source, R.id.viewPagerImagesRePost, "field 'viewPagerImagesRePost'", ViewPager.class);
    target.tabLayoutDotIndicatorRePost = Utils.findRequiredViewAsType(source, R.id.tabLayoutDotIndicatorRePost, "field 'tabLayoutDotIndicatorRePost'", TabLayout.class);
    target.llVideoContainerRePost = Utils.findRequiredViewAsType(source, R.id.llVideoContainerRePost, "field 'llVideoContainerRePost'", LinearLayout.class);
    target.tvVideoUrlRePost = Utils.findRequiredViewAsType(source, R.id.tvVideoUrlRePost, "field 'tvVideoUrlRePost'", TextView.class);
    target.tvVideoTitleRePost = Utils.findRequiredViewAsType(source, R.id.tvVideoTitleRePost, "field 'tvVideoTitleRePost'", TextView.class);
    target.rlVideoPreviewContainerRePost = Utils.findRequiredViewAsType(source, R.id.rlVideoPreviewContainerRePost, "field 'rlVideoPreviewContainerRePost'", RelativeLayout.class);
    target.ivVideoPreviewRePost = Utils.findRequiredViewAsType(source, R.id.ivVideoPreviewRePost, "field 'ivVideoPreviewRePost'", ImageView.class);
    target.recyclerViewMusicRePost = Utils.findRequiredViewAsType(source, R.id.recyclerViewMusicRePost, "field 'recyclerViewMusicRePost'", RecyclerView.class);
    target.recyclerViewDocumentsRePost = Utils.findRequiredViewAsType(source, R.id.recyclerViewDocumentsRePost, "field 'recyclerViewDocumentsRePost'", RecyclerView.class);
    // The count labels are shared by both sections and looked up once.
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvRepostCount = Utils.findRequiredViewAsType(source, R.id.tvRepostCount, "field 'tvRepostCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, throws on a second call, and clears the reference before
    // touching fields, so a repeat call cannot reach the widget.
    PostWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view field, so the widget stops holding those views; reading a field after
    // this yields null.
    target.llDefaultPostContent = null;
    target.viewGroupToolbarInfo = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivPopup = null;
    target.tvMessage = null;
    target.tvShowMore = null;
    target.viewPagerContainer = null;
    target.viewPagerImages = null;
    target.tabLayoutDotIndicator = null;
    target.llVideoContainer = null;
    target.tvVideoUrl = null;
    target.tvVideoTitle = null;
    target.rlVideoPreviewContainer = null;
    target.ivVideoPreview = null;
    // The package-private music lists are cleared too, from inside the same package.
    target.recyclerViewMusic = null;
    target.recyclerViewDocuments = null;
    target.llRePostContent = null;
    target.toolbarRePost = null;
    target.ivAvatarRePost = null;
    target.tvNameRePost = null;
    target.tvDateRePost = null;
    target.tvMessageRePost = null;
    target.tvShowMoreRePost = null;
    target.viewPagerContainerRePost = null;
    target.viewPagerImagesRePost = null;
    target.tabLayoutDotIndicatorRePost = null;
    target.llVideoContainerRePost = null;
    target.tvVideoUrlRePost = null;
    target.tvVideoTitleRePost = null;
    target.rlVideoPreviewContainerRePost = null;
    target.ivVideoPreviewRePost = null;
    target.recyclerViewMusicRePost = null;
    target.recyclerViewDocumentsRePost = null;
    // The count labels are the last fields released.
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.tvRepostCount = null;
  }
}
