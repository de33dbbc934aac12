package si.mimedex.ui.picker.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * The user's own photos, videos or tracks with a check box per item. A tap toggles the item in
 * checkedItems, up to the limit given to the constructor. The picks survive setDataSet, because
 * the screen re-sets the whole merged list after every page.
 */
public abstract class UserMediaPickerAdapter<T, VH extends RecyclerViewBaseViewHolder> extends RecyclerViewBaseAdapter<T, VH> {

    /**
     * Picks by id, in the order they were made. Keyed by id because a reload brings new objects
     * for the same items.
     */
    private final LinkedHashMap<String, T> checkedItems = new LinkedHashMap<>();
    private final int maxPickedObjectsSize;

    UserMediaPickerAdapter(int maxObjects) {
        // With maxObjects 0 or below nothing can be picked: every attempt shows the limit toast.
        maxPickedObjectsSize = maxObjects;
    }

    protected abstract String idOf(T item);

    /**
     * Shows on the check box whether the item is picked, and toggles it when the row is tapped.
     */
    void bindCheckBox(View row, CheckBox checkbox, T item) {
        checkbox.setChecked(checkedItems.containsKey(idOf(item)));
        row.setOnClickListener(v -> {
            if (checkedItems.remove(idOf(item)) != null) {
                checkbox.setChecked(false);
            } else if (checkedItems.size() < maxPickedObjectsSize) {
                checkedItems.put(idOf(item), item);
                checkbox.setChecked(true);
            } else {
                Toast.makeText(v.getContext(),
                        "You can pick only " + maxPickedObjectsSize + " items",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps the picks whose item is still in the new list, now pointing at the new objects, and
     * drops the others.
     */
    @Override
    public void setDataSet(List<T> list) {
        super.setDataSet(list);
        LinkedHashMap<String, T> kept = new LinkedHashMap<>();
        for (String id : checkedItems.keySet()) {
            for (T item : items) {
                if (Objects.equals(id, idOf(item))) {
                    kept.put(id, item);
                    break;
                }
            }
        }
        checkedItems.clear();
        checkedItems.putAll(kept);
    }

    /**
     * The picked items in the order they were picked, as a new list.
     */
    public ArrayList<T> getCheckedItems() {
        return new ArrayList<>(checkedItems.values());
    }
}
