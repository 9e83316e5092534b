package com.employee.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's name for {@link ViewPagerSwipeLock} (its layout and HomeActivity use this
 * name); it adds nothing.
 */
public class SwipeLockViewPager extends ViewPagerSwipeLock {
    public SwipeLockViewPager(Context context) {
        super(context);
    }

    public SwipeLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
