/*
 * Abstract ViewHolder base with protected fields for the item and the position a subclass binds.
 * Nothing here sets them.
 */
package si.mimedex.widget.recycler_view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerViewBaseViewHolder<T> extends RecyclerView.ViewHolder {
    public static final String TAG = RecyclerViewBaseViewHolder.class.getSimpleName();

    protected T item;
    protected int position;

    protected RecyclerViewBaseViewHolder(View itemView) {
        super(itemView);
    }
}
