package si.mimedex.widget.recycler_view.item_decoration.section;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Leaves headerHeight pixels above every item that opens a section and draws a header there. The
 * header layout is inflated once and reused for every header drawn. When sticky, the header of the
 * topmost visible item's section stays pinned to the top of the list until the next section's
 * header pushes it up.
 */
public abstract class BaseRecyclerSectionItemDecoration<ViewType extends View, DataType>
        extends RecyclerView.ItemDecoration
{
    private final int headerHeight;
    private final boolean sticky;

    /**
     * Created on first use rather than in the constructor: subclasses that are their own callback
     * set up their data only after the super constructor returns.
     */
    private SectionCallback<DataType> sectionCallback;

    private View headerLayout;
    private ViewType headerView;

    protected BaseRecyclerSectionItemDecoration(
            int headerHeight,
            boolean sticky)
    {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
    }

    @NonNull
    protected abstract SectionCallback<DataType> onCreateSectionCallback();

    /**
     * Inflates the header layout. It is measured to the list's width and headerHeight.
     */
    protected abstract View onInflateHeaderLayout(RecyclerView parent);

    /**
     * Returns the view inside the header layout that onBindView fills.
     */
    protected abstract ViewType onViewCreated(View headerLayout);

    protected abstract void onBindView(ViewType headerView, @NonNull DataType data);

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && getSectionCallback().isSection(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(
            Canvas c,
            RecyclerView parent,
            RecyclerView.State state)
    {
        super.onDrawOver(c, parent, state);

        final int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }

        if (headerLayout == null) {
            headerLayout = onInflateHeaderLayout(parent);
            headerView = onViewCreated(headerLayout);
        }

        final SectionCallback<DataType> callback = getSectionCallback();
        final int left = parent.getPaddingLeft();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            final int childTop = child.getTop() + Math.round(child.getTranslationY());

            if (sticky && i == 0) {
                // The first visible item's section header stays at the top. When the next item
                // opens a new section, its header pushes this one up instead of overlapping it.
                int top = Math.max(parent.getPaddingTop(), childTop - headerHeight);
                if (i + 1 < childCount) {
                    final View next = parent.getChildAt(i + 1);
                    final int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && callback.isSection(nextPosition)) {
                        final int nextHeaderTop = next.getTop() + Math.round(next.getTranslationY()) - headerHeight;
                        top = Math.min(top, nextHeaderTop - headerHeight);
                    }
                }
                drawHeader(c, parent, callback.getSectionHeaderContent(position), left, top);
            } else if (callback.isSection(position)) {
                drawHeader(c, parent, callback.getSectionHeaderContent(position), left, childTop - headerHeight);
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, @NonNull DataType content, int left, int top) {
        onBindView(headerView, content);
        // Laid out after every bind, because the new content can change the inner layout, and
        // the list's width can change between draws (e.g. after a rotation).
        layoutHeader(parent);

        c.save();
        c.translate(left, top);
        headerLayout.draw(c);
        c.restore();
    }

    private void layoutHeader(RecyclerView parent) {
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(getHeaderWidth(parent), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        headerLayout.measure(widthSpec, heightSpec);
        headerLayout.layout(0, 0, headerLayout.getMeasuredWidth(), headerLayout.getMeasuredHeight());
    }

    private static int getHeaderWidth(ViewGroup parent) {
        return Math.max(0, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight());
    }

    @NonNull
    private SectionCallback<DataType> getSectionCallback() {
        if (sectionCallback == null) {
            sectionCallback = onCreateSectionCallback();
        }
        return sectionCallback;
    }
}
