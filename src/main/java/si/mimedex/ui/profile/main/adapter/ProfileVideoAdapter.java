/*
 * Shows a profile's videos in a list, one inflated row per video with a cover image and a name.
 * Each holder's views are bound through ButterKnife when the holder is made, and are then filled
 * on every bind.
 */
package si.mimedex.ui.profile.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.profile.ProfileNestedVideo;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class ProfileVideoAdapter extends RecyclerViewBaseAdapter<ProfileNestedVideo, ProfileVideoAdapter.VH> {

    private static final String TAG = ProfileVideoAdapter.class.getSimpleName();

    @NonNull
    private Context mContext;

    public ProfileVideoAdapter(@NonNull Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public VH<ProfileNestedVideo> onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_profile_video_list_item, parent, false);
        return (new VH<>(view));
    }

    @Override
    public void onBindRecyclerViewHolder(ProfileVideoAdapter.VH holder, ProfileNestedVideo video, int position) {
        // The cover shows the video placeholder both while loading and on error, and Glide picks
        // the disk cache strategy.
        GlideApp.with(mContext)
                .load(video.getVideoCover())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.placeholder_video_miniature)
                .error(R.drawable.placeholder_video_miniature)
                .into(holder.ivPreview);
        // The name comes from the first tracklist entry's user name. With no entries it is set to
        // an empty string, so a recycled row drops the previous name.
        if (video.getUserVideoTracklist().size() > 0) {
            holder.tvVideoName.setText(video.getUserVideoTracklist().get(0).getUserName());
        }
        else {
            holder.tvVideoName.setText("");
        }
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivPreview)
        ImageView ivPreview;

        @BindView(R.id.ivPlayIcon)
        ImageView ivPlayIcon;

        @BindView(R.id.tvVideoName)
        TextView tvVideoName;

        protected VH(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three fields through ProfileVideoAdapter$VH_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
