/*
 * A ViewPager adapter that turns a list of post attachments into swipeable pages, one per entry.
 * Each page is inflated fresh in instantiateItem. The attachment's type id then decides what to
 * show: a photo, or a video cover with a play button. A tap on the page reports that entry through
 * an optional listener. setDataSet swaps the list and, because getItemPosition always answers
 * POSITION_NONE, the pager rebuilds every page afterwards.
 */
package si.mimedex.ui.post.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.post.PostContent;

public class PostImageViewPagerAdapter extends PagerAdapter {
    private static final String TAG = PostImageViewPagerAdapter.class.getSimpleName();

    /**
     * Never null: setDataSet swaps a null argument for an empty list, so getCount and
     * get(position) need no null check.
     */
    private ArrayList<PostContent> dataSet = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public PostImageViewPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the held list itself, so edits made through it reach the pager only after a later
     * setDataSet or notifyDataSetChanged.
     */
    public ArrayList<PostContent> getDataSet() {
        return dataSet;
    }

    public void setDataSet(ArrayList<PostContent> dataSet) {
        this.dataSet = dataSet == null ? new ArrayList<>() : dataSet;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key that instantiateItem returns is the page view itself, so identity is the whole
        // test.
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.widget_post_view_pager_image_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        ImageView ivPlayButton = itemView.findViewById(R.id.ivPlayButton);

        // Cancels any Glide request still tied to this ImageView before a new load is started on
        // it.
        GlideApp.with(imageView).clear(imageView);
        PostContent postContent = dataSet.get(position);
        // The type id must be non-null; upper-casing lets a lower-case id still match the
        // upper-case constants below.
        String typeId = postContent.getTypeId().toUpperCase();
        // An id matching neither case leaves the page as inflated, with no image loaded, no click
        // listener, and the play button at its layout default.
        switch (typeId) {
            // image attachment type id
            case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B":
                ivPlayButton.setVisibility(View.GONE);
                String url = postContent.getAttachment();
                // The memory cache is skipped, so each page rebuild decodes the image again from
                // disk cache or network.
                GlideApp.with(mContext).asBitmap()
                        .load(url)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.placeholder_picture)
                        .error(R.drawable.placeholder_picture)
                        .into(imageView);
                imageView.setOnClickListener(v -> {
                    if (mCallback != null)
                        mCallback.onOpenPhotoContent(postContent);
                });
                break;
            // video attachment type id
            case "B2E9935B-3CD2-4430-A7D8-D47378439F4A":
                ivPlayButton.setVisibility(View.VISIBLE);
                boolean isHttp = postContent.getAttachmentCover().contains("http");
                if (isHttp) {
                    GlideApp.with(mContext).asBitmap()
                            .load(postContent.getAttachmentCover())
                            .centerCrop()
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.placeholder_attach_video)
                            .error(R.drawable.placeholder_attach_video)
                            .into(imageView);
                } else {
                    imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.placeholder_attach_video));
                }
                imageView.setOnClickListener(v -> {
                    if (mCallback != null)
                        mCallback.onOpenVideoContent(postContent);
                });
                break;
        }

        // The page has to be attached to the container before it is returned, or the pager has
        // nothing to display.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Forces every existing page to be destroyed and re-created on notifyDataSetChanged, so new
     * data never shows through a stale page.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * May stay null; the click handlers read it at tap time, so setting it after the pages are
     * built still takes effect.
     */
    private OnOpenContentListener mCallback;

    public void setCallback(OnOpenContentListener listener) {
        mCallback = listener;
    }

    public interface OnOpenContentListener {
        void onOpenPhotoContent(PostContent data);

        void onOpenVideoContent(PostContent data);
    }
}
