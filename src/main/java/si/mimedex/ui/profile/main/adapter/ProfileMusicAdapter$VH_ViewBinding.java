/*
 * Assigns the five views of one music playlist row to the fields of a ProfileMusicAdapter.VH and
 * later clears them. The constructor finds each view by id under the row view, and unbind nulls
 * the same fields. A second unbind throws because target is already null.
 */
package si.mimedex.ui.profile.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class ProfileMusicAdapter$VH_ViewBinding implements Unbinder {
    private ProfileMusicAdapter.VH target;

    @UiThread
    public ProfileMusicAdapter$VH_ViewBinding(ProfileMusicAdapter.VH target, View source) {
        this.target = target;

        // Throws an exception naming the quoted field if the row layout lacks this id or holds a
        // different view type there.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.ivPlayIcon, "field 'ivPlayIcon'", ImageView.class);
        target.tvPlaylistName = Utils.findRequiredViewAsType(source, R.id.tvPlaylistName, "field 'tvPlaylistName'", TextView.class);
        target.tvPlaylistCount = Utils.findRequiredViewAsType(source, R.id.tvPlaylistCount, "field 'tvPlaylistCount'", TextView.class);
        target.tvPlaylistCreated = Utils.findRequiredViewAsType(source, R.id.tvPlaylistCreated, "field 'tvPlaylistCreated'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileMusicAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first means this binding no longer references the holder, even though
        // the fields below are cleared through the local copy.
        this.target = null;

        target.ivCover = null;
        target.ivPlayIcon = null;
        target.tvPlaylistName = null;
        target.tvPlaylistCount = null;
        target.tvPlaylistCreated = null;
    }
}
