/*
 * Two unrelated screen helpers, each reading what it needs from the Context or Activity it is
 * handed and keeping no state.
 */
package thwy.cust.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Converts dp to pixels for the screen's density, and hides the soft keyboard.
 */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        // density is pixels per dp, so 16 dp on a density 2.0 screen gives 32.0; the result is not
        // rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Hides the keyboard that the focused view of the activity opened, if any. */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
