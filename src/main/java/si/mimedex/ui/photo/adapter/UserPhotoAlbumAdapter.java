/*
 * Lists a user's photo albums in two row kinds. An album flagged as default gets a card with a
 * two-column staggered collage of its photos; every other album gets a card with a single cover
 * image. getItemViewType picks the kind from isDefault, and onCreateRecyclerViewHolder inflates
 * the matching layout into DefaultVH or UserVH. onBindRecyclerViewHolder reads the type again for
 * the same position, casts the holder and fills it. Taps on the name, the count and the image or
 * collage go to OnPhotoAlbumClickListener with the bound album.
 */
package si.mimedex.ui.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.Locale;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.photo.Photo;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.widget.SquareImageView;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;
import si.mimedex.widget.recycler_view.item_decoration.AlbumColumnsItemDecoration;

public class UserPhotoAlbumAdapter extends RecyclerViewBaseAdapter<UserPhotoAlbum, RecyclerViewBaseViewHolder<UserPhotoAlbum>> {
    private static final String TAG = UserPhotoAlbumAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType; the switches below only need the two values to
     * differ.
     */
    private static final int DEFAULT_ALBUM_TYPE = -1;
    private static final int USER_ALBUM_TYPE = 0;

    private Context mContext;
    private OnPhotoAlbumClickListener mCallback;

    public UserPhotoAlbumAdapter(Context context, @NonNull OnPhotoAlbumClickListener listener) {
        super(context);
        this.mContext = context;
        this.mCallback = listener;
    }

    @Override
    public RecyclerViewBaseViewHolder<UserPhotoAlbum> onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // The raw type lets either holder subclass be stored before it is returned as the generic
        // holder.
        RecyclerViewBaseViewHolder holder;
        switch (viewType) {
            case DEFAULT_ALBUM_TYPE:
                View defaultAlbumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_own_photo_album_list_default_album_item, parent, false);
                holder = new DefaultVH(defaultAlbumView);
                break;
            case USER_ALBUM_TYPE:
                View userAlbumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_own_photo_album_list_user_album_item, parent, false);
                holder = new UserVH(userAlbumView);
                break;
            // Any other type falls back to the user album layout. getItemViewType itself returns
            // only the two codes above.
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_own_photo_album_list_user_album_item, parent, false);
                holder = new UserVH(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerViewBaseViewHolder<UserPhotoAlbum> baseViewHolder, UserPhotoAlbum item, int position) {
        // Recomputed from the item at this position, so it matches the type the holder was created
        // for, and the casts below hold.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case DEFAULT_ALBUM_TYPE:
                DefaultVH dh = (DefaultVH) baseViewHolder;
                bindDefaultAlbum(dh, item);
                break;
            case USER_ALBUM_TYPE:
                UserVH uh = (UserVH) baseViewHolder;
                bindUserAlbum(uh, item);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the base adapter's data set, so position must be inside it.
        return getDataSet().get(position).isDefault() ? DEFAULT_ALBUM_TYPE : USER_ALBUM_TYPE;
    }

    private void bindDefaultAlbum(DefaultVH holder, UserPhotoAlbum album) {
        holder.rvCollage.setHasFixedSize(true);

        // A new two-span vertical layout manager is set on each bind. The spacing decoration below
        // is also built for 2 columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
            new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        holder.rvCollage.setLayoutManager(staggeredGridLayoutManager);

        // Item decorations stack when added again, so this flag keeps a recycled holder from
        // gaining another spacing decoration on each rebind.
        if (!holder.hasSpacing) {
            holder.rvCollage
                .addItemDecoration(new AlbumColumnsItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.default_margin_2dp), 2));
            holder.hasSpacing = true;
        }

        // Each bind creates a new child adapter holding only this album's photos, so a recycled
        // card never shows the previous album's collage.
        PhotoCollageAdapter adapter = new PhotoCollageAdapter(mContext);
        adapter.setDataSet(album.getPhotosLocation());
        holder.rvCollage.setAdapter(adapter);

        holder.tvAlbumName.setText(album.getName());
        // For an album with 5 photos this reads "5 " followed by the label_photo_content string,
        // formatted with the default locale.
        holder.tvPhotoCount.setText(
            String.format(Locale.getDefault(), "%d %s", album.getQuantityPhoto(), mContext.getString(R.string.label_photo_content)));

        // The name, the count and the collage all open the same album. The listeners are set on
        // every bind so recycled rows report their current album.
        holder.tvAlbumName.setOnClickListener(v -> mCallback.onOpenUserPhotoAlbum(album));
        holder.tvPhotoCount.setOnClickListener(v -> mCallback.onOpenUserPhotoAlbum(album));
        holder.rvCollage.setOnClickListener(v -> mCallback.onOpenUserPhotoAlbum(album));
    }

    private void bindUserAlbum(UserVH holder, UserPhotoAlbum album) {
        String coverLocation = album.getCoverLocation();
        // Without a cover, the first photo's location is used if the album has any photos.
        // Otherwise coverLocation stays null, and the request shows placeholder_picture, which is
        // also the error drawable.
        if (coverLocation == null && album.getPhotosLocation() != null && album.getPhotosLocation().size() > 0) {
            coverLocation = album.getPhotosLocation().get(0).getLocation();
        }

        // Rounds the cover bitmap before display, with the default_margin_2dp dimension as the
        // corner radius in pixels.
        BitmapImageViewTarget userVideoImageViewTarget = new BitmapImageViewTarget(holder.ivCover) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage =
                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                roundImage.setCornerRadius(mContext.getResources().getDimensionPixelSize(R.dimen.default_margin_2dp));
                holder.ivCover.setImageDrawable(roundImage);
            }
        };

        GlideApp.with(mContext)
            .asBitmap()
            .load(coverLocation)
            .centerCrop()
            .placeholder(R.drawable.placeholder_picture)
            .error(R.drawable.placeholder_picture)
            .into(userVideoImageViewTarget);

        holder.tvAlbumName.setText(album.getName());
        holder.tvPhotoCount.setText(
            String.format(Locale.getDefault(), "%d %s", album.getQuantityPhoto(), mContext.getString(R.string.label_photo_content)));

        // Set on every bind so a recycled row opens the album it currently shows.
        holder.ivCover.setOnClickListener(v -> mCallback.onOpenUserPhotoAlbum(album));
        holder.tvAlbumName.setOnClickListener(v -> mCallback.onOpenUserPhotoAlbum(album));
        holder.tvPhotoCount.setOnClickListener(v -> mCallback.onOpenUserPhotoAlbum(album));
    }

    class UserVH extends RecyclerViewBaseViewHolder<UserPhotoAlbum> {
        @BindView(R.id.ivCover)
        SquareImageView ivCover;
        @BindView(R.id.tvAlbumName)
        TextView tvAlbumName;
        @BindView(R.id.tvPhotoCount)
        TextView tvPhotoCount;

        public UserVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DefaultVH extends RecyclerViewBaseViewHolder<UserPhotoAlbum> {
        @BindView(R.id.rvCollage)
        RecyclerView rvCollage;
        /**
         * Not bound by ButterKnife. It starts false on a new holder and stays true once the
         * spacing decoration has been added.
         */
        boolean hasSpacing;
        @BindView(R.id.tvAlbumName)
        TextView tvAlbumName;
        @BindView(R.id.tvPhotoCount)
        TextView tvPhotoCount;

        public DefaultVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the hosting screen open an album when any tappable part of its card is clicked.
     */
    public interface OnPhotoAlbumClickListener {
        void onOpenUserPhotoAlbum(UserPhotoAlbum album);
    }
}
