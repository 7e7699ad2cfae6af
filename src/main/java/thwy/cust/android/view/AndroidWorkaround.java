/*
 * One helper reads the system's show-navigation-bar setting; the other registers a layout listener
 * that keeps a view's height equal to the visible frame's bottom edge.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a screen's content above the navigation bar on devices that have one on screen.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is absent, so a missing setting reads as no
        // bar.
        return id > 0 && res.getBoolean(id);
    }

    /**
     * From each layout on, the content's height is the bottom of the window's visible frame, which
     * ends where the navigation bar starts.
     */
    public static void assistActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first positive height is always applied.
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int usableHeight = r.bottom;
                // Setting the height and calling requestLayout sets off another layout pass;
                // comparing with the previous height stops that pass from requesting yet another
                // one.
                if (usableHeight > 0 && usableHeight != usableHeightPrevious) {
                    content.getLayoutParams().height = usableHeight;
                    content.requestLayout();
                    usableHeightPrevious = usableHeight;
                }
            }
        });
    }
}
