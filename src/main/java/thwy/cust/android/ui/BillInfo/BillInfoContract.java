/*
 * Defines the two sides of the bill screen. The View renders a bill and reacts to payment
 * outcomes, and the Presenter reads the bill, tracks the chosen pay row and drives the Alipay
 * flow. The activity implements View and the presenter implements Presenter, and each holds the
 * other.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.support.annotation.DrawableRes;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Mark: 账单详情界面View和Presenter接口
 */

public interface BillInfoContract {

    /**
     * Empty marker implemented by BillInfoModule; it declares no methods.
     */
    interface ModuleMarker{

    }

    //View
    interface View extends BaseView {

        //初始化View监听事件
        void initListener();

        //设置tv_bill_settlement图标
        void setTvBillSettlementDrawable(@DrawableRes int resId);

        //标题
        void setTvTitleText(String text);

        //是否显示账单已缴费box
        void setRlBillSettlementBoxVisible(int visibility);

        //是否显示账单信息box
        void setRlBillInfoBoxVisible(int visibility);

        //缴费地址
        void setTvHouseAddrText(String text);

        //账单金额
        void setTvBillAmountText(String text);

        //账单title
        void setTvBillTitleText(String text);

        //账单内容
        void setTvBillContentText(String text);

        //是否显示支付box
        void setLlPayBoxVisible(int visibility);

        //设置tv_pay_alipay图标
        void setTvPayAlipayCompoundDrawables(@DrawableRes int left,@DrawableRes int right);

        //设置tv_pay_wchatpay图标
        void setTvPayWchatpayCompoundDrawables(@DrawableRes int left,@DrawableRes int right);

        //设置tv_pay_unionpay图标
        void setTvPayUnionpayCompoundDrawables(@DrawableRes int left,@DrawableRes int right);

        /**
         * Requests server order info; its success path hands the reply to Presenter.onAliPayInfo.
         */
        void AliPay(String CommunityId, String FeeId, String CustId);
        /**
         * Takes the order string and delivers the SDK result to Presenter.onAliPayResult.
         */
        void startAliPay(String payInfo);

        void paySuccess();

        void payErr();

        void payWait();

        void payFail();

        void payCancel();



        void setTvBillTitleVisible(int visibility);

        void setTvBillContentVisible(int visibility);
    }

    //Presenter
    interface Presenter{

        //加载账单
        void loadBill(Intent data);

        /**
         * The activity passes 0, 1 or 2 for the Alipay, tvPayWchatpay and tvPayUnionpay rows; the
         * value is stored and later read by pay().
         */
        void selectPayType(int type);

        void pay();

        void onAliPayInfo(String data);

        void onAliPayResult(String resultInfo);

    }
}
