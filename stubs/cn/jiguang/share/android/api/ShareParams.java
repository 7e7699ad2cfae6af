package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the JShare share SDK's share content (no registry serves the SDK).
 */
public class ShareParams {
    private int shareType;
    private Bitmap imageData;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
