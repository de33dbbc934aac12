/*
 * Connects the dialog's four option TextViews to their ids in the inflated view and clears them
 * again on unbind.
 */
package si.mimedex.ui.photo.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class UserPhotoCommentOptionDialog_ViewBinding implements Unbinder {
    private UserPhotoCommentOptionDialog target;

    @UiThread
    public UserPhotoCommentOptionDialog_ViewBinding(UserPhotoCommentOptionDialog target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails here instead of
        // leaving a null field.
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tvComplain, "field 'tvComplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPhotoCommentOptionDialog target = this.target;
        // Unbind works once per binding; a second call throws because the target reference is
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCopy = null;
        target.tvEdit = null;
        target.tvDelete = null;
        target.tvComplain = null;
    }
}
