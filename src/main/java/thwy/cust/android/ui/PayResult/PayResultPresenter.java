/*
 * Drives the payment result screen from the launching intent. It first sets up the title bar and
 * back listener, then shows the community phone number when one is stored. It then maps the
 * integer result type onto the result view, the current time, the tips text and a coloured result
 * label.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Intent;

import javax.inject.Inject;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.DateUtils;

public class PayResultPresenter implements PayResultContract.Presenter {

    private UserModel model;
    /**
     * Result code read from the intent's "type" extra. It is 0 when the extra is absent, and no
     * case below handles 0.
     */
    private int type;
    private PayResultContract.View view;


    @Inject
    public PayResultPresenter(PayResultContract.View view, UserModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void handleIntent(Intent intent) {

        view.initTitleBar();
        view.initListener();
        CommunityBean communityBean = model.loadCommunity();
        // loadCommunity can return null; in that case the phone text keeps whatever the layout
        // set.
        if (communityBean != null) {
            view.setTvTelText(communityBean.getTel());
        }

        type = intent.getIntExtra("type", 0);
        view.showResultView(type);
        view.showResultTime(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
        view.setTvTipsText(type);
        // Only type 1 gets the success colour. Types 2 to 6 each get the failure colour with their
        // own label, and any other value leaves both colour and text unchanged.
        switch (type) {
            case 1:
                view.setTvResultTextColor(true);
                view.setTvResultText("支付成功");
                break;
            case 2:
                view.setTvResultTextColor(false);
                view.setTvResultText("支付待确认");
                break;
            case 3:
                view.setTvResultTextColor(false);
                view.setTvResultText("支付失败");
                break;
            case 4:
                view.setTvResultTextColor(false);
                view.setTvResultText("账单锁定");
                break;
            case 5:
                view.setTvResultTextColor(false);
                view.setTvResultText("支付错误");
                break;
            case 6:
                view.setTvResultTextColor(false);
                view.setTvResultText("支付取消");
                break;
        }


    }
}
