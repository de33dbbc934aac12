package si.mimedex.ui.music;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;
import si.mimedex.domain.music.MusicSong;
import si.mimedex.service.media.MusicService;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Songs with a play / stop button. Playing goes through the bound MusicService: a tap on a song
 * plays it (stopping any other), a tap on the playing song stops it. Until setMusicService is
 * called, taps do nothing.
 */
public class MusicListAdapter extends RecyclerViewBaseAdapter<MusicSong, MusicListAdapter.VH> {

    private static final String TAG = MusicListAdapter.class.getSimpleName();

    @Nullable
    private MusicService mMusicService;
    /**
     * The song started from this list, or null. Matched by id, so it survives a reload.
     */
    @Nullable
    private String mPlayingSongId;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public MusicListAdapter() {
    }

    public void setMusicService(@Nullable MusicService musicService) {
        mMusicService = musicService;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_music_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, MusicSong song, int position) {
        holder.tvSongName.setText(song.getName());
        holder.tvSinger.setText(song.getSinger());

        final boolean isPlaying = song.getId() != null && song.getId().equals(mPlayingSongId);
        holder.ivPlay.setImageResource(isPlaying
                ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);

        View.OnClickListener listener = v -> {
            if (mMusicService == null) {
                return;
            }
            // MusicService.play queues the song after whatever is loaded, so the player is reset
            // first to make the tapped song the one that plays.
            mMusicService.reset();
            if (isPlaying) {
                mPlayingSongId = null;
            } else {
                mPlayingSongId = song.getId();
                mMusicService.play(song, mp -> mMainHandler.post(() -> {
                    // Only the song that just ended clears the mark; a newer pick keeps its own.
                    if (song.getId() != null && song.getId().equals(mPlayingSongId)) {
                        mPlayingSongId = null;
                        notifyDataSetChanged();
                    }
                }));
            }
            notifyDataSetChanged();
        };
        holder.itemView.setOnClickListener(listener);
        holder.ivPlay.setOnClickListener(listener);
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.tvSongName)
        TextView tvSongName;
        @BindView(R.id.tvSinger)
        TextView tvSinger;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
