/*
 * Stand-in for the JShare share SDK, a share/sign-in service that is not rebuilt here (no
 * registry serves it). No share client is present in this build: isClientValid is always false,
 * and share reports an error to the listener without sending anything.
 */
package cn.jiguang.share.android.api;

import android.content.Context;

import cn.jiguang.share.wechat.Wechat;

public class JShareInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, PlatformConfig platformConfig) {
    }

    public static boolean isClientValid(String platformName) {
        return false;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform platform = Wechat.Name.equals(platformName) ? new Wechat() : new Platform(platformName);
        listener.onError(platform, Platform.ACTION_SHARE, -1,
                new IllegalStateException("no " + platformName + " client in this build"));
    }
}
