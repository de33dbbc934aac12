/*
 * Item decoration that adds a fixed right-side gap, in pixels, after list items. It can optionally
 * leave the gap off the last item.
 */
package si.mimedex.widget.recycler_view.item_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private final int horizontalSpaceLength;
    private final boolean addInLast;

    public HorizontalSpacingItemDecoration(final int horizontalSpaceLength) {
        this.horizontalSpaceLength = horizontalSpaceLength;
        // The one-argument form gives every item the gap, the last one included.
        this.addInLast = true;
    }

    public HorizontalSpacingItemDecoration(
            final int horizontalSpaceLength,
            final boolean addInLast)
    {
        this.horizontalSpaceLength = horizontalSpaceLength;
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
            outRect.right = horizontalSpaceLength;
        } else {
            // Only the item at the final adapter position is skipped. For example, five items with
            // length 8 give positions 0 to 3 a right offset of 8 and position 4 none.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.right = horizontalSpaceLength;
            }
        }
    }
}
