/*
 * Binds an activity's chat input views into one panel that switches between the soft keyboard and
 * an emoji keyboard layout, and manages an optional attachment. The constructor looks up the
 * views, configures the text field, then builds the EmojiKeyboard around that field. One flag,
 * isEmojiKeyboardVisible, is shared by the toggle button, the soft-keyboard callbacks and the
 * back-press hook. The send icon is recomputed from the text, the attachment flag and an explicit
 * enable flag whenever one of them changes, and user actions leave through
 * InputPanelEventListener.
 */
package common.com.emojikeyboard.widget;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import common.com.emojikeyboard.R;
import common.com.emojikeyboard.layout.EmojiCompatActivity;
import common.com.emojikeyboard.layout.EmojiEditText;
import common.com.emojikeyboard.model.Sticker;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Class that manages all elements on input panel.
 */

public class InputPanel {

    private static final String TAG = InputPanel.class.getSimpleName();

    /**
     * True only between showEmojiKeyboard and the next hideEmojiKeyboard or back press; it picks
     * which branch the toggle button takes.
     */
    private Boolean isEmojiKeyboardVisible = false;

    private ImageView
            ivKeyboardAttachment,
            ivKeyboardToogle,
            ivKeyboardSend,
            ivAttachmentPreview,
            ivDeleteAttachment;

    private ProgressBar progressBar;
    private EmojiEditText mInput;
    private EmojiKeyboard mEmojiKeyboard;
    private EmojiCompatActivity mActivity;
    private ViewGroup viewGroupAttachment;
    private LinearLayout mCurtain;
    private InputPanelEventListener mListener;

    @Nullable
    private Object mAttachmentObject;

    /**
     * isAttachmentAdded and isSendEnabled are two of the three inputs to isSendingAllowed;
     * isAttachmentButtonVisible mirrors the attach button's visibility.
     */
    private boolean
            isAttachmentAdded = false,
            isSendEnabled = false,
            isAttachmentButtonVisible = true;

    /**
     * The call order matters: mInput is only assigned in setInputConfig, so building EmojiKeyboard
     * before it would hand it a null field.
     */
    public InputPanel(EmojiCompatActivity activity, InputPanelEventListener listener) {

        mActivity = activity;
        mListener = listener;

        initInputPanelPanel();
        setInputConfig();
        setOnBackPressed();

        // create emoji keyboard
        mEmojiKeyboard = new EmojiKeyboard(mActivity, mInput);
        // The lambda reads mListener when a sticker is tapped, so a listener set later through
        // setListener still receives the event.
        mEmojiKeyboard.setOnStickerClickListener(sticker -> mListener.onStickerClicked(sticker));

    }

    private void initInputPanelPanel() {
        ivKeyboardToogle = (ImageView) mActivity.findViewById(R.id.ivKeyboardToogle);
        ivKeyboardAttachment = (ImageView) mActivity.findViewById(R.id.ivKeyboardAttachment);
        ivKeyboardSend = (ImageView) mActivity.findViewById(R.id.ivKeyboardSend);
        ivDeleteAttachment = (ImageView) mActivity.findViewById(R.id.ivDeleteAttachment);
        ivKeyboardToogle.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_smile_kb_gray_24px));

        viewGroupAttachment = (ViewGroup) mActivity.findViewById(R.id.viewGroupAttachment);
        ivAttachmentPreview = (ImageView) mActivity.findViewById(R.id.ivAttachmentPreview);
        progressBar = (ProgressBar) mActivity.findViewById(R.id.progressBar);
        mCurtain = (LinearLayout) mActivity.findViewById(R.id.curtain);

        /*
         * OnClick logic
         */
        ivKeyboardToogle.setOnClickListener(v -> {
            // With the emoji layout up, the toggle flips the soft keyboard and its icon but leaves
            // the flag alone; the soft-keyboard display callback hides the emoji layout and clears
            // the flag.
            if (isEmojiKeyboardVisible) {
                closeCurtain();

                if (mInput.isSoftKeyboardVisible()) {
                    ivKeyboardToogle.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_keyboard_grey600_24dp));
                    mInput.hideSoftKeyboard();
                } else {
                    ivKeyboardToogle.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_smile_kb_gray_24px));
                    mInput.showSoftKeyboard();
                }
            } else {
                // Switch  keyboard icon
                ivKeyboardToogle.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_keyboard_grey600_24dp));
                closeCurtain();
                showEmojiKeyboard();
            }
        });

        ivKeyboardSend.setOnClickListener(v -> {
            if (mListener != null) {
                // A tap with nothing to send is ignored; after a send the send-related state is
                // reset so the panel starts empty.
                if (isSendingAllowed()) {
                    mListener.onSendClicked();

                    // Clear state
                    setSendButtonEnabled(false);
                    setAttachmentButtonVisible(true);
                    // clearAttachment also fires onAttachmentRemoved, so the listener hears a
                    // removal after each send too.
                    clearAttachment();
                    updateSendButtonState();
                }
            }
        });

        ivKeyboardAttachment.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAttachClicked();
            }
        });

        ivDeleteAttachment.setOnClickListener(v -> {
            clearAttachment();
        });
    }

    private void setInputConfig() {
        mInput = (EmojiEditText) mActivity.findViewById(R.id.emojiEditText);

        // Asks the keyboard not to offer suggestions for this field.
        mInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // This will call back when the keyboard gets shown/hidden
        mInput.addOnSoftKeyboardListener(new EmojiEditText.OnSoftKeyboardListener() {

            @Override
            public void onSoftKeyboardDisplay() {
                if (!isEmojiKeyboardVisible) {
                    // A single-thread scheduler runs a task once after 150 ms that posts to the
                    // main looper; shutting it down right after scheduling refuses new tasks while
                    // the delayed one still runs under the default policy.
                    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                    Runnable scrollRunnable = () -> {
                        Handler mainHandler = new Handler(mActivity.getMainLooper());
                        Runnable myRunnable = () -> {
                        };
                        mainHandler.post(myRunnable);
                    };
                    scheduler.schedule(scrollRunnable, 150, TimeUnit.MILLISECONDS);
                    scheduler.shutdown();
                }
                // Whenever the soft keyboard appears the emoji layout is hidden, so the two are
                // not shown together.
                closeCurtain();
                hideEmojiKeyboard(200);
            }

            @Override
            public void onSoftKeyboardHidden() {
                // Hides the emoji layout along with the soft keyboard only when the flag says it
                // is showing.
                if (isEmojiKeyboardVisible) {
                    closeCurtain();
                    hideEmojiKeyboard(200);
                }
            }

        });

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including setText calls, recomputes the send icon.
                updateSendButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnBackPressed() {
        // Returning true consumes the back press only when the emoji layout was open; false passes
        // it on to the activity.
        mActivity.setOnBackPressed(() -> {
            if (isEmojiKeyboardVisible) {
                isEmojiKeyboardVisible = false;
                hideEmojiKeyboard(0);
                return true;
            }
            return false;
        });
    }

    private void showEmojiKeyboard() {
        mInput.hideSoftKeyboard();
        isEmojiKeyboardVisible = true;
        mEmojiKeyboard.getEmojiKeyboardLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Restores the smile icon so the next toggle tap offers the emoji layout again; GONE also
     * frees the layout's space.
     */
    private void hideEmojiKeyboard(int delay) {
        ivKeyboardToogle.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_smile_kb_gray_24px));
        isEmojiKeyboardVisible = false;
        mEmojiKeyboard.getEmojiKeyboardLayout().setVisibility(View.GONE);
    }

    /**
     * Check logic for sending
     * */

    private boolean isSendingAllowed() {
        // Any one condition suffices: for example empty text, no attachment and
        // setSendButtonEnabled(true) still allows sending.
        return !mInput.getText().toString().equals("") || isAttachmentAdded || isSendEnabled;
    }

    private void updateSendButtonState() {
        if (isSendingAllowed()) {
            ivKeyboardSend.setImageDrawable(mActivity.getDrawable(R.drawable.ic_message_send_primary_28px));
        } else {
            ivKeyboardSend.setImageDrawable(mActivity.getDrawable(R.drawable.ic_message_send_gray_28px));
        }
    }

    private void showAttachmentPanel() {
        viewGroupAttachment.setVisibility(View.VISIBLE);
    }

    private void hideAttachmentPanel() {
        viewGroupAttachment.setVisibility(View.GONE);
        // Resets the preview so the next attachment starts from the placeholder rather than the
        // old image.
        ivAttachmentPreview.setImageDrawable(mActivity.getDrawable(R.drawable.attachment_file_placeholder));
    }

    private void openCurtain() {
        mCurtain.setVisibility(View.VISIBLE);
    }

    private void closeCurtain() {
        // INVISIBLE hides the curtain but keeps its layout space.
        mCurtain.setVisibility(View.INVISIBLE);
    }

    /*
    * PUBLIC API METHODS
    * */

    public <T> void addAttachment(final T attachment) {
        // Accepts any object type; the panel only stores it and shows the attachment view, without
        // notifying the listener.
        isAttachmentAdded = true;
        mAttachmentObject = attachment;

        showAttachmentPanel();
        updateSendButtonState();
    }

    public void clearAttachment() {
        isAttachmentAdded = false;
        mAttachmentObject = null;

        hideAttachmentPanel();
        updateSendButtonState();
        // The listener is called directly here, so one must be set before clearing, including the
        // clear after each send.
        mListener.onAttachmentRemoved();
    }

    public void setAttachmentUploadProgress(int progress) {
        progressBar.setProgress(progress);

        // Example: 40 shows the bar, 100 hides it, and 120 updates the value but leaves visibility
        // as it was.
        if (progress < 100) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setSendButtonEnabled(boolean enable) {
        // An explicit enable lets the panel send with no text and no attachment.
        isSendEnabled = enable;
        updateSendButtonState();
    }

    public void setAttachmentButtonVisible(boolean visible) {
        isAttachmentButtonVisible = visible;
        if (isAttachmentButtonVisible) {
            ivKeyboardAttachment.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout.
            ivKeyboardAttachment.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Setters and getters
     */
    public void setListener(InputPanelEventListener mListener) {
        // Also affects the sticker, send, attach and delete callbacks, since each reads this field
        // when it fires.
        this.mListener = mListener;
    }

    public String getText() {
        return mInput.getText().toString();
    }

    public void setText(String text) {
        // Fires the text watcher, so the send icon follows the new text.
        mInput.setText(text);
    }

    public void setStickers(ArrayList<Sticker> stickers) {
        mEmojiKeyboard.setStickers(stickers);
    }

    public ImageView getIvAttachmentPreview() {
        return ivAttachmentPreview;
    }
}
