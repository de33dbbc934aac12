package si.mimedex.widget.recycler_view.item_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even spacing for a grid of spanCount columns: the same gap between columns and below every item,
 * with no gap at the outer left and right edges. Each column loses the same width, so the columns
 * stay equally wide.
 */
public class AlbumColumnsItemDecoration extends RecyclerView.ItemDecoration
{
    private final int spacing;
    private final int spanCount;

    public AlbumColumnsItemDecoration(
            final int spacing,
            final int spanCount)
    {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state)
    {
        int column;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // A staggered grid places items in the shortest column, so the column comes from the
            // layout params and not from the position.
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = params.isFullSpan() ? 0 : params.getSpanIndex();
        } else {
            int position = parent.getChildAdapterPosition(view);
            column = position == RecyclerView.NO_POSITION ? 0 : position % spanCount;
        }
        // With 3 columns and a spacing of 12, the columns get (0, 8), (4, 4) and (8, 0).
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
