package si.mimedex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off. Pages still change through setCurrentItem, e.g.
 * from tabs or buttons.
 */
public class CustomViewPagerH extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPagerH(Context context) {
        super(context);
    }

    public CustomViewPagerH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With false, touches go to the pages' own views and never turn into a page swipe.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
