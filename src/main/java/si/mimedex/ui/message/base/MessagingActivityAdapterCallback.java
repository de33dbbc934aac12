/*
 * Carries actions from the message list adapter to its activity: option dialogs for own or
 * incoming messages, opening images or posts, selection mode changes and resend attempts.
 */
package si.mimedex.ui.message.base;

import si.mimedex.domain.message.view.MessageContentView;

public interface MessagingActivityAdapterCallback {

    void onShowOwnMessageOptionDialog(final MessageContentView messageView);

    void onShowIncomingMessageOptionDialog(final MessageContentView messageView);

    void openImage(final String imageUrl);

    void openPost(final String postUrl);

    void onSelectModeStateChange(boolean isSelecting);

    void onTryToResendMessage(final MessageContentView messageView);
}
