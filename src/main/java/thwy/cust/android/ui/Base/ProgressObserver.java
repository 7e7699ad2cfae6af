/*
 * onStart and onFinish switch the view's progress on and off, and onFailure passes errorMsg to
 * showMsg; screens subclass it inline to handle onSuccess themselves.
 */
package thwy.cust.android.ui.Base;

import com.chainstrong.httpmodel.base.BaseObserver;

/** Shows the view's progress while a request runs, and a failed request's message. */
public class ProgressObserver extends BaseObserver {
    private final BaseView view;

    public ProgressObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onFailure(Throwable e, boolean errorBean, String errorMsg) {
        view.showMsg(errorMsg);
    }

    @Override
    protected void onStart() {
        view.setProgressVisible(true);
    }

    @Override
    protected void onFinish() {
        view.setProgressVisible(false);
    }
}
