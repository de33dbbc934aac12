/*
 * Callback that receives a clicked item together with its adapter position.
 */
package si.mimedex.widget.recycler_view.adapter;

public interface RecyclerViewBaseListener<T> {
    void onClick(
            T item,
            int position);
}
