/*
 * RecyclerView adapter for picking YouTube videos, with a cap on how many may be picked. Every
 * bound row shares the adapter's checkedItems list. Tapping a row's preview or info area, or
 * toggling its checkbox, adds or removes that row's video. The row's parent view mirrors whether
 * the video is picked through its selected and enabled states. Replacing the data set clears the
 * selection, and callers read the picks through getCheckedItems.
 */
package si.mimedex.ui.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.ui.youtube.YoutubeVideo;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class YoutubePickerActivityAdapter extends RecyclerViewBaseAdapter<YoutubeVideo, YoutubePickerActivityAdapter.VH> {

    /**
     * Picked videos in the order they were picked; membership is tested with YoutubeVideo's
     * equals.
     */
    private ArrayList<YoutubeVideo> checkedItems;
    /**
     * Upper bound on the size of checkedItems; with 0, nothing can be picked.
     */
    private int maxPickedObjectsSize = 0;

    public YoutubePickerActivityAdapter(int maxObjects) {
        checkedItems = new ArrayList<>();
        maxPickedObjectsSize = maxObjects;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_youtube_picker_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(YoutubePickerActivityAdapter.VH holder, YoutubeVideo item, int position) {
        // Holders are recycled, so listeners from an earlier binding are removed first; otherwise
        // the setChecked call below would run the old listener and add or remove the previous
        // item.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.rlVideoInfoContainer.setOnClickListener(null);
        holder.rlVideoPreviewContainer.setOnClickListener(null);

        boolean isWasChecked = checkedItems.contains(item);
        holder.checkbox.setChecked(isWasChecked);
        holder.parent.setSelected(isWasChecked);
        holder.parent.setEnabled(isWasChecked);
        // When the limit is reached, the box is unchecked again, which re-enters this listener
        // with isChecked false; the remove then finds nothing and the row is shown unpicked. For
        // example, with a limit of 3 and three picks, size 3 is not below 3, so checking a fourth
        // box is reverted and the toast shown.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
            if (isChecked) {
                if (checkedItems.size() < maxPickedObjectsSize) {
                    checkedItems.add(item);
                    holder.parent.setSelected(true);
                    holder.parent.setEnabled(true);
                } else {
                    holder.checkbox.setChecked(false);
                    Toast.makeText(holder.checkbox.getContext(),
                            "You can pick only " + maxPickedObjectsSize + " items",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                checkedItems.remove(item);
                holder.parent.setSelected(false);
                holder.parent.setEnabled(false);
            }
        };

        View.OnClickListener listener = v -> {
            // The checkbox listener is detached while the click updates the box, so setChecked
            // does not run checkedChangeListener and add or remove the item a second time; it is
            // reattached at the end.
            holder.checkbox.setOnCheckedChangeListener(null);
            if (checkedItems.contains(item)) {
                checkedItems.remove(item);
                holder.checkbox.setChecked(false);
                holder.parent.setSelected(false);
                holder.parent.setEnabled(false);
            } else {
                if (checkedItems.size() < maxPickedObjectsSize) {
                    checkedItems.add(item);
                    holder.checkbox.setChecked(true);
                    holder.parent.setSelected(true);
                    holder.parent.setEnabled(true);
                } else {
                    Toast.makeText(holder.checkbox.getContext(),
                            "You can pick only " + maxPickedObjectsSize + " items",
                            Toast.LENGTH_SHORT).show();
                }
            }
            holder.checkbox.setOnCheckedChangeListener(checkedChangeListener);
        };

        holder.rlVideoInfoContainer.setOnClickListener(listener);
        holder.rlVideoPreviewContainer.setOnClickListener(listener);

        holder.checkbox.setOnCheckedChangeListener(checkedChangeListener);

        holder.tvVideoName.setText(item.getName());
        holder.tvVideoDuration.setText(item.getDuration());
        GlideApp.with(holder.preview.getContext())
                .load(item.getImgUrl())
                .centerCrop()
                .into(holder.preview);
    }

    @Override
    public void setDataSet(List<YoutubeVideo> items) {
        super.setDataSet(items);
        // The picks belonged to the previous items, so a new data set starts with none.
        checkedItems.clear();
    }

    /**
     * Returns the adapter's own list, not a copy, so it reflects later picks.
     */
    public ArrayList<YoutubeVideo> getCheckedItems() {
        return checkedItems;
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.rlVideoPreviewContainer)
        RelativeLayout rlVideoPreviewContainer;
        @BindView(R.id.rlVideoInfoContainer)
        RelativeLayout rlVideoInfoContainer;
        @BindView(R.id.parent)
        RelativeLayout parent;
        @BindView(R.id.ivImage)
        ImageView preview;
        @BindView(R.id.tvVideoName)
        TextView tvVideoName;
        @BindView(R.id.tvVideoDuration)
        TextView tvVideoDuration;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
