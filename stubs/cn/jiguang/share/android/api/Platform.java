/*
 * Stand-in for the JShare share SDK's platform (no registry serves the SDK): a named share target.
 */
package cn.jiguang.share.android.api;

public class Platform {
    public static final int ACTION_SHARE = 9;

    public Platform(String name) {
    }
}
