/*
 * Connects AnotherProfileFragment's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each view by its resource id and writes it straight into
 * the fragment's fields. unbind sets the same fields back to null and works only once, because it
 * clears the stored target first.
 */
package si.mimedex.ui.profile.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;
import si.mimedex.ui.profile.main.widjet.AvatarView;
import si.mimedex.ui.profile.main.widjet.ProfileInfoWidget;

public class AnotherProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound, kept so unbind can reach its fields; it is set to null once unbind has
   * run, which is how a second unbind is detected.
   */
  private AnotherProfileFragment target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType searches source for the id and casts
   * the view to the given class, using the quoted field description when it reports a missing or
   * mistyped view. The layout must therefore contain all of these ids before binding. Runs on the
   * UI thread.
   */
  @UiThread
  public AnotherProfileFragment_ViewBinding(AnotherProfileFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // The field appBarLayout is bound to the id app_bar, so a rename on either side has to keep
    // this pairing.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", AvatarView.class);
    target.profileInfoWidget = Utils.findRequiredViewAsType(source, R.id.profileInfoWidget, "field 'profileInfoWidget'", ProfileInfoWidget.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvPhotoLabel = Utils.findRequiredViewAsType(source, R.id.tvPhotoLabel, "field 'tvPhotoLabel'", TextView.class);
    target.tvPhotoListCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoListCount, "field 'tvPhotoListCount'", TextView.class);
    target.recyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotos, "field 'recyclerViewPhotos'", RecyclerView.class);
    target.tvFriendsLabel = Utils.findRequiredViewAsType(source, R.id.tvFriendsLabel, "field 'tvFriendsLabel'", TextView.class);
    target.tvFriendsListCount = Utils.findRequiredViewAsType(source, R.id.tvFriendsListCount, "field 'tvFriendsListCount'", TextView.class);
    target.recyclerViewFriends = Utils.findRequiredViewAsType(source, R.id.recyclerViewFriends, "field 'recyclerViewFriends'", RecyclerView.class);
    target.tvVideoLabel = Utils.findRequiredViewAsType(source, R.id.tvVideoLabel, "field 'tvVideoLabel'", TextView.class);
    target.tvVideoListCount = Utils.findRequiredViewAsType(source, R.id.tvVideoListCount, "field 'tvVideoListCount'", TextView.class);
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideo, "field 'recyclerViewVideo'", RecyclerView.class);
    // rlMusicListBlock and rlPostCountContainer are taken only as ViewGroup, so any container type
    // in the layout satisfies the cast.
    target.rlMusicListBlock = Utils.findRequiredViewAsType(source, R.id.rlMusicListBlock, "field 'rlMusicListBlock'", ViewGroup.class);
    target.tvMusicLabel = Utils.findRequiredViewAsType(source, R.id.tvMusicLabel, "field 'tvMusicLabel'", TextView.class);
    target.tvMusicListCount = Utils.findRequiredViewAsType(source, R.id.tvMusicListCount, "field 'tvMusicListCount'", TextView.class);
    target.recyclerViewMusic = Utils.findRequiredViewAsType(source, R.id.recyclerViewMusic, "field 'recyclerViewMusic'", RecyclerView.class);
    target.rlPostCountContainer = Utils.findRequiredViewAsType(source, R.id.rlPostCountContainer, "field 'rlPostCountContainer'", ViewGroup.class);
    target.ivCreateNewPost = Utils.findRequiredViewAsType(source, R.id.ivCreateNewPost, "field 'ivCreateNewPost'", ImageView.class);
    target.tvPostListCount = Utils.findRequiredViewAsType(source, R.id.tvPostListCount, "field 'tvPostListCount'", TextView.class);
    target.tvPostLabel = Utils.findRequiredViewAsType(source, R.id.tvPostLabel, "field 'tvPostLabel'", TextView.class);
    target.recyclerViewPosts = Utils.findRequiredViewAsType(source, R.id.recyclerViewPosts, "field 'recyclerViewPosts'", RecyclerView.class);
  }

  /**
   * Clears every bound field so the fragment no longer references the views. A second call throws
   * IllegalStateException because target is already null. Overrides must call through, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnotherProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the null check above rejects any later call.
    this.target = null;

    // Fields are cleared in the same order they were bound; a field added to the constructor needs
    // a matching null assignment here.
    target.root = null;
    target.toolbarLayout = null;
    target.toolbar = null;
    target.ivMore = null;
    target.appBarLayout = null;
    target.ivAvatar = null;
    target.profileInfoWidget = null;
    target.scrollView = null;
    target.tvPhotoLabel = null;
    target.tvPhotoListCount = null;
    target.recyclerViewPhotos = null;
    target.tvFriendsLabel = null;
    target.tvFriendsListCount = null;
    target.recyclerViewFriends = null;
    target.tvVideoLabel = null;
    target.tvVideoListCount = null;
    target.recyclerViewVideo = null;
    target.rlMusicListBlock = null;
    target.tvMusicLabel = null;
    target.tvMusicListCount = null;
    target.recyclerViewMusic = null;
    target.rlPostCountContainer = null;
    target.ivCreateNewPost = null;
    target.tvPostListCount = null;
    target.tvPostLabel = null;
    target.recyclerViewPosts = null;
  }
}
