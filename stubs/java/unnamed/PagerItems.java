/*
 * Stand-in for the SmartTabLayout utils' FragmentPagerItems: the ordered pages of a pager, built
 * one by one or with the Creator (titles as string resources).
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class PagerItems extends ArrayList<PagerItem> {
    private final Context context;

    public PagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static class Creator {
        private final PagerItems items;

        Creator(Context context) {
            items = new PagerItems(context);
        }

        public Creator add(int titleRes, Class<? extends Fragment> fragmentClass) {
            items.add(PagerItem.of(items.getContext().getString(titleRes), fragmentClass));
            return this;
        }

        public PagerItems build() {
            return items;
        }
    }
}
