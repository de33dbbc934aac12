package si.mimedex.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter for spinners. ArrayAdapter inflates the rows and fills textViewResId with the
 * item's toString(); subclasses then set the real text in bindView and bindDropDownView.
 */
public abstract class BaseSpinnerAdapter<T> extends ArrayAdapter<T> {

    /**
     * The same list object ArrayAdapter holds, so getValues() always shows what the spinner shows.
     */
    private final List<T> values;

    public BaseSpinnerAdapter(@NonNull Context context,
                              int layoutRes,
                              int textViewResId,
                              @NonNull List<T> values)
    {
        super(context, layoutRes, textViewResId, values);
        this.values = values;
    }

    @NonNull
    public abstract View bindView(View view, int position);

    public abstract View bindDropDownView(View view, int position);

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindDropDownView(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Returns null for a position outside the list, e.g. the -1 of a spinner with no selection.
     */
    @Nullable
    @Override
    public T getItem(int position) {
        return (position < 0 || position >= values.size()) ? null : values.get(position);
    }

    public List<T> getValues() {
        return values;
    }

    /**
     * Replaces the items, keeping their order, and refreshes the spinner. The given list is
     * copied, so the caller may keep using it.
     */
    public void setData(@Nullable List<T> data) {
        final List<T> copy = (data == null) ? new ArrayList<>() : new ArrayList<>(data);
        setNotifyOnChange(false);
        clear();
        addAll(copy);
        notifyDataSetChanged();
    }
}
