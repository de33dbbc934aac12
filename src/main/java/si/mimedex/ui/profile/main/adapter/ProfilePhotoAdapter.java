/*
 * Binds ProfileNestedPhoto entries to single-image rows. Each bind starts a Glide load of the
 * photo location into the row's ImageView, using the context kept in mContext. It also puts a
 * click handler on that image, which passes the bound photo to the OnOpenProfilePhotoListener
 * given at construction.
 */
package si.mimedex.ui.profile.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.profile.ProfileNestedPhoto;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Horizontal strip of a profile's photo thumbnails. A tap hands the photo to
 * OnOpenProfilePhotoListener.
 */
public class ProfilePhotoAdapter extends RecyclerViewBaseAdapter<ProfileNestedPhoto, ProfilePhotoAdapter.VH> {

    private static final String TAG = ProfilePhotoAdapter.class.getSimpleName();

    @NonNull
    private Context mContext;
    @NonNull
    private OnOpenProfilePhotoListener mListener;

    public ProfilePhotoAdapter(@NonNull Context context, @NonNull OnOpenProfilePhotoListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public VH<ProfileNestedPhoto> onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_profile_photo_list_item, parent, false);
        return (new VH<>(view));
    }

    @Override
    public void onBindRecyclerViewHolder(ProfilePhotoAdapter.VH holder, ProfileNestedPhoto photo, int position) {
        // centerCrop fills the thumbnail and crops what overflows, and AUTOMATIC lets Glide choose
        // what to keep in its disk cache. A new load into the same ImageView replaces the one a
        // recycled row still had.
        GlideApp.with(mContext)
                .load(photo.getPhotoLocation())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .placeholder(R.drawable.placeholder_picture)
                .error(R.drawable.placeholder_picture)
                .into(holder.ivPhoto);
        // The handler sits on the image, not the whole row, and captures the photo object, so the
        // listener gets the bound entry whatever its later position.
        holder.ivPhoto.setOnClickListener(v -> mListener.onOpenProfilePhoto(photo));
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped thumbnail. It receives the photo object that was bound to that row.
     */
    public interface OnOpenProfilePhotoListener {
        void onOpenProfilePhoto(ProfileNestedPhoto profileNestedPhoto);
    }
}
