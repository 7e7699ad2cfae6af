/*
 * Stand-in for the multi-image-selector library (no registry serves it). start() opens
 * {@link MultiImageSelectorActivity}, which lets the system picker choose the images and answers
 * the caller's request code with their file paths under {@link MultiImageSelectorActivity#EXTRA_RESULT}. The system picker
 * has no camera item, so showCamera is accepted and has no effect.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    private int count = 9;
    private boolean multi = true;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector multi() {
        this.multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        // The mode travels as a boolean allow-multiple flag; the library sends an int single or
        // multi mode.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, multi);
        activity.startActivityForResult(intent, requestCode);
    }
}
