/*
 * Shows one payment bill and, for an unpaid bill, lets the user choose a pay row and pay through
 * the Alipay SDK. onCreate builds the Dagger component, takes the presenter from it and passes the
 * launching Intent to loadBill. From then on the presenter drives this view by calling its setters
 * and initListener. Submitting runs presenter.pay, then AliPay for the server's order info, then
 * presenter.onAliPayInfo, then startAliPay with the SDK on a worker thread, then
 * presenter.onAliPayResult. That last call picks one of the pay* methods, and each of those opens
 * PayResultActivity with a type code and finishes this screen.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.chainstrong.httpmodel.base.BaseObserver;

import binding.ActivityBillInfoBinding;
import thwy.cust.android.R;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.PayResult.PayResultActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * Mark: 账单详情界面
 */

public class BillInfoActivity extends BaseActivity implements BillInfoContract.View {

    /**
     * Intent extra key for the Parcelable bill the caller must supply; loadBill reads it and, when
     * it is absent, only shows an error message.
     */
    public static final String param_payment_bill_bean = "param_payment_bill_bean";

    /**
     * Taken from the component in onCreate rather than injected into a field; every click handler
     * and the network callback call into it.
     */
    private BillInfoContract.Presenter presenter;

    //View绑定
    private ActivityBillInfoBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding has to exist before loadBill runs, because the presenter immediately pushes
        // text, visibility and drawables into its views.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_bill_info);
        // BillInfoModule is given this activity as the contract View, so the presenter the
        // component returns calls back into this same instance.
        BillInfoComponent component = DaggerBillInfoComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setBillInfoModule(new BillInfoModule(this))
                .build();
        component.inject(this);
        presenter = component.getPresenter();
        // All remaining setup, listener registration included, is triggered from the presenter
        // here; with no bill extra the buttons stay without listeners.
        presenter.loadBill(getIntent());
    }

    /**
     * The values 0, 1 and 2 sent to selectPayType must match the branches in the presenter, which
     * also stores them for pay().
     */
    @Override
    public void initListener() {
        //（1）头部关闭界面
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //销毁界面
                finish();
            }
        });
        //（2）支付方式切换(支付宝)
        binding.tvPayAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectPayType(0);
            }
        });
        //（3）支付方式切换(微信)
        binding.tvPayWchatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectPayType(1);
            }
        });
        //（4）支付方式切换(银联)
        binding.tvPayUnionpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectPayType(2);
            }
        });
        //（5）提交支付
        binding.submitPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a stored type of 0 leads to a request; the other rows make the presenter
                // show a not-yet-available message.
                presenter.pay();
            }
        });
    }

    @Override
    public void setTvBillSettlementDrawable(@DrawableRes int resId) {
        Drawable drawable= ContextCompat.getDrawable(this,resId);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set here to a
        // 100dp square converted to pixels for the screen density.
        drawable.setBounds(0,0,(int)DensityUtils.dpToPx(this,100f),(int)DensityUtils.dpToPx(this,100f));
        // The settlement icon sits above the text; the other three slots are cleared.
        binding.tvBillSettlement.setCompoundDrawables(null,drawable,null,null);
    }

    @Override
    public void setTvTitleText(String text) {
        binding.tvTitle.setText(text);
    }

    @Override
    public void setRlBillSettlementBoxVisible(int status) {
        binding.rlBillSettlementBox.setVisibility(status);
    }

    @Override
    public void setTvHouseAddrText(String text) {
        binding.tvHouseAddr.setText(text);
    }

    @Override
    public void setRlBillInfoBoxVisible(int status) {
        binding.rlBillInfoBox.setVisibility(status);
    }

    @Override
    public void setTvBillAmountText(String text) {
        binding.tvBillAmount.setText(text);
    }

    @Override
    public void setTvBillTitleText(String text) {
        binding.tvBillTitle.setText(text);
    }

    @Override
    public void setTvBillContentText(String text) {
        binding.tvBillContent.setText(text);
    }

    @Override
    public void setLlPayBoxVisible(int status) {
        binding.llPayBox.setVisibility(status);
    }

    @Override
    public void setTvPayAlipayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        Drawable drawable= ContextCompat.getDrawable(this,left);
        // Logo on the left and radio image on the right, both 20dp squares; the presenter chooses
        // the checked or unchecked radio resource.
        drawable.setBounds(0,0,(int)DensityUtils.dpToPx(this,20f),(int)DensityUtils.dpToPx(this,20f));
        Drawable drawableRight = ContextCompat.getDrawable(this,right);
        drawableRight.setBounds(0,0,(int)DensityUtils.dpToPx(this,20f),(int)DensityUtils.dpToPx(this,20f));
        binding.tvPayAlipay.setCompoundDrawables(drawable,null,drawableRight,null);
    }

    @Override
    public void setTvPayWchatpayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        Drawable drawable= ContextCompat.getDrawable(this,left);
        // Same 20dp sizing and left/right placement as the Alipay row.
        drawable.setBounds(0,0,(int)DensityUtils.dpToPx(this,20f),(int)DensityUtils.dpToPx(this,20f));
        Drawable drawableRight = ContextCompat.getDrawable(this,right);
        drawableRight.setBounds(0,0,(int)DensityUtils.dpToPx(this,20f),(int)DensityUtils.dpToPx(this,20f));
        binding.tvPayWchatpay.setCompoundDrawables(drawable,null,drawableRight,null);
    }

    @Override
    public void setTvPayUnionpayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        Drawable drawable= ContextCompat.getDrawable(this,left);
        // Same 20dp sizing and left/right placement as the Alipay row.
        drawable.setBounds(0,0,(int)DensityUtils.dpToPx(this,20f),(int)DensityUtils.dpToPx(this,20f));
        Drawable drawableRight = ContextCompat.getDrawable(this,right);
        drawableRight.setBounds(0,0,(int)DensityUtils.dpToPx(this,20f),(int)DensityUtils.dpToPx(this,20f));
        binding.tvPayUnionpay.setCompoundDrawables(drawable,null,drawableRight,null);
    }

    /**
     * Requests Alipay order info for the given community, fee and customer ids through
     * UserService. On success the response's string form goes to presenter.onAliPayInfo, which
     * expects a JSON array. An unsuccessful reply shows that response text as a message, and a
     * request failure shows a fixed message. The progress indicator is shown in onStart and hidden
     * in onFinish.
     */
    @Override
    public void AliPay(String CommunityId, String FeeId, String CustId){
        UserService userService = new UserService();
        addRequest(userService.getAliPayInfo(CommunityId, FeeId, CustId), new BaseObserver(){
            @Override
            protected void onSuccess(boolean isSuccess, Object response){
                super.onSuccess(isSuccess, response);
                if(isSuccess){
                    presenter.onAliPayInfo(response.toString());
                }
                else {
                    showMsg(response.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg){
                showMsg("生成账单失败");
            }

            @Override
            protected void onStart(){
                setProgressVisible(true);//显示等待动画
            }

            @Override
            protected void onFinish(){
                setProgressVisible(false);//隐藏等待动画
            }
        });
    }

    /**
     * Runs the SDK payment for an order string and passes the result string to the presenter on a
     * further thread, the same steps as the runnable built in startAliPay.
     */
    class PayRunnable implements Runnable{
        String paystr = "";
        public PayRunnable(String payInfo){
            paystr = payInfo;
        }
        @Override
        public void run() {
            PayTask task = new PayTask(BillInfoActivity.this);
            final String result = task.pay(paystr, true);
            Thread thread = new Thread() {

                @Override
                public void run() {
                    super.run();
                    presenter.onAliPayResult(result);
                }
            };
            thread.start();
        }
    }

    /**
     * PayTask.pay waits for the Alipay flow to return, so it runs on a new thread instead of the
     * main thread. The result is then passed to presenter.onAliPayResult on yet another thread,
     * which means the chosen pay* method also runs off the main thread.
     */
    @Override
    public void startAliPay(final String payInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask payTask = new PayTask(BillInfoActivity.this);
                // payInfo is the string form of the AliPayInfoBean prepared in onAliPayInfo.
                final String result = payTask.pay(payInfo, true);
                Message msg = new Message();

                Thread thread = new Thread() {

                    @Override
                    public void run() {
                        super.run();
                        presenter.onAliPayResult(result);
                    }
                };
                thread.start();
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Also reached straight from onAliPayInfo, without the SDK, when the total fee parses to zero.
     * Sends type 1 and finishes, so this bill screen is not left in the back stack.
     */
    @Override
    public void paySuccess(){
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, PayResultActivity.class);
        // SINGLE_TOP makes an already-top PayResultActivity receive the intent in onNewIntent
        // instead of a new instance being created.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("type", 1);
        startActivity(mainIntent);
        finish();
    }
    /**
     * Type 4; reached from result status 6002 and from an order-info reply that is not a
     * single-entry list.
     */
    @Override
    public void payErr(){
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, PayResultActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("type", 4);
        startActivity(mainIntent);
        finish();
    }
    /**
     * Type 2; reached from result status 8000.
     */
    @Override
    public void payWait(){
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, PayResultActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("type", 2);
        startActivity(mainIntent);
        finish();
    }
    /**
     * Type 6; reached from result status 6001.
     */
    @Override
    public void payCancel(){
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, PayResultActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("type", 6);
        startActivity(mainIntent);
        finish();
    }
    /**
     * Type 3; reached from any result status other than the four handled ones.
     */
    @Override
    public void payFail(){
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, PayResultActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("type", 3);
        startActivity(mainIntent);
        finish();
    }
    /**
     * Mark: 刷新布局视图
     */
    @Override
    public void setTvBillTitleVisible(int visibility) {
        // The presenter shows title and content only for a paid bill and hides them for an unpaid
        // one.
        binding.tvBillTitle.setVisibility(visibility);
    }

    @Override
    public void setTvBillContentVisible(int visibility) {
        binding.tvBillContent.setVisibility(visibility);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press closes the screen at once and consumes the event; all other keys keep
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

}
