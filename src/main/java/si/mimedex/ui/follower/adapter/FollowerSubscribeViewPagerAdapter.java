/*
 * Supplies a view pager with fragments and tab titles taken from a list of TabContent entries, one
 * page per entry. setFragments swaps the list and notifies the pager. Because getItemPosition
 * always reports POSITION_NONE, every existing page is rebuilt after such a change rather than
 * kept at its old position.
 */
package si.mimedex.ui.follower.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import si.mimedex.ui.main.TabContent;

public class FollowerSubscribeViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = FollowerSubscribeViewPagerAdapter.class.getSimpleName();

    private ArrayList<TabContent> mFragments = new ArrayList<>();

    public FollowerSubscribeViewPagerAdapter(FragmentManager fm, ArrayList<TabContent> fragmentContents) {
        super(fm);
        setFragments(fragmentContents);
    }

    public FollowerSubscribeViewPagerAdapter(FragmentManager fm) {
        this(fm, null);
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end yields null instead of throwing.
        return ((position >= mFragments.size())) ? null : mFragments.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void setFragments(ArrayList<TabContent> mFragments) {
        // A null list becomes an empty one, so getCount returns 0 and no page is built.
        this.mFragments = (mFragments == null) ? new ArrayList<>() : mFragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<TabContent> getFragments() {
        return mFragments;
    }
}
