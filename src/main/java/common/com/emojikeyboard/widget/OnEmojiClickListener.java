package common.com.emojikeyboard.widget;

import common.com.emojikeyboard.model.Emoji;

/**
 * Interface definition for a callback to be invoked when the emoji item is clicked.
 */
public interface OnEmojiClickListener {

    void onEmojiClicked(Emoji emoji);

}
