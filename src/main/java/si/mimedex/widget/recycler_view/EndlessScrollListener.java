package si.mimedex.widget.recycler_view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when the list is scrolled close to its end, and reports when a vertical
 * list reaches its top. Subclasses override onLoadMore, onScrolledToTop or both.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = EndlessScrollListener.class.getSimpleName();

    /**
     * Items left below the last visible one when the next page is asked for. Grids multiply it by
     * their span count, so the margin is about the same number of rows.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final RecyclerView.LayoutManager mLayoutManager;
    private final int mVisibleThreshold;

    private int mCurrentPage = 0;
    private int mPreviousTotalItemCount = 0;
    /**
     * True while a page is awaited. It starts true, because the first page is loaded by the
     * screen itself, and turns false once the item count grows.
     */
    private boolean mLoading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mVisibleThreshold = VISIBLE_THRESHOLD;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mVisibleThreshold = VISIBLE_THRESHOLD * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0 && isVertical() && !recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        }

        final int totalItemCount = mLayoutManager.getItemCount();
        final int lastVisibleItemPosition = getLastVisibleItemPosition();

        // Fewer items than before means the list was cleared or replaced: start counting pages
        // again.
        if (totalItemCount < mPreviousTotalItemCount) {
            mCurrentPage = 0;
            mPreviousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                mLoading = true;
            }
        }

        // The awaited page has arrived once the count grows.
        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
        }

        // A page that brings no new items leaves mLoading true, so an exhausted list is not asked
        // again until its size changes.
        if (!mLoading && lastVisibleItemPosition + mVisibleThreshold > totalItemCount) {
            mCurrentPage++;
            mLoading = true;
            onLoadMore(mCurrentPage, totalItemCount);
        }
    }

    /**
     * Called when the next page is wanted.
     *
     * @param page            number of pages asked for so far, starting at 1
     * @param totalItemsCount items the layout manager holds now, i.e. the offset of the next page
     */
    public void onLoadMore(int page, int totalItemsCount) {
    }

    /**
     * Called when a vertical list is scrolled up and cannot scroll up any further.
     */
    protected void onScrolledToTop() {
    }

    private boolean isVertical() {
        if (mLayoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mLayoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        return ((StaggeredGridLayoutManager) mLayoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
    }

    private int getLastVisibleItemPosition() {
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Each span has its own last item; the largest one counts.
            int[] lastPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : lastPositions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
    }
}
