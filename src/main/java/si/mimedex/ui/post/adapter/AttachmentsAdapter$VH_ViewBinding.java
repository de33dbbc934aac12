/*
 * Binds the six views of an attachment row to the fields of an AttachmentsAdapter.VH. The
 * constructor looks each view up by id in the row and stores it on the holder. unbind later clears
 * those fields again, and it can run only once per binding.
 */
package si.mimedex.ui.post.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class AttachmentsAdapter$VH_ViewBinding implements Unbinder {
	private AttachmentsAdapter.VH target;

	@UiThread
	public AttachmentsAdapter$VH_ViewBinding(AttachmentsAdapter.VH target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the row or the view is not the
		// given class, so a layout change shows up when the holder is first built.
		target.ivPrimaryImage = Utils.findRequiredViewAsType(source, R.id.ivPrimaryImage, "field 'ivPrimaryImage'", ImageView.class);
		target.ivAttachmentTypeIcon = Utils.findRequiredViewAsType(source, R.id.ivAttachmentTypeIcon, "field 'ivAttachmentTypeIcon'", ImageView.class);
		target.tvContentText = Utils.findRequiredViewAsType(source, R.id.tvContentText, "field 'tvContentText'", TextView.class);
		target.ivDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.ivDeleteAttachment, "field 'ivDeleteAttachment'", ImageView.class);
		target.ivVideoPlayButton = Utils.findRequiredViewAsType(source, R.id.ivVideoPlayButton, "field 'ivVideoPlayButton'", ImageView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AttachmentsAdapter.VH target = this.target;
		// A second unbind finds target already null and throws instead of clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivPrimaryImage = null;
		target.ivAttachmentTypeIcon = null;
		target.tvContentText = null;
		target.ivDeleteAttachment = null;
		target.ivVideoPlayButton = null;
		target.progressBar = null;
	}
}
