package cn.jiguang.share.android.api;

/**
 * Stand-in for the JShare share SDK's platform keys (no registry serves the SDK).
 */
public class PlatformConfig {
    private String wechatAppId;
    private String wechatAppSecret;

    public PlatformConfig setWechat(String appId, String appSecret) {
        this.wechatAppId = appId;
        this.wechatAppSecret = appSecret;
        return this;
    }
}
