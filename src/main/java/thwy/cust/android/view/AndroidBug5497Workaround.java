/*
 * Finds the activity's root layout and hands it to AndroidWorkaround.assistActivity, which resizes
 * it on every layout pass.
 */
package thwy.cust.android.view;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Keeps an activity's input row above the soft keyboard: its content view is sized to the
 * window's visible frame on each layout (AndroidWorkaround does that sizing).
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // getChildAt(0) is the layout set by setContentView, so this has to be called after
        // setContentView.
        AndroidWorkaround.assistActivity(content.getChildAt(0));
    }
}
