/*
 * Shows the user's videos as square cells with a cover and a caption. Picking goes through the
 * base class: idOf keys each pick, and bindCheckBox wires the cell's tap and check box.
 */
package si.mimedex.ui.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.widget.SquareImageView;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Grid of the user's videos (cover and name) to pick from, with a check box per cell.
 */
public class UserVideoPickerActivityAdapter extends UserMediaPickerAdapter<UserVideoTrackList, UserVideoPickerActivityAdapter.VH> {

    public UserVideoPickerActivityAdapter(int maxObjects) {
        super(maxObjects);
    }

    @Override
    protected String idOf(UserVideoTrackList item) {
        // Ids decide pick identity. A reloaded video with an id already picked stays picked,
        // pointing at the new object.
        return item.getId();
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_video_picker_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserVideoTrackList item, int position) {
        // The cover is cropped to fill the square cell. The video placeholder covers both loading
        // and a failed load.
        GlideApp.with(holder.ivImage.getContext())
                .load(item.getCoverLocation())
                .centerCrop()
                .placeholder(R.drawable.placeholder_video_miniature)
                .error(R.drawable.placeholder_video_miniature)
                .into(holder.ivImage);
        // The caption is filled from getUserName.
        holder.tvVideoName.setText(item.getUserName());

        // Rebinds the check box and click listener for this video, so recycled cells never toggle
        // a previous item.
        bindCheckBox(holder.itemView, holder.checkbox, item);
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
