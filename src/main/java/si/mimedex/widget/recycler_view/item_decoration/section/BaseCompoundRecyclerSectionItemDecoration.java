/*
 * Section decoration base whose subclass is its own SectionCallback. The header height and sticky
 * flag are passed up to the parent class.
 */
package si.mimedex.widget.recycler_view.item_decoration.section;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class BaseCompoundRecyclerSectionItemDecoration<ViewType extends View, DataType>
        extends BaseRecyclerSectionItemDecoration<ViewType, DataType>
        implements SectionCallback<DataType>
{
    protected BaseCompoundRecyclerSectionItemDecoration(
            int headerHeight,
            boolean sticky)
    {
        super(headerHeight, sticky);
    }

    @Override
    @NonNull
    protected final SectionCallback<DataType> onCreateSectionCallback() {
        // Returning this makes the subclass's isSection and getSectionHeaderContent the callback
        // that is used.
        return this;
    }
}
