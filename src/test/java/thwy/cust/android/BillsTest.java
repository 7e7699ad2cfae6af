/*
 * Robolectric tests of the bill screens for a signed-in user with a stored house: each test opens
 * the bill list from the home tab, waits until both its rows and its due total are loaded, then
 * taps rows, tabs and buttons and follows the started intents into the bill detail and pay result
 * screens. Payment goes through PayTask, whose next answer a test can preset with
 * setNextResultForTest.
 */
package thwy.cust.android;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.PayResult.PayResultActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.TestSupport.start;
import static thwy.cust.android.TestSupport.text;
import static thwy.cust.android.TestSupport.row;
import static thwy.cust.android.TestSupport.waitForRows;

/** Bills from the signed-in start, opened from the home tab for the house it stored (r1). */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    private MainActivity main;

    @Before
    public void signIn() {
        TestSupport.server();
        // Each test signs in again and keeps the main screen for opening the bill list.
        main = TestSupport.signInWithHouse();
    }

    private PaymentActivity openBills() {
        final PaymentActivity bills = start(main, R.id.tv_pay_fees, PaymentActivity.class);
        // Both conditions are needed: the rows and the due total may arrive separately, and
        // asserting after only one can read an empty value.
        TestSupport.waitFor(() -> rows(bills).getAdapter().getItemCount() > 0 && text(bills, R.id.tv_amount).length() > 0);
        return bills;
    }

    private static RecyclerView rows(PaymentActivity bills) {
        return bills.findViewById(R.id.rv_bill);
    }

    /** Opens the bill the list hands on, then pays it through Alipay's stand-in. */
    private PayResultActivity pay(Intent toBill) {
        final BillInfoActivity bill = Robolectric.buildActivity(BillInfoActivity.class, toBill).setup().get();
        bill.findViewById(R.id.submit_pay).performClick();
        // The detail screen finishing is the sign that it has started the result screen.
        TestSupport.waitFor(bill::isFinishing);
        Intent toResult = shadowOf(bill).getNextStartedActivity();
        return Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
    }

    @Test
    public void unpaidBillsTotalAndSelectionOpenTheBill() {
        PaymentActivity bills = openBills();
        RecyclerView rv = rows(bills);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The due total is the two unpaid bills together: 120.00 for f1 plus 35.50 for f2 is
        // 155.50.
        assertEquals("155.50", text(bills, R.id.tv_amount));
        assertEquals("梅溪湖花园1-1-101", text(bills, R.id.tv_house));
        // one unpaid bill: its select image shows and a tap selects it (oldest first: f1, 120.00)
        View first = row(rv, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.select_image).getVisibility());
        first.performClick();
        // Selecting only the first row makes the sum 120.00.
        assertEquals("120.00", text(bills, R.id.tv_sum));
        // select all, then pay the selected bills as one
        bills.findViewById(R.id.layout_all).performClick();
        assertEquals("155.50", text(bills, R.id.tv_sum));
        bills.findViewById(R.id.tv_pay).performClick();
        Intent toBill = shadowOf(bills).getNextStartedActivity();
        assertEquals(BillInfoActivity.class.getName(), toBill.getComponent().getClassName());
        PaymentBillBean merged = toBill.getParcelableExtra("param_payment_bill_bean");
        // The selected bills reach the detail screen merged into one bean: IDs joined with a comma
        // in list order, amounts added.
        assertEquals("f1,f2", merged.getFeesID());
        // Compared as a double within 0.001, so "155.5" and "155.50" both pass.
        assertEquals(155.5, Double.parseDouble(merged.getDebtsAmount()), 0.001);
    }

    /** The list that a tab change reloads starts unselected, so select-all selects all. */
    @Test
    public void selectAllAfterAReloadSelectsAll() {
        PaymentActivity bills = openBills();
        bills.findViewById(R.id.layout_all).performClick();
        TabLayout tabs = bills.findViewById(R.id.tab_layout);
        // Tab 1 holds the paid history, one row; returning to tab 0 reloads the two unpaid ones.
        tabs.getTabAt(1).select();
        waitForRows(rows(bills), 1);
        tabs.getTabAt(0).select();
        waitForRows(rows(bills), 2);
        // Select-all was already pressed before the reload; if the reloaded rows kept that state,
        // this press would deselect and the sum would not be 155.50.
        bills.findViewById(R.id.layout_all).performClick();
        assertEquals("155.50", text(bills, R.id.tv_sum));
    }

    @Test
    public void historyTabOpensThePaidBill() {
        PaymentActivity bills = openBills();
        TabLayout tabs = bills.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        waitForRows(rows(bills), 1);
        // History rows can't be paid, so the payment bar is hidden here and the detail screen
        // below shows no pay box.
        assertEquals(View.GONE, bills.findViewById(R.id.rl_payment).getVisibility());
        row(rows(bills), 0).performClick();
        BillInfoActivity bill = Robolectric.buildActivity(BillInfoActivity.class, shadowOf(bills).getNextStartedActivity()).setup().get();
        assertEquals("已缴账单详情", text(bill, R.id.tv_title));
        assertEquals("120.00", text(bill, R.id.tv_bill_amount));
        assertEquals(View.GONE, bill.findViewById(R.id.ll_pay_box).getVisibility());
    }

    @Test
    public void alipayAnswersUnpaidAndTheBillsStayDue() {
        PaymentActivity bills = openBills();
        bills.findViewById(R.id.layout_all).performClick();
        bills.findViewById(R.id.tv_pay).performClick();
        PayResultActivity result = pay(shadowOf(bills).getNextStartedActivity());
        // Without a preset answer the result screen reports the payment as cancelled, and
        // reopening the list shows both bills still due at 155.50.
        assertEquals("支付取消", text(result, R.id.tv_result));
        // The result screen also shows a contact number.
        assertEquals("0731-88880001", text(result, R.id.tv_tel));
        PaymentActivity again = openBills();
        assertEquals(2, rows(again).getAdapter().getItemCount());
        assertEquals("155.50", text(again, R.id.tv_amount));
    }

    @Test
    public void resultShowsItsOwnTextColourAndTips() {
        PaymentActivity bills = openBills();
        // Row 1 is the second unpaid bill; the same intent to its detail is used for both payments
        // below.
        row(rows(bills), 1).performClick();
        bills.findViewById(R.id.tv_pay).performClick();
        Intent toBill = shadowOf(bills).getNextStartedActivity();
        // Alipay's resultStatus 4000 gives the failed text, the error tips and red; 9000 below
        // gives success, its tips and blue.
        PayTask.setNextResultForTest("resultStatus={4000};memo={};result={}");
        PayResultActivity failed = pay(toBill);
        assertEquals("支付失败", text(failed, R.id.tv_result));
        assertEquals(failed.getString(R.string.pay_err_tips), text(failed, R.id.tv_tips));
        assertEquals(failed.getColor(R.color.material_red), ((TextView) failed.findViewById(R.id.tv_result)).getCurrentTextColor());
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        PayResultActivity paid = pay(toBill);
        assertEquals("支付成功", text(paid, R.id.tv_result));
        assertEquals(paid.getString(R.string.pay_success_tips), text(paid, R.id.tv_tips));
        assertEquals(paid.getColor(R.color.material_blue), ((TextView) paid.findViewById(R.id.tv_result)).getCurrentTextColor());
    }
}
