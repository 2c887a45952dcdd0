/*
 * Stand-in for the SmartTabLayout utils' FragmentPagerItemAdapter: a support FragmentPagerAdapter
 * over PagerItems; page titles come from the items.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PagerItemsAdapter extends FragmentPagerAdapter {
    private final PagerItems pages;

    public PagerItemsAdapter(FragmentManager fm, PagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
