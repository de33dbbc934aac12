/*
 * Shows a list of Sticker objects in a RecyclerView as one fixed-size ImageView per item, loading
 * each image from the sticker's location string on a background AsyncTask. onBindViewHolder tags
 * the view with that location, starts a StickerDownloadTask and wires clicks to the optional
 * listener. The task's onPostExecute applies the bitmap only while the view's tag is still the
 * string it was started with, so a recycled view is not overwritten by an older download. The list
 * and the listener can both be replaced after construction.
 */
package common.com.emojikeyboard.emoji_pages.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import common.com.emojikeyboard.R;
import common.com.emojikeyboard.model.Sticker;
import common.com.emojikeyboard.widget.OnStickerClickListener;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.VH> {
    private static final String TAG = StickerAdapter.class.getSimpleName();
    @NonNull
    private Context mContext;
    @NonNull
    private ArrayList<Sticker> mStickers;
    @Nullable
    private OnStickerClickListener mListener;

    public StickerAdapter(@NonNull final Context context, @Nullable final ArrayList<Sticker> stickers) {
        this(context, stickers, null);
    }

    public StickerAdapter(@NonNull final Context context,
                          @Nullable final ArrayList<Sticker> stickers,
                          @Nullable final OnStickerClickListener listener) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing right
        // after construction.
        mStickers = stickers == null ? new ArrayList<>() : stickers;
        mListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                mContext.getResources().getDimensionPixelSize(R.dimen.sticker_size),
                mContext.getResources().getDimensionPixelSize(R.dimen.sticker_size));
        imageView.setLayoutParams(lp);

        return new VH(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        final Sticker sticker = mStickers.get(position);
        String imageLocation = sticker.getImageLocation();
        // The tag must be set before the task starts, because onPostExecute compares it against
        // the string it downloaded.
        holder.imageView.setTag(imageLocation);
        new StickerDownloadTask(holder.imageView).execute(imageLocation);
        // mListener is read when the click happens, so a listener set later through
        // setOnStickerClickListener also applies to views that are already bound.
        holder.imageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onStickerClicked(sticker);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStickers.size();
    }

    public int getItemPosition(final Sticker sticker) {
        // Returns -1 when the sticker is absent; otherwise the index of the first element equal to
        // it.
        return mStickers.contains(sticker) ? mStickers.indexOf(sticker) : -1;
    }

    public void setStickers(final ArrayList<Sticker> stickers) {
        mStickers = stickers;
        notifyDataSetChanged();
    }

    public void setOnStickerClickListener(final OnStickerClickListener listener) {
        mListener = listener;
    }

    private class StickerDownloadTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        private String mUrl;
        private final String TAG = StickerDownloadTask.class.getSimpleName();

        public StickerDownloadTask(final ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            mUrl = urldisplay;
            Bitmap bitmap = null;
            // try-with-resources closes the stream even when decoding fails; any exception leaves
            // the bitmap null.
            try (InputStream in = new URL(urldisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // This compares references: it passes only while the tag is the same string object
            // handed to execute, and a rebind to another sticker stores a new tag.
            if (bmImage.getTag() != mUrl) {
                return;
            }
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * The cast needs the item view to be an ImageView, which onCreateViewHolder always provides.
     */
    class VH extends RecyclerView.ViewHolder {
        ImageView imageView;

        public VH(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }
}
