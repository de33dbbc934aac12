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
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.widget.SquareImageView;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Grid of the user's videos (cover and name) with a check box per cell. A tap toggles the video in
 * checkedItems, up to the limit given to the constructor. Picks survive setDataSet.
 */
public class UserVideoPickerActivityAdapter extends RecyclerViewBaseAdapter<UserVideoTrackList, UserVideoPickerActivityAdapter.VH> {

    /**
     * Picks by id, in the order they were made. Keyed by id because a reload brings new objects
     * for the same videos.
     */
    private final LinkedHashMap<String, UserVideoTrackList> checkedItems = new LinkedHashMap<>();
    private final int maxPickedObjectsSize;

    public UserVideoPickerActivityAdapter(int maxObjects) {
        // With maxObjects 0 or below nothing can be picked: every attempt shows the limit toast.
        maxPickedObjectsSize = maxObjects;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_video_picker_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserVideoTrackList item, int position) {
        GlideApp.with(holder.ivImage.getContext())
                .load(item.getCoverLocation())
                .centerCrop()
                .placeholder(R.drawable.placeholder_video_miniature)
                .error(R.drawable.placeholder_video_miniature)
                .into(holder.ivImage);
        holder.tvVideoName.setText(item.getUserName());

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
     * Keeps the picks whose video is still in the new list, now pointing at the new objects, and
     * drops the others.
     */
    @Override
    public void setDataSet(List<UserVideoTrackList> list) {
        super.setDataSet(list);
        LinkedHashMap<String, UserVideoTrackList> kept = new LinkedHashMap<>();
        for (String id : checkedItems.keySet()) {
            for (UserVideoTrackList item : items) {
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
     * The picked videos in the order they were picked, as a new list.
     */
    public ArrayList<UserVideoTrackList> getCheckedItems() {
        return new ArrayList<>(checkedItems.values());
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivImage)
        SquareImageView ivImage;
        @BindView(R.id.tvVideoName)
        TextView tvVideoName;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
