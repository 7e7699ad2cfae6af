/*
 * Application subclass that sets up process-wide services before any screen runs and exposes them
 * through static accessors. onCreate first publishes the instance and the database manager, then
 * builds the Dagger component and sets the HTTP client's base URL. It then starts push, the X5 web
 * engine, crash reporting, logging, sharing and the lock SDK. attachBaseContext enables MultiDex
 * even earlier.
 */
package thwy.cust.android.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.apkfuns.logutils.LogUtils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.chainstrong.httpmodel.HttpKit;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.dorsario.lock.sdk.TerminusSDK;

import thwy.cust.android.R;
import thwy.cust.android.model.DBManager;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.BaseModule;
import thwy.cust.android.ui.Base.DaggerAppComponent;
import thwy.cust.android.utils.AppInfo;

/**
 * 初始化App对象
 */
public class App extends Application {
    @SuppressLint("StaticFieldLeak")
    private static DBManager dbManager;
    /**
     * Set in onCreate, so the static getters return null if they are read before then; AppPrefs
     * depends on this value.
     */
    private static App instance;
    public static Application mApplication;

    private AppComponent appComponent;

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that code called during initialisation can already
        // reach the application and its context through the static getters.
        mApplication = this;
        instance = this;
        dbManager = DBManager.getInstance(getApplicationContext());
        appComponent = DaggerAppComponent.builder()
                .baseModule(new BaseModule(this))
                .build();
        HttpKit.Ext.init(this);
        HttpKit.http().setBaseUrl(UserService.BASE_URL);
        // A failure while starting push is reported as a caught exception instead of aborting
        // startup.
        try {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(getApplicationContext());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        /* 初始化x5内核 */
        QbSdk.initX5Environment(getApplicationContext(), null);
        // The strategy tags crash reports with the build channel from resources, the version name
        // and the package name.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        /* 设置渠道 */
        strategy.setAppChannel(getString(R.string.VERSION_TYPE));
        /* 设置版本名 */
        strategy.setAppVersion(AppInfo.getVersionName(getApplicationContext()));
        /* 设置包名 */
        strategy.setAppPackageName(AppInfo.getPackageName(getApplicationContext()));
        /* 非开发设备 */
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Log output is always enabled, with a fixed tag prefix, borders and a time-stamped tag
        // format.
        LogUtils.getLogConfig()
                .configAllowLog(true)
                .configTagPrefix("ThwyCust调试信息:")
                .configShowBorders(true)
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}");
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this, new PlatformConfig()
                .setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET"));
        TerminusSDK.getInstance(this).init(true, true);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when onCreate runs.
        MultiDex.install(base);
    }

    public AppComponent getAppComponent() {
        return this.appComponent;
    }

    public static App getInstance() {
        return instance;
    }

    public static DBManager getDBManager() {
        return dbManager;
    }

    public static Application getApplication() {
        return mApplication;
    }

}
