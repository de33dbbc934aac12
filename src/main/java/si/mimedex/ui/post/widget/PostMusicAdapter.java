/*
 * A RecyclerView adapter whose rows are inflated from a music list item layout and left unbound.
 */
package si.mimedex.ui.post.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import si.mimedex.R;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Adapter over plain strings, one a song. Binding does nothing, so each row shows the inflated
 * layout unchanged: a music placeholder.
 */
public class PostMusicAdapter extends RecyclerViewBaseAdapter<String, PostMusicAdapter.VH> {
    @Override
    public PostMusicAdapter.VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, which
        // requires it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_post_music_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindRecyclerViewHolder(PostMusicAdapter.VH holder, String itemData, int position) {

    }

    /**
     * Casts the row's root to ImageView, so the item layout's root must be an ImageView or
     * creating a holder fails.
     */
    class VH<T> extends RecyclerViewBaseViewHolder<T> {
        ImageView ivImage;

        protected VH(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView;
        }
    }
}
