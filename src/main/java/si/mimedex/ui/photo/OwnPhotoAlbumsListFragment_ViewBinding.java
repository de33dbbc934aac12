/*
 * Looks up the fragment's bound views in an inflated root view and assigns them to its fields,
 * then clears those fields again on unbind. The constructor runs on the UI thread once the layout
 * exists, and each binding can be unbound only once.
 */
package si.mimedex.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class OwnPhotoAlbumsListFragment_ViewBinding implements Unbinder {
  private OwnPhotoAlbumsListFragment target;

  @UiThread
  public OwnPhotoAlbumsListFragment_ViewBinding(OwnPhotoAlbumsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the field given here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewGroupAllPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.viewGroupAllPhotoAlbum, "field 'viewGroupAllPhotoAlbum'", ViewGroup.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rvAll, "field 'rvAll'", RecyclerView.class);
    target.tvAllPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvAllPhotoCount, "field 'tvAllPhotoCount'", TextView.class);
    target.viewGroupDownloadPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.viewGroupDownloadPhotoAlbum, "field 'viewGroupDownloadPhotoAlbum'", ViewGroup.class);
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rvDownload, "field 'rvDownload'", RecyclerView.class);
    target.tvDownloadPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvDownloadPhotoCount, "field 'tvDownloadPhotoCount'", TextView.class);
    target.rvUserAlbums = Utils.findRequiredViewAsType(source, R.id.rvUserAlbums, "field 'rvUserAlbums'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnPhotoAlbumsListFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references, so the fragment no longer holds views from a
    // destroyed layout.
    target.toolbar = null;
    target.viewGroupAllPhotoAlbum = null;
    target.rvAll = null;
    target.tvAllPhotoCount = null;
    target.viewGroupDownloadPhotoAlbum = null;
    target.rvDownload = null;
    target.tvDownloadPhotoCount = null;
    target.rvUserAlbums = null;
  }
}
