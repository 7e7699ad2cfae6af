/*
 * A ViewPager with a flag checked on both touch paths; while it is false the pager neither takes
 * touches from its pages nor handles those that reach it.
 */
package thwy.cust.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; setCurrentItem still changes the page.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * True by default, so the pager behaves as a plain ViewPager until turned off.
     */
    private boolean pagingEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    /** With paging off, touches go to the page's own views and never move the pager. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false reports the touch as unhandled, so it goes back to the parent views.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
