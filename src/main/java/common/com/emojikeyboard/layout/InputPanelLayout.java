/*
 * A LinearLayout that fills itself with the input_panel layout from every constructor, so the
 * panel's children exist however the view is created, from code or from XML.
 */
package common.com.emojikeyboard.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import common.com.emojikeyboard.R;

public class InputPanelLayout extends LinearLayout {
    private static final String TAG = InputPanelLayout.class.getSimpleName();

    public InputPanelLayout(Context context) {
        super(context);
        init(context);
    }

    public InputPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InputPanelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, the exception is thrown and caught at once, only printing a stack
        // trace; the view stays empty and no error reaches the caller.
        if (inflater == null) {
            try {
                throw new Exception("Can not resolve " + LayoutInflater.class.getName() + " from context");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // attachToRoot true adds the inflated views as children of this layout rather than
            // returning a separate tree.
            inflater.inflate(R.layout.input_panel, this, true);
        }
    }
}
