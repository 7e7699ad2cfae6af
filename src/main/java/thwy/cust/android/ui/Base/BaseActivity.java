/*
 * Base screen for the app's activities. It combines an RxJava request pipeline, a progress overlay
 * that blocks clicks, toasts, thread helpers, permission checks, status bar styling and WeChat
 * image sharing. onCreate creates the WeChat API object that sendReq uses and that onDestroy
 * unregisters, so sendReq needs onCreate to have run first. Each setContentView records the decor
 * view and adds the overlay to it once, after which setProgressVisible can show or hide it.
 * Requests started through addRequest are kept in subscription and disposed together in onDestroy,
 * so their callbacks stop when the screen is destroyed.
 */
package thwy.cust.android.ui.Base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.dorsario.lock.library.Response;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.view.AndroidWorkaround;

public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * The window's decor view, set by setContentView or, failing that, by ensureProgressView; the
     * progress overlay is added to it.
     */
    public ViewGroup viewGroup;
    /**
     * Holds the subscriptions created by addRequest; onDestroy clears it, which disposes any
     * request still running.
     */
    public final CompositeDisposable subscription = new CompositeDisposable();
    /**
     * Inflated once from layout_progress; it stays null until setContentView or ensureProgressView
     * runs, and until then setProgressVisible does nothing.
     */
    protected View progressView;
    /**
     * Created in onCreate and unregistered in onDestroy; sendReq dereferences it.
     */
    private IWXAPI wxApi;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The content frame sits inside the decor view, so an overlay added to the decor view
        // survives later setContentView calls.
        viewGroup = (ViewGroup) getWindow().getDecorView();
        // The overlay is added only on the first call, because progressView is non-null
        // afterwards.
        ensureProgressView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewGroup = (ViewGroup) getWindow().getDecorView();
        ensureProgressView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true turns on the SDK's signature check; registerApp with the same id follows
        // before sendReq can be used.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Only on devices that report a navigation bar is the content view passed to
        // AndroidWorkaround.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }


    public void showMsg(final String message) {
        // subscribeOn the main thread schedules the emission there, so the toast is made on the UI
        // thread even when showMsg is called from a worker thread.
        Observable.just(message)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) throws Exception {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public boolean checkPermission(String permission) {
        // Each call creates a new RxPermissions; isGranted answers at once without prompting the
        // user.
        return new RxPermissions(this).isGranted(permission);
    }

    protected void ensureProgressView() {
        // Covers calls made before setContentView stored the decor view; getRootView of the
        // content frame reaches the top of the view tree.
        if (viewGroup == null) {
            viewGroup = (ViewGroup) findViewById(android.R.id.content).getRootView();
        }

        if (progressView == null) {
            // attachToRoot is false so the layout params come from viewGroup.
            progressView = getLayoutInflater().inflate(R.layout.layout_progress, viewGroup, false);
            // swallow clicks while the progress overlay is shown
            progressView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            }
            );
            // The overlay is hidden before it is attached, so it starts invisible; the change
            // itself is posted to the main thread.
            this.setProgressVisible(false);
            // Added as the last child, so it is drawn above the existing content.
            viewGroup.addView(progressView);
        }
    }

    public void setProgressVisible(final boolean visible) {
        // The work is scheduled on the main thread, so callers on any thread can toggle the
        // overlay.
        Observable.just(visible)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean shown) throws Exception {
                        if (BaseActivity.this.progressView != null) {
                            // config_shortAnimTime is the platform's short animation duration in
                            // milliseconds.
                            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
                            // Visibility is applied at once and again when the alpha animation
                            // ends; the animation goes to alpha 1 when showing and to 0 when
                            // hiding.
                            BaseActivity.this.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
                            BaseActivity.this.progressView.animate().setDuration(shortAnimTime).alpha(
                                    visible ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    BaseActivity.this.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
                                }
                            });
                        }
                    }
                });

    }


    /**
     * Defaults to a transparent status bar without light styling, not fullscreen.
     */
    public void initStatusBar() {
        this.initStatusBar(false, false);
    }

    public void initStatusBar(boolean lightStatusBar) {
        this.initStatusBar(lightStatusBar, false);
    }

    /**
     * When fullscreen is true, the window becomes title-less and fullscreen and the screen stays on.
     * requestFeature must run before setContentView or the framework throws. Otherwise, on API 23
     * and above, content is laid out under a transparent status bar, and lightStatusBar turns on
     * light-status-bar styling. Below API 23 with fullscreen false, nothing changes.
     */
    public void initStatusBar(boolean lightStatusBar, boolean fullscreen) {
        Window window = getWindow();
        if (fullscreen) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (lightStatusBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and translucent status is cleared, which the next two lines ensure.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    public AppComponent getAppComponent() {
        // Throws ClassCastException if the application object is not an App.
        return ((App) getApplication()).getAppComponent();
    }


    public void addRequest(Observable<String> rawData, final BaseObserver observer) {
        // The source runs on the io scheduler and every callback reaches the observer on the main
        // thread; the disposable joins subscription, so onDestroy cancels the request.
        this.subscription.add(rawData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        observer.onNext(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        observer.onError(e);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        observer.onComplete();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Handing over the disposable lets the observer cancel this request
                        // itself.
                        observer.onSubscribe(disposable);
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void run(Runnable run) {
        // Runs the task on a fresh thread from Schedulers.newThread; nothing waits for it or keeps
        // its subscription.
        Observable.just(run)
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Runnable>() {
                    @Override
                    public void accept(Runnable runnable) throws Exception {
                        runnable.run();
                    }
                });
    }

    public void post(Runnable run) {
        Observable.just(run)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Runnable>() {
                    @Override
                    public void accept(Runnable runnable) throws Exception {
                        runnable.run();
                    }
                });
    }


    public void postDelayed(final Runnable run, long delay) {
        // Waits delay milliseconds on the timer's default computation scheduler, then runs the
        // task on the main thread; a delay of 0 or less fires at once.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        run.run();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every request added by addRequest, while the container itself stays
        // usable.
        this.subscription.clear();
        wxApi.unregisterApp();
    }


    @Override
    public void requestPermission(String permission, Consumer<Boolean> granted) {
        // The consumer receives true only if the permission ends up granted, and it is called on
        // the main thread.
        new RxPermissions(this)
                .request(permission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted);
    }


    @Override
    public boolean hasPermission(String permission) {
        return new RxPermissions(this).isGranted(permission);
    }


    public void sendReq(Bitmap b) {
        // If WeChat is not installed, only a toast is shown.
        if (wxApi.isWXAppInstalled()) {
            WXImageObject imgObj = new WXImageObject(b); // 设置图片
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj; // 设置 Bitmap 数据
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp gives requests made in different milliseconds different transaction
            // ids.
            req.transaction = "img" + String.valueOf(System.currentTimeMillis());
            req.message = msg; // 设置 request 的消息结构体
            req.scene = SendMessageToWX.Req.WXSceneSession; // 发送到聊天界面
            wxApi.sendReq(req);
        } else {
            showMsg("请安装微信");
        }
    }

    //极光分享监听
    private PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showMsg("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            showMsg("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            showMsg("分享取消");
        }
    };

    public void jShare(Bitmap mBitmapShare) {
        // If JShare reports that WeChat is not usable, a failure toast is shown instead of
        // sharing.
        if (JShareInterface.isClientValid(Wechat.Name)) {
            ShareParams shareParams = new ShareParams();
            shareParams.setShareType(2); // 分享图片
            shareParams.setImageData(mBitmapShare);
            // The result arrives through shareListener, which shows a toast for success, failure
            // or cancel.
            JShareInterface.share(Wechat.Name, shareParams, shareListener);
        } else {
            showMsg("分享无效");
        }
    }

    public void showErrorMsg(int code, String msg) {
        // A non-empty msg is shown after the fixed prefix; the code is used only when msg is empty
        // or null.
        if (TextUtils.isEmpty(msg)) {
            // Four codes have fixed texts with the code appended, so 2000002 shows its text
            // followed by 2000002; for any other code, Response.getErrorDescription supplies the
            // description.
            switch (code) {
                case 1000001:
                    showMsg("开门失败，该钥匙类型不支持蓝牙开门" + code);
                    break;
                case 2000001:
                    showMsg("该钥匙不在有效期内" + code);
                    break;
                case 2000002:
                    showMsg("该钥匙已过期" + code);
                    break;
                case 1000002:
                    showMsg("该钥匙类型不支持远程开门" + code);
                    break;
                default:
                    showMsg("开门失败，" + Response.getErrorDescription(this, code));
                    break;
            }
        } else {
            showMsg("开门失败，" + msg);
        }
    }
}
