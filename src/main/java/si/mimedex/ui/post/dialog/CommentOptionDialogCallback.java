package si.mimedex.ui.post.dialog;

import java.io.Serializable;

/**
 * Interface for comment context menu dialog.
 *
 */
public interface CommentOptionDialogCallback extends Serializable {
    /**
     * Extends Serializable so it can travel in a dialog's argument Bundle.
     */
    void onCopyComment();

    void onEditComment();

    void onDeleteComment();

    void onComplaintComment();
}
