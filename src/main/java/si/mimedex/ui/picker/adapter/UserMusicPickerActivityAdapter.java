package si.mimedex.ui.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.mimedex.R;
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * The user's tracks (name and singer) with a check box per row. A tap toggles the track in
 * checkedItems, up to the limit given to the constructor. Picks survive setDataSet.
 */
public class UserMusicPickerActivityAdapter extends RecyclerViewBaseAdapter<UserMusicTrackList, UserMusicPickerActivityAdapter.VH> {

    /**
     * Picks by id, in the order they were made. Keyed by id because a reload brings new objects
     * for the same tracks.
     */
    private final LinkedHashMap<String, UserMusicTrackList> checkedItems = new LinkedHashMap<>();
    private final int maxPickedObjectsSize;

    public UserMusicPickerActivityAdapter(int maxObjects) {
        // With maxObjects 0 or below nothing can be picked: every attempt shows the limit toast.
        maxPickedObjectsSize = maxObjects;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_music_picker_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserMusicTrackList item, int position) {
        holder.tvSongName.setText(item.getName());
        holder.tvSinger.setText(item.getSinger());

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
     * Keeps the picks whose track is still in the new list, now pointing at the new objects, and
     * drops the others.
     */
    @Override
    public void setDataSet(List<UserMusicTrackList> list) {
        super.setDataSet(list);
        LinkedHashMap<String, UserMusicTrackList> kept = new LinkedHashMap<>();
        for (String id : checkedItems.keySet()) {
            for (UserMusicTrackList item : items) {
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
     * The picked tracks in the order they were picked, as a new list.
     */
    public ArrayList<UserMusicTrackList> getCheckedItems() {
        return new ArrayList<>(checkedItems.values());
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.tvSongName)
        TextView tvSongName;
        @BindView(R.id.tvSinger)
        TextView tvSinger;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
