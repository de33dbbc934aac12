/*
 * Base RecyclerView adapter holding an item list, a click listener and an optional Context.
 * Subclasses implement onCreateRecyclerViewHolder and onBindRecyclerViewHolder. The final
 * onCreateViewHolder and onBindViewHolder forward to them, and binding looks up the item at the
 * bound position first. setDataSet and clearDataSet change the list and then refresh the whole
 * view.
 */
package si.mimedex.widget.recycler_view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBaseAdapter<T, VH extends RecyclerViewBaseViewHolder>
        extends RecyclerView.Adapter<VH>
{
    @NonNull
    private RecyclerViewBaseListener<T> listener = (item, position) -> {};
    protected List<T> items = new ArrayList<>();
    @Nullable
    private Context mContext;

    public RecyclerViewBaseAdapter() {}

    public RecyclerViewBaseAdapter(@NonNull Context context) {
        this();
        mContext = context;
    }

    public abstract VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final VH onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType)
    {
        VH vh = onCreateRecyclerViewHolder(parent, viewType);
        return vh;
    }

    public abstract void onBindRecyclerViewHolder(VH holder, T item, int position);

    @Override
    public final void onBindViewHolder(
            @NonNull VH holder,
            int position)
    {
        if (items != null) {
            // RecyclerView passes a position below getItemCount, which reads this same list.
            T item = items.get(position);
            onBindRecyclerViewHolder(holder, item, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setDataSet(List<T> list) {
        // A null list becomes a new empty one. Otherwise the given list itself is stored, so
        // clearDataSet later empties the caller's list too.
        items = list == null ? new ArrayList<>() : list;

        notifyDataSetChanged();
    }

    public void clearDataSet() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setBaseListener(@NonNull RecyclerViewBaseListener<T> listener) {
        this.listener = listener;
    }

    @NonNull
    public RecyclerViewBaseListener<T> getBaseListener() {
        return listener;
    }

    public List<T> getDataSet()
    {
        return items;
    }

    public int getItemPosition(T item)
    {
        // Gives the first index of an equal item, or NO_POSITION (-1) when there is none.
        return getDataSet().contains(item) ? getDataSet().indexOf(item) : RecyclerView.NO_POSITION;
    }

    @Nullable
    public T getLastItem() {
        final int size = items.size();
        return size == 0 ? null : items.get(size - 1);
    }

    @Nullable
    public Context getContext() {
        return mContext;
    }
}
