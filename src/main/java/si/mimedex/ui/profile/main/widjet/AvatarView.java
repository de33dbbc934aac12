package si.mimedex.ui.profile.main.widjet;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The large profile photo at the top of a profile screen. Unless the layout gives it an exact
 * height, it is as tall as it is wide (within the height its parent allows), so the photo keeps a
 * square frame on every screen width.
 */
public class AvatarView extends AppCompatImageView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            final int width = getMeasuredWidth();
            final int height = (heightMode == MeasureSpec.AT_MOST)
                    ? Math.min(width, MeasureSpec.getSize(heightMeasureSpec))
                    : width;
            setMeasuredDimension(width, height);
        }
    }
}
