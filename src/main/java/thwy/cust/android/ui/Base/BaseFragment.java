/*
 * Base fragment offering the same helpers as BaseActivity. Each helper is forwarded to the host
 * when the host is a BaseActivity; otherwise the fragment does the work itself. Forwarded calls
 * use the host's state: its progress overlay, its window and, for addRequest, its subscription.
 * Those requests therefore live until the host activity is destroyed, not until this fragment is.
 * Every method reads getActivity, so calls are meant to happen while the fragment is attached.
 */
package thwy.cust.android.ui.Base;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.chainstrong.httpmodel.base.BaseObserver;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

public class BaseFragment extends Fragment implements BaseView {

    /**
     * Holds requests only when the host is not a BaseActivity; cleared in onDestroy.
     */
    public final CompositeDisposable subscription = new CompositeDisposable();

    @Override
    public void requestPermission(String permission, Consumer<Boolean> granted) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).requestPermission(permission, granted);
        } else {
            // The same request path as BaseActivity: the result is passed to granted on the main
            // thread.
            new RxPermissions(getActivity())
                    .request(permission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted);
        }

    }

    @Override
    public boolean hasPermission(String permission) {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).hasPermission(permission);
        }
        // Fallback for other hosts; RxPermissions is created on the host activity.
        return new RxPermissions(getActivity()).isGranted(permission);
    }

    @Override
    public void showMsg(final String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showMsg(message);
        } else {
            // The same main-thread toast as BaseActivity, using the host's application context.
            Observable.just(message)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public void run(Runnable run) {
        // Not forwarded: even with a BaseActivity host, each call runs the task on a new thread.
        Observable.just(run)
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Runnable>() {
                    @Override
                    public void accept(Runnable runnable) throws Exception {
                        runnable.run();
                    }
                });
    }

    /**
     * Defaults to no light styling and no fullscreen.
     */
    public void initStatusBar() {
        this.initStatusBar(false, false);
    }

    public void initStatusBar(boolean lightStatusBar) {
        this.initStatusBar(lightStatusBar, false);
    }


    /**
     * These settings change the host's window. When fullscreen is true, call this before the host's
     * setContentView, because requestFeature throws after content is set.
     */
    public void initStatusBar(boolean lightStatusBar, boolean fullscreen) {
        // With a BaseActivity host, the host's own initStatusBar runs, so both paths set the same
        // window flags.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).initStatusBar(lightStatusBar,fullscreen);
        } else {
            // A copy of BaseActivity's window logic, applied to the host's window.
            Window window = getActivity().getWindow();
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
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // With any other host the call does nothing, because only BaseActivity owns a progress
        // overlay.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressVisible(visible);
        }
    }

    public boolean checkPermission(String permission) {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).checkPermission(permission);
        } else {
            return new RxPermissions(getActivity())
                    .isGranted(permission);
        }
    }


    public <T> void addRequest(Observable<String> rawData, final BaseObserver observer) {
        // Forwarded requests join the host's subscription and are not cancelled when this fragment
        // is destroyed.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addRequest(rawData, observer);
        } else {
            // Otherwise the request is tied to this fragment and is cancelled in its onDestroy.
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
                            observer.onSubscribe(disposable);
                        }
                    }));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the requests this fragment held itself; forwarded ones stay with the host.
        this.subscription.clear();
    }
}
