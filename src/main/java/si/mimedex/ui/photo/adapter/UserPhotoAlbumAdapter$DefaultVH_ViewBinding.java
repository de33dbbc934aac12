/*
 * Fills the collage list and the two text views of UserPhotoAlbumAdapter.DefaultVH from a row view
 * for ButterKnife, and clears them on unbind. Each lookup is by id and fails if the view is
 * missing or of another type.
 */
package si.mimedex.ui.photo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class UserPhotoAlbumAdapter$DefaultVH_ViewBinding implements Unbinder {
  private UserPhotoAlbumAdapter.DefaultVH target;

  @UiThread
  public UserPhotoAlbumAdapter$DefaultVH_ViewBinding(UserPhotoAlbumAdapter.DefaultVH target,
      View source) {
    this.target = target;

    target.rvCollage = Utils.findRequiredViewAsType(source, R.id.rvCollage, "field 'rvCollage'", RecyclerView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tvAlbumName, "field 'tvAlbumName'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhotoAlbumAdapter.DefaultVH target = this.target;
    // unbind works only once: it nulls the stored holder, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollage = null;
    target.tvAlbumName = null;
    target.tvPhotoCount = null;
  }
}
