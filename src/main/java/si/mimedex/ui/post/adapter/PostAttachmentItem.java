/*
 * Holds one attachment of a post being written: its kind, the object that kind calls for, and its
 * upload state, which the adapter reads when drawing the item's row.
 */
package si.mimedex.ui.post.adapter;

import java.util.UUID;

public class PostAttachmentItem {

	private String id;
	public Type type;
	public Object attachment;
	public boolean uploadSuccess;
	public boolean uploadFailed;
	public float progress;

	public PostAttachmentItem(Type type, Object attachment) {
		// A fresh random id per instance makes each item unequal to every other, even with the
		// same attachment, so list removal finds only this one.
		this.id = UUID.randomUUID().toString();
		this.uploadSuccess = false;
		this.uploadFailed = false;
		this.progress = 0;
		this.type = type;
		this.attachment = attachment;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PostAttachmentItem that = (PostAttachmentItem) o;
		// Only the id counts; type, attachment and upload fields are ignored.
		return id != null ? id.equals(that.id) : that.id == null;
	}

	@Override
	public String toString() {
		return "PostAttachmentItem{" +
			"type=" + type +
			", attachment=" + attachment +
			", uploadSuccess=" + uploadSuccess +
			", uploadFailed=" + uploadFailed +
			", progress=" + progress +
			'}';
	}

	/**
	 * The adapter draws six of these kinds; TEXT, USER_MUSIC and DOCUMENT fall to its default
	 * branch.
	 */
	public enum Type {
		TEXT,
		USER_IMAGE,
		USER_VIDEO,
		USER_MUSIC,
		CAMERA_IMAGE,
		DEVICE_IMAGE,
		YOUTUBE_VIDEO,
		DOCUMENT,
		POST_CONTENT
	}
}
