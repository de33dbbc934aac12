/*
 * Connects the five view fields of a CreatePhotoAlbumFragment to views found in a layout and later
 * clears them. The constructor does every lookup at once, so the fields are set as soon as the
 * binding exists. unbind sets the same five fields back to null and may be called only once per
 * binding.
 */
package si.mimedex.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class CreatePhotoAlbumFragment_ViewBinding implements Unbinder {
  private CreatePhotoAlbumFragment target;

  @UiThread
  public CreatePhotoAlbumFragment_ViewBinding(CreatePhotoAlbumFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ilName = Utils.findRequiredViewAsType(source, R.id.ilName, "field 'ilName'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.ilDescription = Utils.findRequiredViewAsType(source, R.id.ilDescription, "field 'ilDescription'", TextInputLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePhotoAlbumFragment target = this.target;
    // target also serves as the cleared flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ilName = null;
    target.etName = null;
    target.ilDescription = null;
    target.etDescription = null;
  }
}
