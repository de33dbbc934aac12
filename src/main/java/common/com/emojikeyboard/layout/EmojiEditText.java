package common.com.emojikeyboard.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that knows whether the soft keyboard is shown for it, and tells its listeners when
 * that changes. The state follows showSoftKeyboard/hideSoftKeyboard at once, and follows changes
 * the user makes (tapping the field, the back key) as the window is laid out again.
 */
public class EmojiEditText extends AppCompatEditText {
    private static final String TAG = EmojiEditText.class.getSimpleName();

    /**
     * The visible part of the window must shrink by at least this much before the change is taken
     * for a soft keyboard, so status and navigation bar changes are not.
     */
    private static final int SOFT_KEYBOARD_MIN_HEIGHT_DP = 100;

    private final List<OnSoftKeyboardListener> mSoftKeyboardListeners = new ArrayList<>();
    private final Rect mVisibleFrame = new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = this::checkSoftKeyboard;

    private boolean isSoftKeyboardVisible = false;

    // Layout measurement: the tallest visible frame seen so far is taken as the window without a
    // keyboard. It is learnt again when the root width changes (rotation).
    private boolean isSoftKeyboardMeasuredVisible = false;
    private int mMaxVisibleHeight = 0;
    private int mRootWidth = -1;

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSoftKeyboardVisible() {
        return isSoftKeyboardVisible;
    }

    /**
     * Marks the keyboard hidden and notifies the listeners before this returns.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = getInputMethodManager();
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        setSoftKeyboardVisible(false);
    }

    /**
     * Focuses this field, then marks the keyboard shown and notifies the listeners before this
     * returns.
     */
    public void showSoftKeyboard() {
        requestFocus();
        InputMethodManager imm = getInputMethodManager();
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
        setSoftKeyboardVisible(true);
    }

    /**
     * Listeners are called in the order they were added, only when the state actually changes.
     */
    public void addOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        if (listener != null && !mSoftKeyboardListeners.contains(listener)) {
            mSoftKeyboardListeners.add(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * Back closes the soft keyboard before it reaches the activity; this catches it even where
     * the window is not resized.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && isSoftKeyboardVisible) {
            setSoftKeyboardVisible(false);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private void checkSoftKeyboard() {
        View root = getRootView();
        if (root == null) {
            return;
        }
        root.getWindowVisibleDisplayFrame(mVisibleFrame);
        int visibleHeight = mVisibleFrame.height();

        if (root.getWidth() != mRootWidth) {
            // New orientation: start learning again, without changing the state on this pass.
            mRootWidth = root.getWidth();
            mMaxVisibleHeight = visibleHeight;
            return;
        }
        if (visibleHeight > mMaxVisibleHeight) {
            mMaxVisibleHeight = visibleHeight;
        }

        int minHeight = (int) (SOFT_KEYBOARD_MIN_HEIGHT_DP * getResources().getDisplayMetrics().density);
        boolean measuredVisible = mMaxVisibleHeight - visibleHeight > minHeight;

        // Only a change in the measurement counts, so a layout pass that merely confirms an
        // earlier show/hide call does not notify again.
        if (measuredVisible != isSoftKeyboardMeasuredVisible) {
            isSoftKeyboardMeasuredVisible = measuredVisible;
            setSoftKeyboardVisible(measuredVisible);
        }
    }

    private void setSoftKeyboardVisible(boolean visible) {
        if (isSoftKeyboardVisible == visible) {
            return;
        }
        isSoftKeyboardVisible = visible;

        // A copy, so a listener may add another listener while being called.
        for (OnSoftKeyboardListener listener : new ArrayList<>(mSoftKeyboardListeners)) {
            if (visible) {
                listener.onSoftKeyboardDisplay();
            } else {
                listener.onSoftKeyboardHidden();
            }
        }
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Interface definition for callbacks to be invoked when the soft keyboard is shown or hidden.
     */
    public interface OnSoftKeyboardListener {

        void onSoftKeyboardDisplay();

        void onSoftKeyboardHidden();

    }
}
