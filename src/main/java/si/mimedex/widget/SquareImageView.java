/*
 * Lets the image view measure itself as usual, then replaces only the height with the measured
 * width, so the width the parent allows sets both sides.
 */
package si.mimedex.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height always equals its measured width, e.g. for grid cells.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // This runs after super so that the width already reflects the parent's spec and padding.
        // A 300-pixel-wide cell becomes 300 by 300, whatever the image's own shape or the height
        // spec.
        setMeasuredDimension(width, width);
    }
}
