/*
 * Shows a list of UserPhoto items as square thumbnails with rounded corners and reports a tap on
 * one through OnUserPhotoActionListener. Item views are SquareImageViews built in code. Binding
 * loads each photo's location with Glide as a center-cropped bitmap and rounds it in a custom
 * target. It then sets a click listener that hands the bound item to the callback.
 */
package si.mimedex.ui.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.widget.SquareImageView;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class UserPhotoAdapter extends RecyclerViewBaseAdapter<UserPhoto, UserPhotoAdapter.VH> {
    private Context mContext;
    /**
     * Receives photo taps. The click handler calls it without a null check, so the constructor
     * requires a non-null listener.
     */
    private OnUserPhotoActionListener mCallback;

    public UserPhotoAdapter(@NonNull Context context, @NonNull OnUserPhotoActionListener listener) {
        super(context);
        this.mContext = context;
        this.mCallback = listener;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        SquareImageView squareImageView = new SquareImageView(parent.getContext());
        // The SquareImageView is the whole item view; VH casts it back from itemView.
        return new VH(squareImageView);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserPhoto item, int position) {
        // The custom target rounds the loaded bitmap before display. Its corner radius is the
        // default_margin_2dp dimension in pixels.
        BitmapImageViewTarget userVideoImageViewTarget = new BitmapImageViewTarget(holder.imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage =
                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                roundImage.setCornerRadius(mContext.getResources().getDimensionPixelSize(R.dimen.default_margin_2dp));
                holder.imageView.setImageDrawable(roundImage);
            }
        };

        // The bitmap request matches the Bitmap target above. placeholder_picture shows both while
        // loading and when the load fails.
        GlideApp.with(mContext)
            .asBitmap()
            .load(item.getPhotoLocation())
            .centerCrop()
            .placeholder(R.drawable.placeholder_picture)
            .error(R.drawable.placeholder_picture)
            .into(userVideoImageViewTarget);

        // Set on every bind so a recycled view reports the item it now shows, not the one it held
        // before.
        holder.imageView.setOnClickListener(v -> mCallback.onOpenUserPhoto(item));
    }

    class VH extends RecyclerViewBaseViewHolder<UserPhoto> {
        public SquareImageView imageView;

        protected VH(View itemView) {
            super(itemView);
            // Relies on onCreateRecyclerViewHolder passing the SquareImageView itself as the item
            // view.
            imageView = (SquareImageView) itemView;
        }
    }

    /**
     * Lets the hosting screen open a single photo when its thumbnail is tapped.
     */
    public interface OnUserPhotoActionListener {
        void onOpenUserPhoto(UserPhoto photo);
    }
}
