/*
 * Stand-in for the NavigationTabBar library's bottom tab bar: one tab per model (its icon above
 * its title) in a row. A tap selects that page of the ViewPager, and the tab of the shown page is
 * marked with the model's colour.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are plain TextView children rebuilt by each setModels call, and a selection only swaps
 * their colours at once, whereas the library's bar draws its tabs itself and animates the pointer
 * between them.
 */
public class NavigationTabBar extends LinearLayout {
    private final List<Model> models = new ArrayList<>();
    private ViewPager pager;
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markSelected(position);
        }
    };

    public NavigationTabBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<Model> newModels) {
        models.clear();
        models.addAll(newModels);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            Model m = models.get(i);
            TextView tab = new TextView(getContext());
            tab.setText(m.title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(11);
            tab.setPadding(0, 6, 0, 6);
            if (m.icon != null) {
                int size = (int) (24 * getResources().getDisplayMetrics().density);
                m.icon.setBounds(0, 0, size, size);
                tab.setCompoundDrawables(null, m.icon, null, null);
            }
            final int index = i;
            tab.setOnClickListener(v -> {
                if (pager != null) pager.setCurrentItem(index);
                markSelected(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        markSelected(pager != null ? pager.getCurrentItem() : 0);
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        pager = viewPager;
        pager.addOnPageChangeListener(pageListener);
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Title colours are fixed here, black when selected and white otherwise, where the
            // library lets the active and inactive colours be set.
            getChildAt(i).setBackgroundColor(i == position ? models.get(i).color : Color.TRANSPARENT);
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.BLACK : Color.WHITE);
        }
    }

    /** One tab: icon, colour of its selected state, title. */
    public static class Model {
        final Drawable icon;
        final int color;
        String title;

        Model(Builder b) {
            icon = b.icon;
            color = b.color;
            title = b.title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
