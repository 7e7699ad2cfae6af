/*
 * Holds app-wide constants and the folder layout on external storage. Every folder path hangs off
 * ROOT_DIR. Each public directory getter creates its folder, along with any missing parents, when
 * it finds the folder absent, then returns the path string ending in a slash.
 */
package thwy.cust.android.app;

import android.os.Environment;

import java.io.File;

/**
 * 全局配置文件
 */
public class AppConfig {

    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_49 = 49;

    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_3023 = 3023;//切换小区

    private static final long DEFAULT_TIMEOUT = 10L;
    public static long getDefaultTimeout(){
        return DEFAULT_TIMEOUT;
    }

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String getWechatAppId() {
        return WECHAT_APP_ID;
    }

    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static String getWechatAppSecret() {
        return WECHAT_APP_SECRET;
    }

    /**
     * Computed once at class load from the external storage directory, so every path below stays
     * fixed for the life of the process.
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/TwCust/";

    private static final String FILE_DIR = ROOT_DIR + "File/";

    private static final String CACHE_DIR = ROOT_DIR + "Cache/";

    private static final String PATCH_DIR = ROOT_DIR + "Apatch/";

    private static final String DATABASE_DIR = ROOT_DIR + "Database/";

    public static String getCacheDir() {
        // Example: this returns ROOT_DIR plus Cache/, creating that folder and TwCust above it if
        // either is absent.
        File dirs = new File(CACHE_DIR);
        // exists is checked before mkdirs on each call, so calls made after the folder exists
        // create nothing.
        if (!dirs.exists()) dirs.mkdirs();
        return CACHE_DIR;
    }

    public static String getDatabaseDir() {
        File dirs = new File(DATABASE_DIR);
        if (!dirs.exists()) dirs.mkdirs();
        return DATABASE_DIR;
    }

    public static String getRootDir() {
        File dirs = new File(ROOT_DIR);
        if (!dirs.exists()) dirs.mkdirs();
        return ROOT_DIR;
    }

    public static String getPatchDir() {
        File dirs = new File(PATCH_DIR);
        if (!dirs.exists()) dirs.mkdirs();
        return PATCH_DIR;
    }

    public static String getFileDir() {
        File dirs = new File(FILE_DIR);
        if (!dirs.exists()) dirs.mkdirs();
        return FILE_DIR;
    }

}
