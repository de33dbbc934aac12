/*
 * Item decoration that adds a fixed bottom gap, in pixels, below list items. It can optionally
 * leave the gap off the last item.
 */
package si.mimedex.widget.recycler_view.item_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalSpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private final int verticalSpaceHeight;
    private final boolean addInLast;

    public VerticalSpacingItemDecoration(final int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
        // The one-argument form gives every item the gap, the last one included.
        this.addInLast = true;
    }

    public VerticalSpacingItemDecoration(
            final int verticalSpaceHeight,
            final boolean addInLast)
    {
        this.verticalSpaceHeight = verticalSpaceHeight;
        this.addInLast = addInLast;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state)
    {
        if(addInLast) {
            outRect.bottom = verticalSpaceHeight;
        } else {
            // Only the item at the final adapter position is skipped. For example, four items with
            // height 12 give positions 0 to 2 a bottom offset of 12 and position 3 none.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = verticalSpaceHeight;
            }
        }
    }
}
