/*
 * A ViewPager whose two touch handlers swallow any exception the base class throws.
 */
package com.dratarel.uicomponents.viewpagers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // If an exception is thrown, the event counts as not intercepted here and, in
            // onTouchEvent, as not consumed, so the gesture goes on without the pager.
            return super.onInterceptTouchEvent(ev);
        }
        catch (Exception e ) { return false; }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        }
        catch (Exception e ) { return false; }
    }

}
