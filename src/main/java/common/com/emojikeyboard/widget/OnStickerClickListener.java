package common.com.emojikeyboard.widget;

import common.com.emojikeyboard.model.Sticker;

/**
 * Interface definition for a callback to be invoked when the sticker item is clicked.
 */
public interface OnStickerClickListener {

    /**
     * InputPanel forwards these clicks to InputPanelEventListener.onStickerClicked.
     */
    void onStickerClicked(Sticker sticker);

}
