/*
 * Decides what the bill screen shows and runs the payment steps. loadBill reads the bill from the
 * Intent and sets up the view for the paid or unpaid state, and selectPayType records the chosen
 * row and redraws the radio icons. pay sends an order request through the view, and onAliPayInfo
 * and onAliPayResult turn the server reply and the SDK result into one of the view's outcome
 * screens. billBean and payType are shared state, set by loadBill and selectPayType and read by
 * pay.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.AliPayInfoBean;
import thwy.cust.android.bean.Payment.AlipayResultBean;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

/**
 * Mark: 账单详情Presenter实现类
 */

public class BillInfoPresenter implements BillInfoContract.Presenter {
    private UserModel userModel;
    private BillInfoContract.View view;
    /**
     * Null until loadBill finds the extra; pay reads its fee id, and the submit listener exists
     * only after a successful loadBill.
     */
    private PaymentBillBean billBean;
    /**
     * Starts at 0, and loadBill resets it to 0 through selectPayType.
     */
    private int payType;
    @Inject
    public BillInfoPresenter(BillInfoContract.View view,UserModel userModel) {
        this.view = view;
        this.payType = 0;
        this.userModel = userModel;
    }

    @Override
    public void loadBill(Intent data) {
        billBean = data.getParcelableExtra(BillInfoActivity.param_payment_bill_bean);
        if(billBean == null){
            this.view.showMsg("账单数据异常");
        }else{
            this.view.initListener();
            this.view.setTvBillSettlementDrawable(R.mipmap.bill_settlement);
            // An isCharge of 1 takes the paid layout, with the pay box hidden and the due amount
            // shown as is; any other value takes the unpaid layout.
            if(1 == billBean.getIsCharge()){ //已缴账单
                this.view.setTvTitleText("已缴账单详情");
                this.view.setRlBillSettlementBoxVisible(View.VISIBLE);
                this.view.setRlBillInfoBoxVisible(View.VISIBLE);
                this.view.setLlPayBoxVisible(View.GONE);
                //账单金额
                this.view.setTvBillAmountText(billBean.getDueAmount());
                this.view.setTvBillTitleVisible(View.VISIBLE);
                this.view.setTvBillContentVisible(View.VISIBLE);
            }else{
                this.view.setTvTitleText("未缴账单详情");
                this.view.setRlBillSettlementBoxVisible(View.GONE);
                this.view.setTvBillTitleVisible(View.GONE);
                this.view.setTvBillContentVisible(View.GONE);
                this.view.setRlBillInfoBoxVisible(View.VISIBLE);
                this.view.setLlPayBoxVisible(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("#0.00");
                // The debt amount string is parsed and shown with two decimals, e.g. "12.5"
                // becomes "12.50" and "3" becomes "3.00"; a null or non-numeric string throws here
                // and stops the rest of loadBill.
                this.view.setTvBillAmountText(df.format(Double.parseDouble(billBean.getDebtsAmount())));
            }
            //两位小数
            DecimalFormat df = new DecimalFormat("#0.00");
            //账单名称
            this.view.setTvBillTitleText(billBean.getFeesDueDate());
            //账单内容
            this.view.setTvBillContentText("("+billBean.getCostName()+")");

            HousesBean housesBean = userModel.loadHousesBean();
            // The address text is left unset when no house is stored.
            if(housesBean!=null){
                this.view.setTvHouseAddrText(housesBean.getCommName()+" "+housesBean.getRoomSign());
            }

            //初始化选项
            selectPayType(0);
        }
    }

    @Override
    public void selectPayType(int type) {
        // Stores the type before drawing so pay() sees it; each branch redraws all three rows, so
        // exactly one shows the checked radio.
        this.payType = type ;
        if(type == 1){
            this.view.setTvPayAlipayCompoundDrawables(R.mipmap.alipay,R.mipmap.radio_button_unchecked);
            this.view.setTvPayWchatpayCompoundDrawables(R.mipmap.wchatpay,R.mipmap.radio_button_checked);
            this.view.setTvPayUnionpayCompoundDrawables(R.mipmap.unionpay,R.mipmap.radio_button_unchecked);
        }else if(type == 2){
            this.view.setTvPayAlipayCompoundDrawables(R.mipmap.alipay,R.mipmap.radio_button_unchecked);
            this.view.setTvPayWchatpayCompoundDrawables(R.mipmap.wchatpay,R.mipmap.radio_button_unchecked);
            this.view.setTvPayUnionpayCompoundDrawables(R.mipmap.unionpay,R.mipmap.radio_button_checked);
        }else{
            this.view.setTvPayAlipayCompoundDrawables(R.mipmap.alipay,R.mipmap.radio_button_checked);
            this.view.setTvPayWchatpayCompoundDrawables(R.mipmap.wchatpay,R.mipmap.radio_button_unchecked);
            this.view.setTvPayUnionpayCompoundDrawables(R.mipmap.unionpay,R.mipmap.radio_button_unchecked);
        }
    }


    @Override
    public void pay() {
        CommunityBean communityBean = userModel.loadCommunity();
        HousesBean housesBean = userModel.loadHousesBean();
        // Both a stored community and a stored house are required; otherwise no request is made.
        if (communityBean == null || housesBean == null) {
            view.showMsg("参数错误");
        } else {
            switch (payType) {
                case 0:
                    // The community id, the bill's fee id and the house's customer id make up the
                    // order request.
                    view.AliPay(communityBean.getId(),  billBean.getFeesID(), housesBean.getCustID());
                    break;
                default:
                    view.showMsg("暂未开通");
                    break;
            }
        }
    }

    @Override
    public void onAliPayInfo(String data){
        // The reply must be a JSON array with exactly one entry; an empty array, several entries
        // or a null parse result go to payErr.
        List<AliPayInfoBean> aliPayInfoBeanList = new Gson().fromJson(data,new TypeToken<List<AliPayInfoBean>>(){}.getType());
        if(aliPayInfoBeanList != null && aliPayInfoBeanList.size() == 1) {
            AliPayInfoBean payInfoBean = aliPayInfoBeanList.get(0);
            try {
			    // A total of 0 counts as already paid and skips the SDK, e.g. "0.00" parses to 0.0
			    // and goes straight to paySuccess; an unparsable total lands in the catch.
			    Double totalFee = Double.valueOf(payInfoBean.getTotal_fee());
			    if(totalFee == 0){
				    view.paySuccess();
			    }
			    else{
				    Log.e("查看总金额", payInfoBean.getTotal_fee());
					Log.e("查看参数", payInfoBean.toString());
					// The bean's toString is what the SDK receives as the order string, so its
					// format must match what PayTask expects.
					view.startAliPay(payInfoBean.toString());
			    }
		    }
		    catch (Exception e){
                 view.showMsg("转化错误");
		    }
        }
        else{
            view.payErr();
        }
    }

    @Override
    public void onAliPayResult(String resultInfo){
        // AlipayResultBean parses the SDK result string, and only its resultStatus picks the
        // outcome.
        AlipayResultBean alipayResultBean = new AlipayResultBean(resultInfo);
        String resultStatus = alipayResultBean.getResultStatus();
        Log.e("ssssssss","resultStatus");
        // 9000 goes to paySuccess, 8000 to payWait, 6001 to payCancel, 6002 to payErr and any
        // other string to payFail; a null status throws in this switch.
        switch (resultStatus){
            case "9000":
                view.paySuccess();
                break;
            case "8000":
                view.payWait();
                break;
            case "6001":
                view.payCancel();
                break;
            case "6002":
                view.payErr();
                break;
            default:
                view.payFail();
                break;
        }
    }
}
