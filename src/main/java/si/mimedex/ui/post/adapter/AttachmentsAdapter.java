/*
 * Shows a post's pending attachments in a RecyclerView list, one row per PostAttachmentItem.
 * onBindRecyclerViewHolder branches on the item's type and casts item.attachment to that type's
 * class. It then has Glide load a thumbnail into ivPrimaryImage through a target that rounds its
 * corners; POST_CONTENT rows go through bindPostContent, which chooses by the content's type id
 * instead. Every row then gets a delete handler and an upload look driven by uploadSuccess and
 * progress. Removals and attachItem change the base adapter's data set and redraw the whole list,
 * while OnAttachmentListener hears of removals and retry taps.
 */
package si.mimedex.ui.post.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.ui.youtube.YoutubeVideo;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class AttachmentsAdapter extends RecyclerViewBaseAdapter<PostAttachmentItem, AttachmentsAdapter.VH> {

	private static final String TAG = AttachmentsAdapter.class.getSimpleName();

	/**
	 * Its resources supply the corner radius for every rounded thumbnail.
	 */
	private Activity activity;
	/**
	 * May be null; every call through it is guarded by a null check.
	 */
	private OnAttachmentListener listener;

	public AttachmentsAdapter(Activity activity, OnAttachmentListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row to the parent itself.
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.activity_create_post_attachments_list_item, parent, false);
		return new VH<>(view);
	}

	@Override
	public void onBindRecyclerViewHolder(VH holder, PostAttachmentItem item, int position) {
		// Rows are recycled, so the handlers of the item last shown here are dropped first;
		// USER_IMAGE, USER_VIDEO and POST_CONTENT set no new image click, and without this a tap
		// would act on the old item.
		holder.ivPrimaryImage.setOnClickListener(null);
		holder.ivDeleteAttachment.setOnClickListener(null);
		// Each branch casts item.attachment to the class that goes with its type, so an item built
		// with a mismatched object fails here with a ClassCastException.
		switch (item.type) {
			case USER_IMAGE: {
				final UserPhoto userPhoto = (UserPhoto) item.attachment;
				// Overriding setResource swaps the plain bitmap for a RoundedBitmapDrawable whose
				// corner radius is the default_margin_4dp dimension in pixels; every other branch
				// repeats this same target.
				BitmapImageViewTarget userImageViewTarget = new BitmapImageViewTarget(holder.ivPrimaryImage) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable roundImage =
							RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
						roundImage.setCornerRadius(activity.getResources()
							.getDimensionPixelSize(R.dimen.default_margin_4dp));
						holder.ivPrimaryImage.setImageDrawable(roundImage);
					}
				};
				// The load is tied to the view's context and centre-cropped, and the placeholder
				// shows until the bitmap arrives.
				GlideApp.with(holder.ivPrimaryImage.getContext())
					.asBitmap()
					.load(userPhoto.getPhotoLocation())
					.centerCrop()
					.placeholder(R.drawable.placeholder_attach_photo)
					.into(userImageViewTarget);
				// Only the thumbnail, delete button and progress bar are meant to show; no branch
				// of this adapter ever makes the type icon or the text visible.
				holder.ivAttachmentTypeIcon.setVisibility(View.INVISIBLE);
				holder.tvContentText.setVisibility(View.INVISIBLE);
				holder.ivVideoPlayButton.setVisibility(View.INVISIBLE);
			}
			break;
			case USER_VIDEO: {
				UserVideoTrackList userVideoTrackList = (UserVideoTrackList) item.attachment;
				BitmapImageViewTarget userVideoImageViewTarget = new BitmapImageViewTarget(holder.ivPrimaryImage) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable roundImage =
							RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
						roundImage.setCornerRadius(activity.getResources()
							.getDimensionPixelSize(R.dimen.default_margin_4dp));
						holder.ivPrimaryImage.setImageDrawable(roundImage);
					}
				};
				GlideApp.with(holder.ivPrimaryImage.getContext())
					.asBitmap()
					.load(userVideoTrackList.getCoverLocation())
					.centerCrop()
					.placeholder(R.drawable.placeholder_attach_video)
					.into(userVideoImageViewTarget);
				holder.ivAttachmentTypeIcon.setVisibility(View.INVISIBLE);
				holder.tvContentText.setVisibility(View.INVISIBLE);
				// Video rows put the play button over the cover frame.
				holder.ivVideoPlayButton.setVisibility(View.VISIBLE);
			}
			break;
			case CAMERA_IMAGE: {
				Uri captureUri = (Uri) item.attachment;
				BitmapImageViewTarget cameraImageViewTarget = new BitmapImageViewTarget(holder.ivPrimaryImage) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable roundImage =
							RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
						roundImage.setCornerRadius(activity.getResources()
							.getDimensionPixelSize(R.dimen.default_margin_4dp));
						holder.ivPrimaryImage.setImageDrawable(roundImage);
					}
				};
				GlideApp.with(holder.ivPrimaryImage.getContext())
					.asBitmap()
					.load(captureUri)
					.centerCrop()
					.placeholder(R.drawable.placeholder_attach_photo)
					.into(cameraImageViewTarget);
				holder.ivAttachmentTypeIcon.setVisibility(View.INVISIBLE);
				holder.tvContentText.setVisibility(View.INVISIBLE);
				holder.ivVideoPlayButton.setVisibility(View.INVISIBLE);
				// A tap on a camera image asks the listener to upload it again, whatever the
				// item's current upload state.
				holder.ivPrimaryImage.setOnClickListener(v -> {
					if (listener != null) {
						listener.repeatUploadImageAttachment(item);
					}
				});
			}
			break;
			case DEVICE_IMAGE: {
				Uri imageUri = (Uri) item.attachment;
				BitmapImageViewTarget bitmapImageViewTarget = new BitmapImageViewTarget(holder.ivPrimaryImage) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable roundImage =
							RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
						roundImage.setCornerRadius(activity.getResources()
							.getDimensionPixelSize(R.dimen.default_margin_4dp));
						holder.ivPrimaryImage.setImageDrawable(roundImage);
					}
				};
				GlideApp.with(holder.ivPrimaryImage.getContext())
					.asBitmap()
					.load(imageUri)
					.centerCrop()
					.placeholder(R.drawable.placeholder_attach_photo)
					.into(bitmapImageViewTarget);
				holder.ivAttachmentTypeIcon.setVisibility(View.INVISIBLE);
				holder.tvContentText.setVisibility(View.INVISIBLE);
				holder.ivVideoPlayButton.setVisibility(View.INVISIBLE);
				holder.ivPrimaryImage.setOnClickListener(v -> {
					if (listener != null) {
						listener.repeatUploadImageAttachment(item);
					}
				});
			}
			break;
			case YOUTUBE_VIDEO: {
				YoutubeVideo youtubeVideo = (YoutubeVideo) item.attachment;
				BitmapImageViewTarget videoImageViewTarget = new BitmapImageViewTarget(holder.ivPrimaryImage) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable roundImage =
							RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
						roundImage.setCornerRadius(activity.getResources()
							.getDimensionPixelSize(R.dimen.default_margin_4dp));
						holder.ivPrimaryImage.setImageDrawable(roundImage);
					}
				};
				GlideApp.with(holder.ivPrimaryImage.getContext())
					.asBitmap()
					.load(youtubeVideo.getImgUrl())
					.centerCrop()
					.placeholder(R.drawable.placeholder_attach_video)
					.into(videoImageViewTarget);
				holder.ivAttachmentTypeIcon.setVisibility(View.INVISIBLE);
				holder.tvContentText.setVisibility(View.INVISIBLE);
				holder.ivVideoPlayButton.setVisibility(View.VISIBLE);
				// YouTube rows retry through the video callback instead of the image one.
				holder.ivPrimaryImage.setOnClickListener(v -> {
					if (listener != null) {
						listener.repeatUploadVideoAttachment(item);
					}
				});
			}
			break;
			case POST_CONTENT: {
				bindPostContent(holder, item);
			}
			break;
			default:
				break;
		}
		// The handler captures the item rather than its position, so it still removes the right
		// entry after earlier rows are deleted; removal matches by the item's id through equals.
		holder.ivDeleteAttachment.setOnClickListener(null);
		holder.ivDeleteAttachment.setOnClickListener(v -> {
			// The list is changed and redrawn before the listener is told, so the listener already
			// sees a data set without the item.
			getDataSet().remove(item);
			notifyDataSetChanged();
			if (listener != null) {
				listener.onRemoveAttachment(item);
			}
		});
		// An item not yet uploaded is dimmed to half opacity under a visible progress bar; once
		// uploadSuccess is set, full opacity returns and the bar hides.
		if (item.uploadSuccess) {
			holder.ivPrimaryImage.setAlpha(1.0f);
			holder.progressBar.setVisibility(View.INVISIBLE);
		}
		else {
			holder.ivPrimaryImage.setAlpha(0.5f);
			holder.progressBar.setVisibility(View.VISIBLE);
		}
		if (item.uploadFailed) {
		}
		// Determinate mode is forced so setProgress draws a filled amount, and the float is
		// truncated, e.g. progress 42.7 is drawn as 42.
		holder.progressBar.setIndeterminate(false);
		holder.progressBar.setIndeterminateDrawable(null);
		holder.progressBar.setProgress((int) item.progress);
	}

	/**
	 * Clearing first cancels any Glide load still running for the recycled view, so an earlier
	 * item's image cannot land on this row.
	 */
	private void bindPostContent(VH holder, PostAttachmentItem item) {
		GlideApp.with(holder.ivPrimaryImage).clear(holder.ivPrimaryImage);
		PostContent postContent = (PostContent) item.attachment;
		// The type id is upper-cased before matching, so lowercase ids match too; it must not be
		// null.
		switch (postContent.getTypeId().toUpperCase()) {
			case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B": {
				BitmapImageViewTarget userImageViewTarget = new BitmapImageViewTarget(holder.ivPrimaryImage) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable roundImage =
							RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
						roundImage.setCornerRadius(activity.getResources()
							.getDimensionPixelSize(R.dimen.default_margin_4dp));
						holder.ivPrimaryImage.setImageDrawable(roundImage);
					}
				};
				// This kind loads getAttachment() itself as the image and keeps the photo
				// placeholder when loading fails.
				GlideApp.with(holder.ivPrimaryImage.getContext())
					.asBitmap()
					.load(postContent.getAttachment())
					.centerCrop()
					.placeholder(R.drawable.placeholder_attach_photo)
					.error(R.drawable.placeholder_attach_photo)
					.into(userImageViewTarget);
				holder.ivAttachmentTypeIcon.setVisibility(View.INVISIBLE);
				holder.tvContentText.setVisibility(View.INVISIBLE);
				holder.ivVideoPlayButton.setVisibility(View.INVISIBLE);
			}
			break;
			case "B2E9935B-3CD2-4430-A7D8-D47378439F4A": {
				BitmapImageViewTarget contentVideoViewTarget = new BitmapImageViewTarget(holder.ivPrimaryImage) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable roundImage =
							RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
						roundImage.setCornerRadius(activity.getResources()
							.getDimensionPixelSize(R.dimen.default_margin_4dp));
						holder.ivPrimaryImage.setImageDrawable(roundImage);
					}
				};
				// This kind loads getAttachmentCover() rather than the attachment, with the video
				// placeholder and the play button.
				GlideApp.with(holder.ivPrimaryImage.getContext())
					.asBitmap()
					.load(postContent.getAttachmentCover())
					.centerCrop()
					.placeholder(R.drawable.placeholder_attach_video)
					.error(R.drawable.placeholder_attach_video)
					.into(contentVideoViewTarget);
				holder.ivAttachmentTypeIcon.setVisibility(View.INVISIBLE);
				holder.tvContentText.setVisibility(View.INVISIBLE);
				holder.ivVideoPlayButton.setVisibility(View.VISIBLE);
			}
			break;
			// Music (as a freshly picked USER_MUSIC item), this kind and any unknown one bind
			// nothing after the clear above, and keep the visibilities the holder last had.
			case "89A9FDCF-C4CE-4894-B53C-00C358060BD7":
			case "35D40AC9-D089-4A48-BEA5-98E88383BAC7":
			default:
				break;
		}
	}

	/**
	 * Appends to the end and redraws the whole list; the item's own upload flags decide how it
	 * looks on the next bind.
	 */
	public void attachItem(PostAttachmentItem item) {
		getDataSet().add(item);
		this.notifyDataSetChanged();
	}

	class VH<T> extends RecyclerViewBaseViewHolder<T> {
		@BindView(R.id.ivPrimaryImage) ImageView ivPrimaryImage;
		@BindView(R.id.ivAttachmentTypeIcon) ImageView ivAttachmentTypeIcon;
		@BindView(R.id.tvContentText) TextView tvContentText;
		@BindView(R.id.ivDeleteAttachment) ImageView ivDeleteAttachment;
		@BindView(R.id.ivVideoPlayButton) ImageView ivVideoPlayButton;
		@BindView(R.id.progressBar) ProgressBar progressBar;

		public VH(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Called from row taps on the UI thread; onRemoveAttachment arrives after the item has already
	 * left the adapter's list.
	 */
	public interface OnAttachmentListener {
		void onRemoveAttachment(PostAttachmentItem item);

		void repeatUploadImageAttachment(PostAttachmentItem item);

		void repeatUploadVideoAttachment(PostAttachmentItem item);
	}
}
