/*
 * Connects the thirteen views of one comment row to the adapter's VH holder and clears them on
 * unbind. ButterKnife.bind in the VH constructor reaches this class by its name, so one binding is
 * built each time a row holder is created.
 */
package si.mimedex.ui.photo.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class UserPhotoCommentsAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private UserPhotoCommentsAdapter.VH target;

    @UiThread
    public UserPhotoCommentsAdapter$VH_ViewBinding(UserPhotoCommentsAdapter.VH target, View source) {
        this.target = target;

        // Every view here is required, so the row layout must contain all thirteen ids, including
        // the music, document and video groups that the adapter hides or shows per comment.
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
        UserPhotoCommentsAdapter.VH target = this.target;
        // A second unbind of the same holder throws instead of clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
