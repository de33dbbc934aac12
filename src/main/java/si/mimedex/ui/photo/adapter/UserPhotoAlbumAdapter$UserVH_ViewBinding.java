/*
 * Fills the cover image and the two text views of UserPhotoAlbumAdapter.UserVH from a row view for
 * ButterKnife, and clears them on unbind. Each lookup is by id and fails if the view is missing or
 * of another type.
 */
package si.mimedex.ui.photo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;
import si.mimedex.widget.SquareImageView;

public class UserPhotoAlbumAdapter$UserVH_ViewBinding implements Unbinder {
  private UserPhotoAlbumAdapter.UserVH target;

  @UiThread
  public UserPhotoAlbumAdapter$UserVH_ViewBinding(UserPhotoAlbumAdapter.UserVH target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", SquareImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tvAlbumName, "field 'tvAlbumName'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhotoAlbumAdapter.UserVH target = this.target;
    // unbind works only once: it nulls the stored holder, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvAlbumName = null;
    target.tvPhotoCount = null;
  }
}
