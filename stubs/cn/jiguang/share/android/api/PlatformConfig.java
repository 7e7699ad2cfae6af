/*
 * Stand-in for the JShare share SDK's platform keys (no registry serves the SDK).
 */
package cn.jiguang.share.android.api;

public class PlatformConfig {
    public PlatformConfig setWechat(String appId, String appSecret) {
        return this;
    }
}
