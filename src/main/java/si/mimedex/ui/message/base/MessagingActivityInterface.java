/*
 * Defines everything the activity offers to the messaging screens by combining the delete-dialog
 * and adapter callbacks with message actions. These actions are selecting, forwarding, picking a
 * forward target, deleting, editing and copying messages, plus access to the list adapter.
 * Implementors must return a non-null adapter.
 */
package si.mimedex.ui.message.base;

import android.support.annotation.NonNull;

import java.util.List;

import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.ui.message.adapter.BaseMessageDialogActivityAdapter;

public interface MessagingActivityInterface extends DeleteMessageDialogCallback, MessagingActivityAdapterCallback {

    @NonNull
    BaseMessageDialogActivityAdapter getMessageAdapter();

    void selectMessage(MessageContentView messageView);

    /**
     * forwardMessages and showForwardMessagePicker both take the list of messages to forward, one
     * to send them and one to choose where they go.
     */
    void forwardMessages(List<MessageContentView> listMessageToForward);

    void showForwardMessagePicker(List<MessageContentView> listMessageToForward);

    void deleteMessage(List<MessageContentView> listMessageToDelete);

    void editMessage(MessageContentView messageView);

    /**
     * The varargs form allows copying one message or several in a single call.
     */
    void copyMessage(MessageContentView... messageViews);

    /**
     * The methods from here down repeat the inherited callback signatures unchanged, so they add
     * no new requirements for implementors.
     */
    @Override
    void onDeleteAccept(boolean forAll);

    @Override
    void onDeleteCancel();

    @Override
    void onShowOwnMessageOptionDialog(final MessageContentView messageView);

    @Override
    void onShowIncomingMessageOptionDialog(final MessageContentView messageView);

    @Override
    void openImage(final String imageUrl);

    @Override
    void openPost(final String postUrl);

    @Override
    void onSelectModeStateChange(boolean isSelecting);

    @Override
    void onTryToResendMessage(final MessageContentView messageView);
}
