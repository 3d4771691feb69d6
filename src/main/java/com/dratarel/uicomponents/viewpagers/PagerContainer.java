/*
 * A frame that hosts a ViewPager as its first child and lets neighbouring pages show beyond the
 * pager's bounds. Touches that reach the frame are shifted toward its center and passed on to the
 * pager. Page-scroll callbacks trigger redraws, so the unclipped pages follow the swipe.
 * onFinishInflate must have run before any touch or page event arrives, since it is what wires up
 * the pager.
 */
package com.dratarel.uicomponents.viewpagers;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dratarel.uicomponents.R;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private View child;

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //Disable clipping of children so pages outside of our bounds get drawn
        setClipChildren(false);
        //Draw in a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // If the first child is missing or is not a ViewPager, this cast or the next call
            // fails, and the failure is rethrown as IllegalStateException.
            viewPager = (ViewPager)getChildAt(0);
            viewPager.addOnPageChangeListener(this);
            // Keeps three pages alive on each side, so the pages drawn outside the pager's bounds
            // exist.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(20);
        }
        catch(Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private Point center = new Point();
    private Point touchDown = new Point();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN records the anchor point, and every later move and the final up reuse
        // it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown.x = (int)ev.getX();
                touchDown.y = (int)ev.getY();
                break;
        }
        // Every event of a gesture gets the same shift, fixed by its ACTION_DOWN point. With
        // center (200,150), a down at (50,100) shifts by (150,50) and a down at (350,100) by (-150,50).
        ev.offsetLocation(center.x - touchDown.x, (center.y - touchDown.y));
        return viewPager.dispatchTouchEvent(ev);
    }

    /**
     * Set by onPageScrollStateChanged and true whenever the pager is not idle, so onPageScrolled
     * redraws the frame only during a scroll.
     */
    boolean scrolling = false;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrolling) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Any failure while setting the background is rethrown as IllegalStateException.
            getViewPager().setBackgroundColor(getResources().getColor(R.color.transparent_white_90));
        }
        catch(Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrolling = (state != ViewPager.SCROLL_STATE_IDLE);
    }

}
