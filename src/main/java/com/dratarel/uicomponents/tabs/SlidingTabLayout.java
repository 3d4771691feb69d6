/*
 * Creates one TextView tab per adapter page in setViewPager and keeps a PageListener on the pager.
 * While the user drags, onPageScrolled slides the indicator between the current tab and the next
 * by the scroll fraction; when a page is selected, select marks that tab, resets the offset and
 * scrolls the row to it. The style setters only affect tabs made later, so they must be called
 * before setViewPager. TabStrip draws the indicator only when a colorizer is set.
 */
package com.dratarel.uicomponents.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, that follows the pager and selects its page on a
 * tap. The selected tab is marked by its selected state and by an indicator line under it in the
 * colour that the TabColorizer gives.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getTabColor(int position);
    }

    /**
     * Height in dp of the indicator line along the bottom of the strip.
     */
    private static final int INDICATOR_DP = 3;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * A single instance, so it can be removed from the old pager when another pager is set.
     */
    private final PageListener pageListener = new PageListener();
    private boolean distributeEvenly;
    private int tabBackgroundRes;
    private ColorStateList tabTextColors;
    private Typeface textTypeface;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip fill the full width, which the weighted tabs of distributeEvenly need to
        // share it.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabSelectorBackground(int drawableRes) {
        this.tabBackgroundRes = drawableRes;
    }

    /**
     * Despite the method name, createTab applies these colours as the tab text colour.
     */
    public void setTabTextViewBackgroundColor(ColorStateList colors) {
        this.tabTextColors = colors;
    }

    public void setTextTypeface(Typeface typeface) {
        this.textTypeface = typeface;
    }

    public void setViewPager(ViewPager pager) {
        // Drops the old tabs and detaches from the previous pager so it no longer moves this
        // strip.
        tabStrip.removeAllViews();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives no tabs; select then finds no child and scrolls
        // nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            tabStrip.addView(createTab(i, adapter.getPageTitle(i)));
        }
        // Marks the pager's current page at once instead of waiting for a page change.
        select(pager.getCurrentItem(), 0f);
    }

    private TextView createTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        int padding = dp(16);
        tab.setPadding(padding, 0, padding, 0);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (textTypeface != null) {
            tab.setTypeface(textTypeface);
        }
        if (tabTextColors != null) {
            tab.setTextColor(tabTextColors);
        }
        // 0, the field's default, means no background was set, so the tab keeps none.
        if (tabBackgroundRes != 0) {
            tab.setBackgroundResource(tabBackgroundRes);
        }
        // With distributeEvenly, width 0 and weight 1 split the row equally among tabs; otherwise
        // each tab is as wide as its text plus 16 dp padding on each side.
        LinearLayout.LayoutParams params = distributeEvenly
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(params);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so the tab moves whichever pager is currently
                // set.
                viewPager.setCurrentItem(position);
            }
        });
        return tab;
    }

    private void select(int position, float offset) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        tabStrip.position = position;
        tabStrip.offset = offset;
        tabStrip.invalidate();
        // getChildAt gives null for a position with no tab, for example when there are no tabs.
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls so the selected tab's left edge sits 24 dp from the row's left edge, leaving
            // part of the previous tab visible.
            smoothScrollTo(tab.getLeft() - dp(24), 0);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only moves the indicator; the selected states change in onPageSelected through
            // select.
            tabStrip.position = position;
            tabStrip.offset = positionOffset;
            tabStrip.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** The tab row; draws the indicator under the selected tab. */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        TabColorizer colorizer;
        int position;
        float offset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout normally skips onDraw; without this the indicator would never be
            // drawn.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null || colorizer == null) {
                return;
            }
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(position + 1);
            // Example: the tab spans 0 to 100, the next tab 100 to 250 and offset is 0.4, so left
            // = 0 + 0.4 * 100 = 40 and right = 100 + 0.4 * 150 = 160.
            if (offset > 0f && next != null) {
                left = (int) (left + offset * (next.getLeft() - left));
                right = (int) (right + offset * (next.getRight() - right));
            }
            // The colour comes from the current position even mid-drag, so it switches only when
            // position changes.
            paint.setColor(colorizer.getTabColor(position));
            canvas.drawRect(left, getHeight() - dp(INDICATOR_DP), right, getHeight(), paint);
        }
    }
}
