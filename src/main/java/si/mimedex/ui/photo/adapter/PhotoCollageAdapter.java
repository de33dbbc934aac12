/*
 * Shows a list of Photo items as square, center-cropped thumbnails with rounded corners;
 * UserPhotoAlbumAdapter uses it for the collage grid inside a default album card. Each row view is
 * a SquareImageView built in code, with no layout inflated. Binding loads the photo's location
 * with Glide as a bitmap, and a custom target wraps the result in a RoundedBitmapDrawable before
 * it is shown.
 */
package si.mimedex.ui.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.photo.Photo;
import si.mimedex.widget.SquareImageView;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class PhotoCollageAdapter extends RecyclerViewBaseAdapter<Photo, PhotoCollageAdapter.VH> {
    private static final String TAG = PhotoCollageAdapter.class.getSimpleName();

    /**
     * Used for resources and as the Glide request scope in onBindRecyclerViewHolder.
     */
    private Context mContext;

    public PhotoCollageAdapter(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // This view must stay the item's root view, because VH casts its item view back to
        // SquareImageView.
        SquareImageView squareImageView = new SquareImageView(parent.getContext());
        squareImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new VH(squareImageView);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, Photo item, int position) {
        // Replaces the target's default bitmap handling so the bitmap is rounded before display.
        // The corner radius is the default_margin_2dp dimension, converted to pixels.
        BitmapImageViewTarget userVideoImageViewTarget = new BitmapImageViewTarget(holder.imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage =
                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                roundImage.setCornerRadius(mContext.getResources().getDimensionPixelSize(R.dimen.default_margin_2dp));
                holder.imageView.setImageDrawable(roundImage);
            }
        };

        // asBitmap is required because the target above takes a Bitmap. The same placeholder
        // drawable shows while loading and on failure.
        GlideApp.with(mContext)
            .asBitmap()
            .load(item.getLocation())
            .centerCrop()
            .placeholder(R.drawable.placeholder_picture)
            .error(R.drawable.placeholder_picture)
            .into(userVideoImageViewTarget);
    }

    public class VH extends RecyclerViewBaseViewHolder<Photo> {
        public SquareImageView imageView;

        protected VH(View itemView) {
            super(itemView);
            // The cast holds only while onCreateRecyclerViewHolder passes the SquareImageView
            // itself as the item view.
            imageView = (SquareImageView) itemView;
        }
    }
}
