package si.mimedex.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard. A null activity (a fragment no longer attached) is ignored.
 */
public class SoftKeyboardHelper {

    /**
     * Hides the keyboard of whatever view has the focus in the activity.
     */
    public static void hideKeyboard(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideFromWindow(activity, view);
    }

    /**
     * Hides the keyboard that the given field opened.
     */
    public static void hideKeyboard(@Nullable Activity activity, @Nullable EditText editText) {
        if (activity == null) {
            return;
        }
        if (editText == null) {
            hideKeyboard(activity);
        } else {
            hideFromWindow(activity, editText);
        }
    }

    private static void hideFromWindow(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
