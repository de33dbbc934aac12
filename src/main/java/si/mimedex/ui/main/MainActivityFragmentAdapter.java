/*
 * Feeds TabContent fragments to a ViewPager and lets one page's fragment be swapped while the
 * pager runs. replace removes the old fragment in its own transaction, stores the new fragment in
 * the same TabContent, installs a copied list and calls notifyDataSetChanged. Because
 * getItemPosition always reports POSITION_NONE, the pager rebuilds its pages and picks up the
 * swap.
 */
package si.mimedex.ui.main;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class MainActivityFragmentAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = MainActivityFragmentAdapter.class.getSimpleName();

    private FragmentManager fragmentManager;
    private ViewPager container;

    private ArrayList<TabContent> mFragments = new ArrayList<>();

    public MainActivityFragmentAdapter(FragmentManager fm, ArrayList<TabContent> fragments,
                                       ViewPager container) {
        super(fm);

        this.fragmentManager = fm;
        this.container = container;

        setFragments(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return position > mFragments.size() ? null : mFragments.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void setFragments(ArrayList<TabContent> fragments) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The caller's list is stored as is, not copied, so later changes to it show up in
        // getCount and getItem.
        mFragments = fragments;
    }

    public ArrayList<TabContent> getFragments() {
        return mFragments;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every item as gone makes notifyDataSetChanged rebuild all pages, not only the
        // replaced one.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    public void replace(int position, Fragment fragment) {
        TabContent tabContent = mFragments.get(position);

        Fragment old_fragment = tabContent.getFragment();

        startUpdate(container);
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .remove(old_fragment)
                .commit();

        // The copy is shallow, so newTabContent is the same object as in the old list and in any
        // list the caller holds, and setFragment changes it there too.
        final ArrayList<TabContent> fragmentsNew = new ArrayList<>(mFragments);
        TabContent newTabContent = fragmentsNew.get(position);
        newTabContent.setFragment(fragment);

        setFragments(fragmentsNew);
        notifyDataSetChanged();
        finishUpdate(container);
    }
}
