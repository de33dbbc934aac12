package si.mimedex.ui.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.widget.SquareImageView;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Photo grid with a check box per cell. A tap toggles the photo in checkedItems, up to the limit
 * given to the constructor. The picks survive setDataSet, because the screen re-sets the whole
 * merged list after every page.
 */
public class UserPhotoPickerActivityAdapter extends RecyclerViewBaseAdapter<UserPhoto, UserPhotoPickerActivityAdapter.VH> {

    /**
     * Picks by id, in the order they were made. Keyed by id because a reload brings new objects
     * for the same photos.
     */
    private final LinkedHashMap<String, UserPhoto> checkedItems = new LinkedHashMap<>();
    private final int maxPickedObjectsSize;

    public UserPhotoPickerActivityAdapter(int maxObjects) {
        // With maxObjects 0 or below nothing can be picked: every attempt shows the limit toast.
        maxPickedObjectsSize = maxObjects;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_photo_picker_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserPhoto item, int position) {
        GlideApp.with(holder.ivImage.getContext())
                .load(item.getPhotoLocation())
                .centerCrop()
                .placeholder(R.drawable.placeholder_picture)
                .error(R.drawable.placeholder_picture)
                .into(holder.ivImage);

        holder.checkbox.setChecked(checkedItems.containsKey(item.getId()));
        holder.itemView.setOnClickListener(v -> {
            if (checkedItems.remove(item.getId()) != null) {
                holder.checkbox.setChecked(false);
            } else if (checkedItems.size() < maxPickedObjectsSize) {
                checkedItems.put(item.getId(), item);
                holder.checkbox.setChecked(true);
            } else {
                Toast.makeText(v.getContext(),
                        "You can pick only " + maxPickedObjectsSize + " items",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps the picks whose photo is still in the new list, now pointing at the new objects, and
     * drops the others.
     */
    @Override
    public void setDataSet(List<UserPhoto> list) {
        super.setDataSet(list);
        LinkedHashMap<String, UserPhoto> kept = new LinkedHashMap<>();
        for (String id : checkedItems.keySet()) {
            for (UserPhoto item : items) {
                if (Objects.equals(id, item.getId())) {
                    kept.put(id, item);
                    break;
                }
            }
        }
        checkedItems.clear();
        checkedItems.putAll(kept);
    }

    /**
     * The picked photos in the order they were picked, as a new list.
     */
    public ArrayList<UserPhoto> getCheckedItems() {
        return new ArrayList<>(checkedItems.values());
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivImage)
        SquareImageView ivImage;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
