/*
 * Contract shared by BaseActivity and BaseFragment for permissions, toasts, the progress overlay
 * and background runs.
 */
package thwy.cust.android.ui.Base;

import io.reactivex.functions.Consumer;

public interface BaseView {
    void requestPermission(String permission, Consumer<Boolean> granted);

    boolean hasPermission(String permission);

    void showMsg(String msg);

    void setProgressVisible(boolean visible);

    void run(Runnable run);

}
