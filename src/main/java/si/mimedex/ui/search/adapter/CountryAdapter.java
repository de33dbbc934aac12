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
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Catalog countries by name, narrowed by getFilter(): only names that contain the typed text,
 * ignoring case, are shown. The full list is kept, and the last filter text is applied again to
 * every new list. A tap hands the shown item to the listener set with setBaseListener.
 */
public class CountryAdapter extends RecyclerViewBaseAdapter<CatalogCountry, CountryAdapter.VH> implements Filterable {

    private static final String TAG = CountryAdapter.class.getSimpleName();

    @NonNull
    private List<CatalogCountry> mAllItems = new ArrayList<>();
    @NonNull
    private String mFilterText = "";
    private final Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String text = constraint == null ? "" : constraint.toString();
            List<CatalogCountry> filtered = filterByName(mAllItems, text);
            results.values = new Object[]{text, filtered};
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Object[] values = (Object[]) results.values;
            mFilterText = (String) values[0];
            CountryAdapter.super.setDataSet((List<CatalogCountry>) values[1]);
        }
    };

    public CountryAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Replaces the full list; what is shown is that list narrowed by the last filter text.
     */
    @Override
    public void setDataSet(List<CatalogCountry> list) {
        mAllItems = (list == null) ? new ArrayList<>() : list;
        super.setDataSet(filterByName(mAllItems, mFilterText));
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @NonNull
    private static List<CatalogCountry> filterByName(@NonNull List<CatalogCountry> all, @NonNull String text) {
        String query = text.trim().toLowerCase(Locale.getDefault());
        List<CatalogCountry> result = new ArrayList<>();
        for (CatalogCountry item : new ArrayList<>(all)) {
            String name = item.getName();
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
    public void onBindRecyclerViewHolder(VH holder, CatalogCountry item, int position) {
        holder.tvName.setText(item.getName());
        holder.itemView.setOnClickListener(v -> getBaseListener().onClick(item, holder.getAdapterPosition()));
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.tvName)
        TextView tvName;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
