/*
 * Stand-in for the SmartTabLayout utils' FragmentPagerItem: one page of a pager, its title and the
 * fragment class that fills it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

public class PagerItem {
    private final CharSequence title;
    private final Class<? extends Fragment> fragmentClass;

    private PagerItem(CharSequence title, Class<? extends Fragment> fragmentClass) {
        this.title = title;
        this.fragmentClass = fragmentClass;
    }

    public static PagerItem of(CharSequence title, Class<? extends Fragment> fragmentClass) {
        return new PagerItem(title, fragmentClass);
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate(Context context) {
        return Fragment.instantiate(context, fragmentClass.getName());
    }
}
