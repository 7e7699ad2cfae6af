/*
 * Stand-in for the JShare share SDK's share content (no registry serves the SDK).
 */
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {
    public void setShareType(int shareType) {
    }

    public void setImageData(Bitmap imageData) {
    }
}
