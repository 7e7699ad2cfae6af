/*
 * Drives the payment screen: start() has the view set up its widgets, loads the user, community
 * and house from the user model, then calls onResume(), which requests the fee total and,
 * depending on the tab, the unpaid list or the history list. Loaded JSON comes back through
 * onBillListLoaded and onFeesTotalLoaded, which parse it with Gson and push the results to the
 * view. The bill list, the select-all flag and the sum are shared state that the selection
 * handlers recompute from scratch on each click. onPayAllClick merges the selected bills into one
 * bill for the next screen.
 */
package thwy.cust.android.ui.Payment;

import android.view.View;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PayAmountBean;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

public class PaymentPresenter implements PaymentContract.Presenter {
    private PaymentContract.View view;
    private UserModel userModel;
    private UserBean userBean;
    private CommunityBean community;
    private HousesBean houses;
    /**
     * 0 shows the unpaid bills and the payment bar; 1 shows the history. Any other value makes
     * onResume load no list.
     */
    private int tabIndex;
    private List<PaymentBillBean> bills;
    /**
     * Toggled by onPayClick, so the first click selects every bill and the next click clears them
     * all; reset to false whenever a new list loads.
     */
    private boolean selectAll;
    private float totalAmount;
    /**
     * Only decides the select-all icon in onBillSelected, where it is always set together with
     * selectAll.
     */
    private boolean allSelected;

    @Inject
    public PaymentPresenter(PaymentContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        tabIndex = 0;
        selectAll = false;
        allSelected = false;
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initTabLayout();
        view.initRecyclerView();
        view.initListener();
        userBean = userModel.loadUserBean();
        community = userModel.loadCommunity();
        houses = userModel.loadHousesBean();
        // Reuses the same load path as returning to the screen, so the first data requests are
        // made here.
        onResume();
    }

    @Override
    public void onResume() {
        // If any of the three is missing, no house has been chosen, so the screen shows a message
        // and closes instead of querying.
        if (userBean == null || community == null || houses == null) {
            view.showMsg("请选择房屋");
            view.exit();
        } else {
            String houseText = houses.getCommName() + houses.getRoomSign();
            view.setTvHousetext(houseText);
            view.feesTotal(community.getId(), houses.getRoomID(), "");
            if (tabIndex == 0) {
                view.debtsfeesList(community.getId(), houses.getRoomID());
            } else if (tabIndex == 1) {
                view.feesHistoryList(community.getId(), houses.getRoomID());
            }
        }
    }

    @Override
    public void onPayClick() {
        selectAll = !selectAll;
        totalAmount = 0;
        if (!StringUtils.isEmpty(bills)) {
            for (PaymentBillBean bill : bills) {
                bill.setSelect(selectAll);
            }
            for (PaymentBillBean bill : bills) {
                if (bill.isSelect()) {
                    // The sum is rebuilt from every selected bill rather than adjusted, so it
                    // cannot drift from the flags.
                    totalAmount += Float.valueOf(bill.getDueAmount());
                }
            }
            view.setBillList(bills);
            if (selectAll) {
                view.setImAll(R.mipmap.pay_select);
            } else {
                view.setImAll(R.mipmap.pay_no_select);
            }
            // Gives at least one integer digit and exactly two decimals: 12.5 becomes 12.50 and 0
            // becomes 0.00.
            DecimalFormat formater = new DecimalFormat("######0.00");
            view.setTvSumText(formater.format(Double.parseDouble(String.valueOf(totalAmount))));
        }
    }

    @Override
    public void onPayAllClick() {
        float dueAmount = 0;
        float debtsAmount = 0;
        List<PaymentBillBean> newBills = new ArrayList<>();
        if (!StringUtils.isEmpty(bills)) {
            for (PaymentBillBean pbb : bills) {
                if (pbb.isSelect()) {
                    newBills.add(pbb);
                }
            }
        }
        // Nothing selected, or no list loaded, means there is nothing to pay, so the screen stays
        // here.
        if (newBills.size() == 0) {
            view.showMsg("请选择费项");
        } else {
            // Merges the selected bills into one bill. IDs 7 and 9 give the FeesID "7,9". Due
            // amounts 10.5 and 20 give "30.5". Debts are summed the same way.
            PaymentBillBean bill = new PaymentBillBean();
            StringBuilder sbFeesId = new StringBuilder();
            StringBuilder sbCostName = new StringBuilder();
            for (PaymentBillBean newBill : newBills) {
                sbFeesId.append(newBill.getFeesID()).append(",");
                sbCostName.append(newBill.getCostName()).append(",");
                dueAmount += Float.valueOf(newBill.getDueAmount());
                debtsAmount += Float.valueOf(newBill.getDebtsAmount());
            }
            // Drop the trailing separator
            if (!StringUtils.isEmpty(sbFeesId.toString())) {
                sbFeesId = new StringBuilder(sbFeesId.toString().substring(0, sbFeesId.toString().length() - 1));
            }
            if (!StringUtils.isEmpty(sbCostName.toString())) {
                sbCostName = new StringBuilder(sbCostName.toString().substring(0, sbCostName.toString().length() - 1));
            }
            bill.setFeesID(sbFeesId.toString());
            bill.setCostName(sbCostName.toString());
            bill.setDueAmount(String.valueOf(dueAmount));
            bill.setDebtsAmount(String.valueOf(debtsAmount));
            view.toBillInfoActivity(bill);
        }
    }

    @Override
    public void onTabSelected(int tabIndex) {
        this.tabIndex = tabIndex;
        // Only the unpaid tab shows the payment bar. The reload keeps the list matched to the tab.
        if (tabIndex == 0) {
            view.setRlPaymentVisible(View.VISIBLE);
        } else {
            view.setRlPaymentVisible(View.GONE);
        }
        onResume();
    }

    @Override
    public void onBillListLoaded(String result) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<PaymentBillBean>>() {
        }.getType();
        List<PaymentBillBean> billBeanList = gson.fromJson(result, listType);
        // Gson returns null for empty input, so an empty list keeps later loops from failing.
        if (billBeanList == null) {
            billBeanList = new ArrayList<>();
        }
        // A new list carries fresh select flags, so the select-all flag, the icon and the sum are
        // reset to unselected and 0.00.
        bills = billBeanList;
        selectAll = false;
        view.setBillList(billBeanList);
        view.setImAll(R.mipmap.pay_no_select);
        DecimalFormat formater = new DecimalFormat("######0.00");
        view.setTvSumText(formater.format(Double.parseDouble(String.valueOf(0))));
    }

    @Override
    public void onBillSelected(PaymentBillBean billBean) {
        if (billBean != null) {
            totalAmount = 0;
            // Bills are matched by FeesID, so every entry with that ID gets the new flag. The new
            // flag is the inverse of the clicked bean's flag, which toggles it when the view
            // passes an entry of this list.
            for (PaymentBillBean bill : bills) {
                if (bill.getFeesID().equals(billBean.getFeesID())) {
                    bill.setSelect(!billBean.isSelect());
                }
            }
            for (PaymentBillBean bill : bills) {
                if (bill.isSelect()) {
                    totalAmount += Float.valueOf(bill.getDueAmount());
                }
            }
            // Stops at the first unselected bill, so both flags end up true only if every bill is
            // selected. On an empty list the loop doesn't run and both flags keep their old
            // values.
            for (PaymentBillBean bill : bills) {
                if (!bill.isSelect()) {
                    allSelected = false;
                    selectAll = false;
                    break;
                } else {
                    allSelected = true;
                    selectAll = true;
                }
            }
            view.setBillList(bills);
            DecimalFormat formater = new DecimalFormat("######0.00");
            view.setTvSumText(formater.format(Double.parseDouble(String.valueOf(totalAmount))));
            if (allSelected) {
                view.setImAll(R.mipmap.pay_select);
            } else {
                view.setImAll(R.mipmap.pay_no_select);
            }
        }
    }

    @Override
    public void onFeesTotalLoaded(String result) {
        Gson gson = new Gson();
        Type payType = new TypeToken<PayAmountBean>() {
        }.getType();
        PayAmountBean payAmountBean = gson.fromJson(result, payType);
        if (payAmountBean == null) {
            view.showMsg("数据错误");
        } else {
            DecimalFormat formater = new DecimalFormat("######0.00");
            // Only the debts amount is shown, in the same two-decimal format as the selected sum.
            view.setTvAmountText(formater.format(payAmountBean.getDebtsAmount()));
        }
    }

}
