/*
 * Defines the contract between the payment screen and its presenter. View lists the UI updates and
 * network requests the presenter can trigger, including the fees-total and bill-list requests.
 * Presenter lists the lifecycle, tab, selection, click and data-loaded callbacks that the view
 * forwards to it. ViewModule declares no members.
 */
package thwy.cust.android.ui.Payment;

import java.util.List;

import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.ui.Base.BaseView;

public interface PaymentContract {

    interface View extends BaseView {

        void initTitleBar();

        void initTabLayout();

        void initRecyclerView();

        void initListener();

        void setBillList(List<PaymentBillBean> bills);

        void toBillInfoActivity(PaymentBillBean bill);

        void feesTotal(String communityId, String houseId, String paylist);

        void setTvAmountText(String amount);

        void debtsfeesList(String communityId, String houseId);

        void feesHistoryList(String communityId, String houseId);

        void setTvHousetext(String house);

        void exit();

        void setRlPaymentVisible(int visibility);

        void setImAll(int drawableId);

        void setTvSumText(String text);
    }

    interface ViewModule {

    }

    interface Presenter {

        void start();

        void onTabSelected(int position);

        /**
         * Receives a bill-list payload as a raw string, from either the unpaid request or the
         * history request.
         */
        void onBillListLoaded(String bills);

        void onBillSelected(PaymentBillBean bill);

        void onResume();

        /**
         * Receives the fees-total payload as a raw string once that request succeeds.
         */
        void onFeesTotalLoaded(String data);

        void onPayClick();

        void onPayAllClick();
    }

}
