/*
 * Reports which adapter positions are sections and gives non-null header content for a position.
 */
package si.mimedex.widget.recycler_view.item_decoration.section;

import android.support.annotation.NonNull;

public interface SectionCallback<DataType>
{
    boolean isSection(int position);

    @NonNull
    DataType getSectionHeaderContent(int position);
}
