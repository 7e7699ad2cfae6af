/*
 * Lists a household's payment bills in two tabs and lets the user pick bills and request a fees
 * total. onCreate inflates the binding, builds a component with this activity as the view, and
 * calls start; after that the presenter decides what to show and calls back into the init and
 * setter methods here. Network calls go through addRequest using UserService. Each observer shows
 * the progress indicator while its request runs, reports failures with showMsg, and passes
 * successful payloads back to the presenter as strings. onResume also notifies the presenter, so
 * it hears about every return to the foreground.
 */
package thwy.cust.android.ui.Payment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;

import binding.ActivityPaymentBinding;

import app.payment.adapter.PaymentBillAdapter;

import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;
import thwy.cust.android.utils.DensityUtils;

public class PaymentActivity extends BaseActivity implements PaymentBillAdapter.PaymentBillListener, PaymentContract.View {
    /**
     * Assigned once in onCreate. The listeners and request callbacks registered later all reach
     * the presenter through this field.
     */
    private PaymentContract.Presenter presenter;
    /**
     * Created in initRecyclerView. setBillList dereferences it, so the presenter must call
     * initRecyclerView before it supplies any bills.
     */
    private PaymentBillAdapter adapter;
    private ActivityPaymentBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this,R.layout.activity_payment);
        // The component is used only to build the presenter and is not kept. getPresenter makes a
        // new instance on each call, so this is the activity's only presenter.
        presenter = PaymentComponentImpl
                .builder()
                .setAppComponent(getAppComponent())
                .setActivityContextModule(new ActivityModule(this))
                .setPaymentModule(new PaymentModule(this))
                .build().getPresenter();
        // Called after binding is assigned, because the presenter's callbacks write to views
        // through binding.
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        //titlebar
        Drawable drawableBack = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // Without bounds setCompoundDrawables draws nothing, so the icon is given a 20dp square in
        // pixels.
        drawableBack.setBounds(0, 0, (int) DensityUtils.dpToPx(this,20), (int) DensityUtils.dpToPx(this,20));
        binding.tvTitle.setCompoundDrawables(drawableBack, null, null, null);
    }

    @Override
    public void initTabLayout() {
        //TabLayout
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("未缴账单").setIcon(R.drawable.drawable_payment_unpaid_bill));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("历史账单").setIcon(R.drawable.drawable_payment_history_bill));
        // Only a change of selection reaches the presenter; tapping the tab that is already
        // selected does nothing. Positions follow the order the tabs were added above, 0 for the
        // first and 1 for the second.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // The activity serves as both context and listener, so taps on bills come back through
        // onBillClick and onPayHistory.
        adapter = new PaymentBillAdapter(this,this);
        binding.rvBill.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_recyclerview_divider_eeeeee));
        binding.rvBill.addItemDecoration(dividerItemDecoration);
        binding.rvBill.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        //title 返回 监听
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The whole-row tap and the pay button trigger different presenter actions, onPayClick and
        // onPayAllClick.
        binding.layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPayClick();
            }
        });
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPayAllClick();
            }
        });

    }

    @Override
    public void setBillList(List<PaymentBillBean> bills) {
        adapter.setItems(bills);
    }

    @Override
    public void toBillInfoActivity(PaymentBillBean bill) {
        Intent i = new Intent();
        // With SINGLE_TOP, an existing BillInfoActivity at the top of the task is reused rather
        // than a duplicate being stacked. The bill travels as an extra under the key that
        // BillInfoActivity defines.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setClass(this, BillInfoActivity.class);
        i.putExtra(BillInfoActivity.param_payment_bill_bean, bill);
        startActivity(i);
    }

    @Override
    public void feesTotal(String communityId, String houseId, String paylist) {
        // Requests the fees total for the given bill list. On success the payload goes to
        // onFeesTotalLoaded as a string; otherwise the returned info or the failure text is shown.
        // onStart and onFinish show and hide the progress indicator around the request.
        addRequest(new UserService().getFeesTotal(communityId, houseId, paylist), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOk, Object info) {
                super.onSuccess(isOk, info);
                if (isOk) {
                    presenter.onFeesTotalLoaded(info.toString());
                }else {
                    PaymentActivity.this.showMsg(info.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String error) {
                PaymentActivity.this.showMsg(error);
            }

            @Override
            protected void onStart() {
                PaymentActivity.this.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                PaymentActivity.this.setProgressVisible(false);
            }
        });

    }

    @Override
    public void setTvAmountText(String amount) {
        binding.tvAmount.setText(amount);
    }

    @Override
    public void debtsfeesList(String communityId, String houseId) {
        // The unpaid and history requests differ only in the service call. Both deliver to the
        // same onBillListLoaded, which is not told which list was requested.
        addRequest(new UserService().getDebtsFeesList(communityId, houseId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOk, Object info) {
                super.onSuccess(isOk, info);
                if (isOk) {
                    presenter.onBillListLoaded(info.toString());
                }else {
                    PaymentActivity.this.showMsg(info.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String error) {
                PaymentActivity.this.showMsg(error);
            }

            @Override
            protected void onStart() {
                PaymentActivity.this.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                PaymentActivity.this.setProgressVisible(false);
            }
        });
    }

    @Override
    public void feesHistoryList(String communityId, String houseId) {
        addRequest(new UserService().getFeesHistoryList(communityId, houseId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOk, Object info) {
                super.onSuccess(isOk, info);
                if (isOk) {
                    presenter.onBillListLoaded(info.toString());
                }else {
                    PaymentActivity.this.showMsg(info.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String error) {
                PaymentActivity.this.showMsg(error);
            }

            @Override
            protected void onStart() {
                PaymentActivity.this.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                PaymentActivity.this.setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTvHousetext(String house) {
        binding.tvHouse.setText(house);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setRlPaymentVisible(int visibility) {
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE).
        binding.rlPayment.setVisibility(visibility);
    }

    @Override
    public void setImAll(int drawableId) {
        binding.imAll.setImageResource(drawableId);
    }

    @Override
    public void setTvSumText(String text) {
        binding.tvSum.setText(text);
    }

    @Override
    public void onBillClick(PaymentBillBean bill) {
        // Taps on bills are routed through the presenter, while history taps in onPayHistory open
        // the detail screen directly.
        presenter.onBillSelected(bill);
    }

    //接受历史记录中，点击账单的点击
    @Override
    public void onPayHistory(PaymentBillBean bill) {
        toBillInfoActivity(bill);
    }

    //设置监听物理返回按钮，然后调用finish()方法 如果不是的话，交给父类处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Returning true consumes the event, so the framework does not also process the back key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every return to the foreground. That includes the first
        // display, which comes right after start in onCreate.
        presenter.onResume();
    }
}
