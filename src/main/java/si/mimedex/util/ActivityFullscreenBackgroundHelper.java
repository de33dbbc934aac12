package si.mimedex.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar looks of the app's screens. Call from onCreate, after setContentView.
 */
public class ActivityFullscreenBackgroundHelper {

    /**
     * Makes the status bar transparent over a window background that runs from the theme's
     * colorPrimaryDark (top) to colorPrimary (bottom), so the bar blends into the screen's header.
     */
    public static void setStatusBarGradiant(Activity activity) {
        Window window = activity.getWindow();
        int startColor = resolveThemeColor(activity, android.support.v7.appcompat.R.attr.colorPrimaryDark);
        int endColor = resolveThemeColor(activity, android.support.v7.appcompat.R.attr.colorPrimary);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor});

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawable(background);
    }

    /**
     * Black status bar with light icons, for the full-screen photo viewers.
     */
    public static void setStatusBarDark(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Black when the theme does not set the attribute.
     */
    private static int resolveThemeColor(Activity activity, int attr) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.BLACK;
    }
}
