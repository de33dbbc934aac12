/*
 * Adapts a list of UserMusicPlayList items for a RecyclerView. Each new row is inflated from
 * activity_profile_music_list_item and wrapped in a VH. The VH constructor has ButterKnife fill
 * the cover, play icon, tvPlaylistName, tvPlaylistCount and tvPlaylistCreated views through
 * ProfileMusicAdapter$VH_ViewBinding.
 */
package si.mimedex.ui.profile.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;
import si.mimedex.domain.music.UserMusicPlayList;
import si.mimedex.domain.video.Video;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class ProfileMusicAdapter extends RecyclerViewBaseAdapter<UserMusicPlayList, ProfileMusicAdapter.VH> {

    @Override
    public VH<Video> onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching it to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_profile_music_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserMusicPlayList item, int position) {

    }

    /**
     * As a non-static inner class, each holder keeps a reference to its enclosing adapter.
     */
    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivCover)
        ImageView ivCover;

        @BindView(R.id.ivPlayIcon)
        ImageView ivPlayIcon;

        @BindView(R.id.tvPlaylistName)
        TextView tvPlaylistName;

        @BindView(R.id.tvPlaylistCount)
        TextView tvPlaylistCount;

        @BindView(R.id.tvPlaylistCreated)
        TextView tvPlaylistCreated;

        protected VH(View itemView) {
            super(itemView);
            // ButterKnife finds the binding class named after this holder and assigns the
            // annotated fields. It fails if any of the five ids is missing from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
