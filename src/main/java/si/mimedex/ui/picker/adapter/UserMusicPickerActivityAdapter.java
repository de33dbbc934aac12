/*
 * Lists the user's tracks as name and singer rows. The base class handles picking, the pick limit
 * and keeping picks across reloads. It needs only idOf and a call to bindCheckBox from each bind.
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
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * The user's tracks (name and singer) to pick from, with a check box per row.
 */
public class UserMusicPickerActivityAdapter extends UserMediaPickerAdapter<UserMusicTrackList, UserMusicPickerActivityAdapter.VH> {

    public UserMusicPickerActivityAdapter(int maxObjects) {
        super(maxObjects);
    }

    /**
     * The key for picks. A reloaded track with the same id counts as the same pick, even as a new
     * object.
     */
    @Override
    protected String idOf(UserMusicTrackList item) {
        return item.getId();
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

        // Called on every bind. This resets the check box and replaces the row's click listener,
        // so a recycled row toggles the track it now shows.
        bindCheckBox(holder.itemView, holder.checkbox, item);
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
