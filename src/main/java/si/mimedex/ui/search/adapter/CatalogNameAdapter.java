/*
 * Keeps two lists: mAllItems, the full list last given to setDataSet, and the narrowed list passed
 * to the base adapter for display. Filtering runs through android.widget.Filter, so
 * performFiltering runs on a background thread and publishResults on the main thread.
 * publishResults stores the filter text and shows the result. Subclasses supply only nameOf, which
 * both matching and the row text use.
 */
package si.mimedex.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.mimedex.R;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Catalog entries by name, narrowed by getFilter(): only names that contain the typed text,
 * ignoring case, are shown. The full list is kept, and the last filter text is applied again to
 * every new list. A tap hands the shown item to the listener set with setBaseListener.
 */
public abstract class CatalogNameAdapter<T> extends RecyclerViewBaseAdapter<T, CatalogNameAdapter.VH> implements Filterable {

    @NonNull
    private List<T> mAllItems = new ArrayList<>();
    /**
     * Empty means no narrowing, so every item is shown until a filter text is published.
     */
    @NonNull
    private String mFilterText = "";
    private final Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String text = constraint == null ? "" : constraint.toString();
            // Remembers which full list was filtered, so publishResults can tell whether
            // setDataSet replaced it in the meantime.
            List<T> source = mAllItems;
            List<T> filtered = filterByName(source, text);
            results.values = new Object[]{text, filtered, source};
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Object[] values = (Object[]) results.values;
            mFilterText = (String) values[0];
            // A reference check. If setDataSet installed a new list while filtering ran, the
            // result belongs to the old list, so the new one is filtered again with the same text.
            // Example: "par" starts on list A and list B arrives, so B is filtered with "par".
            List<T> shown = values[2] == mAllItems
                    ? (List<T>) values[1]
                    : filterByName(mAllItems, mFilterText);
            // Calls the base setDataSet, not the override. The override would replace mAllItems
            // with this narrowed list and lose items that a shorter text should bring back.
            CatalogNameAdapter.super.setDataSet(shown);
        }
    };

    protected CatalogNameAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Replaces the full list; what is shown is that list narrowed by the last filter text.
     */
    @Override
    public void setDataSet(List<T> list) {
        mAllItems = (list == null) ? new ArrayList<>() : list;
        // Narrowing by the stored text keeps the typed filter in force when a new list arrives.
        super.setDataSet(filterByName(mAllItems, mFilterText));
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    protected abstract String nameOf(T item);

    @NonNull
    private List<T> filterByName(@NonNull List<T> all, @NonNull String text) {
        // Example: " Par " becomes "par", which matches "Paris" but not "Lyon". A blank text
        // passes every item, even one whose name is null.
        String query = text.trim().toLowerCase(Locale.getDefault());
        List<T> result = new ArrayList<>();
        for (T item : new ArrayList<>(all)) {
            String name = nameOf(item);
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(query))) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_people_by_param_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, T item, int position) {
        holder.tvName.setText(nameOf(item));
        // The position is within the shown, narrowed list, not within mAllItems.
        holder.itemView.setOnClickListener(v -> getBaseListener().onClick(item, holder.getAdapterPosition()));
    }

    class VH<V> extends RecyclerViewBaseViewHolder<V> {

        @BindView(R.id.tvName)
        TextView tvName;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
