/*
 * Callbacks the input panel fires for sticker taps, attach and send taps, and attachment removal.
 */
package common.com.emojikeyboard.widget;

import common.com.emojikeyboard.model.Sticker;

/**
 * Listener for input panel events
 */

public interface InputPanelEventListener {

    void onStickerClicked(Sticker sticker);

    void onAttachClicked();

    void onSendClicked();

    void onAttachmentRemoved();
}
