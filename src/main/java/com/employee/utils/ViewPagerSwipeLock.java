package com.employee.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose finger swiping can be switched off, so pages change only when the code calls
 * setCurrentItem (the order screens' step buttons, the home tabs).
 */
public class ViewPagerSwipeLock extends ViewPager {
    /** While true, touches are not used to swipe between pages. */
    public boolean swipeLocked;

    public ViewPagerSwipeLock(Context context) {
        super(context);
    }

    public ViewPagerSwipeLock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getSwipeLocked() {
        return swipeLocked;
    }

    public final void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !swipeLocked && super.canScrollHorizontally(direction);
    }
}
