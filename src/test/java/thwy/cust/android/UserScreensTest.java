/*
 * Drives each user-tab screen from the signed-in main screen with TestSupport.start, which checks
 * the opened screen's class and builds it, then waits for the server's answer before checking the
 * rendered views. Each test calls signIn itself, except the house-members test, which starts
 * through MainScreenTest.startWithHouse instead.
 */
package thwy.cust.android;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.ui.HouseUser.HouseUserActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Notify.NotifyActivity;
import thwy.cust.android.ui.Opinion.OpinionActivity;
import thwy.cust.android.ui.UserDetail.UserDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.TestSupport.start;
import static thwy.cust.android.TestSupport.text;

/** The user tab's own screens: notices, opinion, user detail and house members. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * Set by signIn; the house-members test uses its own local main instead.
     */
    private MainActivity main;

    private void signIn() {
        TestSupport.server();
        main = TestSupport.signInWithHouse();
    }

    @Test
    public void noticesListTheCommunitysNewestFirstAndARowOpensItsPage() {
        signIn();
        final NotifyActivity notify = start(main, R.id.tv_notify, NotifyActivity.class);
        final RecyclerView list = notify.findViewById(R.id.recycler_view);
        // Counts attached children, not adapter items, so it also waits for both rows to be laid
        // out before getChildAt reads them.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("春节安全提示", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("停水通知", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent page = shadowOf(notify).getNextStartedActivity();
        assertEquals("thwy.cust.android.ui.WebView.WebViewActivity", page.getComponent().getClassName());
        assertEquals("春节安全提示", page.getStringExtra("param_title"));
        // The page URL ends with the community and the clicked notice's id, n2 for the newest.
        assertTrue(page.getStringExtra("param_url").endsWith("?CommunityId=c1&InfoId=n2"));
    }

    @Test
    public void anOpinionIsSentOnlyWithText() {
        signIn();
        final OpinionActivity opinion = start(main, R.id.tv_opinion, OpinionActivity.class);
        opinion.findViewById(R.id.btn_submit).performClick();
        // Empty text is refused with a toast, and the screen stays open.
        TestSupport.waitFor(() -> "请输入您的意见".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opinion.isFinishing());

        ((TextView) opinion.findViewById(R.id.et_opinion)).setText("电梯太慢");
        opinion.findViewById(R.id.btn_submit).performClick();
        // The screen finishes once the opinion is accepted, and the success toast is then the
        // latest.
        TestSupport.waitFor(opinion::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userDetailShowsTheServersProfile() {
        signIn();
        final UserDetailActivity detail = start(main, R.id.header_view, UserDetailActivity.class);
        // The fields fill only when the profile answers, so waiting on the mobile field covers all
        // three checks.
        TestSupport.waitFor(() -> text(detail, R.id.tv_mobile).length() > 0);
        assertEquals("张伟", text(detail, R.id.tv_nick_name));
        assertEquals("13800000001", text(detail, R.id.tv_mobile));
        assertEquals("男", text(detail, R.id.tv_sex));
    }

    /** The user tab's house members row, for owners only; the house is the one the home tab stores. */
    @Test
    public void houseMembersListTheHousesAccounts() {
        TestSupport.server();
        final MainActivity main = MainScreenTest.startWithHouse();
        main.findViewById(R.id.tv_user).performClick();
        // The owner role shows only once the houses are loaded, and the members row is used only
        // after that.
        TestSupport.waitFor(() -> "业主".equals(text(main, R.id.tv_role)));
        final HouseUserActivity houseUser = start(main, R.id.house_user_item, HouseUserActivity.class);
        final RecyclerView list = houseUser.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("梅溪湖花园 1-1-101", text(houseUser, R.id.tv_house_name));
        // Splitting after the house's room line leaves only the single member row's texts, each
        // ending in a newline.
        assertEquals("张伟\n13800000001\n业主\n", TestSupport.screenText(houseUser).split("1-1-101\n")[1]);
    }
}
