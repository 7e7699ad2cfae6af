package cn.jiguang.share.android.api;

/**
 * Stand-in for the JShare share SDK's platform (no registry serves the SDK): a named share target.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
