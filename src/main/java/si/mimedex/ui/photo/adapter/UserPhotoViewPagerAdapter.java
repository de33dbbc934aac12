/*
 * Pages through a list of UserPhoto items, one fit-centered SquareImageView per page, each loaded
 * with Glide from the photo's location. instantiateItem adds each page to the container and
 * returns the view itself as the page key, which isViewFromObject compares and destroyItem
 * removes. getItemPosition reports every page as gone, so each setDataSet call rebuilds all pages.
 */
package si.mimedex.ui.photo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.widget.SquareImageView;

public class UserPhotoViewPagerAdapter extends PagerAdapter {
    private Context mContext;

    private ArrayList<UserPhoto> mDataSet;

    public UserPhotoViewPagerAdapter(Context context) {
        mContext = context;
        mDataSet = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view as its own key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        SquareImageView view = new SquareImageView(mContext);

        GlideApp.with(mContext)
            .load(mDataSet.get(position).getPhotoLocation())
            .fitCenter()
            .placeholder(R.drawable.placeholder_picture)
            .error(R.drawable.placeholder_picture)
            .into(view);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    public UserPhoto getItem(int position) {
        // Returns null past the end instead of throwing. For example, with 2 items, position 2
        // gives null.
        return position >= mDataSet.size() ? null : mDataSet.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged, so pages
        // never keep stale photos.
        return POSITION_NONE;
    }

    /**
     * Returns the live list, not a copy, so outside changes need a notifyDataSetChanged to show.
     */
    public ArrayList<UserPhoto> getDataSet() {
        return mDataSet;
    }

    public void setDataSet(ArrayList<UserPhoto> mDataSet) {
        // A null list becomes an empty one, so getCount and the getters always have a list to
        // read.
        this.mDataSet = mDataSet == null ? new ArrayList<>() : mDataSet;
        this.notifyDataSetChanged();
    }

    @Nullable
    public UserPhoto getLastItem() {
        int size = mDataSet.size();
        // An empty list gives null; otherwise index size - 1, e.g. index 4 for 5 photos.
        return size == 0 ? null : mDataSet.get(size - 1);
    }
}
