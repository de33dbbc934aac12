/*
 * Copies the views of the owner profile screen into the fields of an OwnerProfileFragment and
 * later clears them. The constructor finds each view by its resource id under the given root view
 * and assigns it to the matching fragment field. Those fields cover the toolbar area, avatar, info
 * widget and the photo, friends, video, music and post sections. unbind nulls the same set of
 * fields, so both methods must change together whenever a field is added or removed. A binding is
 * built once and unbound once; a second unbind throws.
 */
package si.mimedex.ui.profile.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import si.mimedex.ui.profile.main.widjet.OwnerProfileInfoWidget;

public class OwnerProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind resets it to null, which is how
     * a repeated unbind is detected.
     */
    private OwnerProfileFragment target;

    /**
     * Must run on the main thread because it reads the view hierarchy. source is the root view
     * that holds every id looked up below, such as the fragment's inflated layout.
     */
    @UiThread
    public OwnerProfileFragment_ViewBinding(OwnerProfileFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent under source
        // or the view is not of the requested class. Lookups run in order, so a failure leaves the
        // earlier fields already assigned.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", AvatarView.class);
        target.profileInfoWidget = Utils.findRequiredViewAsType(source, R.id.profileInfoWidget, "field 'profileInfoWidget'", OwnerProfileInfoWidget.class);
        target.tvPhotoLabel = Utils.findRequiredViewAsType(source, R.id.tvPhotoLabel, "field 'tvPhotoLabel'", TextView.class);
        target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
        target.recyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotos, "field 'recyclerViewPhotos'", RecyclerView.class);
        target.tvFriendsLabel = Utils.findRequiredViewAsType(source, R.id.tvFriendsLabel, "field 'tvFriendsLabel'", TextView.class);
        target.tvFriendsListCount = Utils.findRequiredViewAsType(source, R.id.tvFriendsListCount, "field 'tvFriendsListCount'", TextView.class);
        target.recyclerViewFriends = Utils.findRequiredViewAsType(source, R.id.recyclerViewFriends, "field 'recyclerViewFriends'", RecyclerView.class);
        target.tvVideoLabel = Utils.findRequiredViewAsType(source, R.id.tvVideoLabel, "field 'tvVideoLabel'", TextView.class);
        target.tvVideoListCount = Utils.findRequiredViewAsType(source, R.id.tvVideoListCount, "field 'tvVideoListCount'", TextView.class);
        target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideo, "field 'recyclerViewVideo'", RecyclerView.class);
        // Typed as a plain ViewGroup, so the layout may use any container for this block.
        target.rlMusicListBlock = Utils.findRequiredViewAsType(source, R.id.rlMusicListBlock, "field 'rlMusicListBlock'", ViewGroup.class);
        target.tvMusicLabel = Utils.findRequiredViewAsType(source, R.id.tvMusicLabel, "field 'tvMusicLabel'", TextView.class);
        target.tvMusicCount = Utils.findRequiredViewAsType(source, R.id.tvMusicCount, "field 'tvMusicCount'", TextView.class);
        target.recyclerViewMusic = Utils.findRequiredViewAsType(source, R.id.recyclerViewMusic, "field 'recyclerViewMusic'", RecyclerView.class);
        target.ivCreateNewPost = Utils.findRequiredViewAsType(source, R.id.ivCreateNewPost, "field 'ivCreateNewPost'", ImageView.class);
        target.rlPostCountContainer = Utils.findRequiredViewAsType(source, R.id.rlPostCountContainer, "field 'rlPostCountContainer'", ViewGroup.class);
        target.tvPostListCount = Utils.findRequiredViewAsType(source, R.id.tvPostListCount, "field 'tvPostListCount'", TextView.class);
        target.tvPostLabel = Utils.findRequiredViewAsType(source, R.id.tvPostLabel, "field 'tvPostLabel'", TextView.class);
        target.recyclerViewPosts = Utils.findRequiredViewAsType(source, R.id.recyclerViewPosts, "field 'recyclerViewPosts'", RecyclerView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation, or the fragment's view fields
     * stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        OwnerProfileFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding stops holding the fragment; the statements
        // below work on the local copy.
        this.target = null;

        // Nulling every view field drops the fragment's references to the old view hierarchy. Any
        // code that touches these fields after unbind sees null.
        target.root = null;
        target.toolbarLayout = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.ivAvatar = null;
        target.profileInfoWidget = null;
        target.tvPhotoLabel = null;
        target.tvPhotoCount = null;
        target.recyclerViewPhotos = null;
        target.tvFriendsLabel = null;
        target.tvFriendsListCount = null;
        target.recyclerViewFriends = null;
        target.tvVideoLabel = null;
        target.tvVideoListCount = null;
        target.recyclerViewVideo = null;
        target.rlMusicListBlock = null;
        target.tvMusicLabel = null;
        target.tvMusicCount = null;
        target.recyclerViewMusic = null;
        target.ivCreateNewPost = null;
        target.rlPostCountContainer = null;
        target.tvPostListCount = null;
        target.tvPostLabel = null;
        target.recyclerViewPosts = null;
    }
}
