/*
 * Robolectric tests of the main screen's home tab. The @Before method signs in, keeps the activity
 * in main and the IndexFragment's root view in home, and waits for the first house's title, so
 * every test starts from a loaded house. The helpers text, waitForTitle, refresh and nextStarted
 * all read from those two fields. Checks on banners, notices, dots and the property phone come
 * after refresh(), whose settle step waits for the requests to answer.
 */
package thwy.cust.android;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cjj.MaterialRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Callable;

import community.CommunityFragment;
import home.presenter.IndexFragment;
import thwy.cust.android.app.AppPrefs;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.OpenDoor.OpenDoorActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;
import thwy.cust.android.ui.WebView.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The signed-in main screen. Started activities are read from its shadow, so clicks in the
     * home tab are checked here.
     */
    private MainActivity main;
    /**
     * Root view of the IndexFragment. It stays null if no IndexFragment is among the fragments.
     */
    private View home;

    /** Signs in and waits until the home tab shows the house the user's houses gave it. */
    @Before
    public void signIn() {
        // This must run before signIn: the sign-in and the home tab's first loads rely on what it
        // serves.
        TestSupport.server();
        main = TestSupport.signIn("13800000001");
        // The loop keeps the last IndexFragment the fragment manager lists.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) home = f.getView();
        }
        // The wait holds setup until the stored house has reached the title, so the tests never
        // race the first load.
        waitForTitle("梅溪湖花园 1-1-101");
    }

    private TextView text(int id) {
        return (TextView) home.findViewById(id);
    }

    /**
     * TestSupport.waitFor is given a condition and is used here to block until it holds,
     * re-reading the title view on each call.
     */
    private void waitForTitle(final String title) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(text(R.id.tv_project_title).getText().toString());
            }
        });
    }

    /** The pull to refresh: loadHomeData, then waits until every request answered. */
    private void refresh() {
        ((MaterialRefreshLayout) home.findViewById(R.id.refresh_layout)).autoRefresh();
        TestSupport.settle();
    }

    /**
     * getNextStartedActivity removes the intent it returns. Each call therefore matches one
     * earlier click in order, and it throws if nothing was started.
     */
    private String nextStarted() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheCommunitysBannersNoticesFeesAndDots() {
        // Without this refresh the community name, banner, notices and dots below would not have
        // been loaded yet.
        refresh();
        assertEquals("梅溪湖花园", text(R.id.tv_community_name).getText().toString());
        assertEquals(1, ((android.support.v4.view.ViewPager) home.findViewById(R.id.banner)).getAdapter().getCount());
        ViewFlipper notices = (ViewFlipper) home.findViewById(R.id.vf_notice);
        assertEquals("春节安全提示", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_notice)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.notice_dot).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fees_dot).getVisibility());
        // The load also stores the current house, and the check reads it back through UserModel as
        // room r1.
        assertEquals("r1", new UserModel().loadHousesBean().getRoomID());
    }

    @Test
    public void aNoticeOrABannerOpensItsWebPage() {
        refresh();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_notice);
        // The first row of the notice list opens notice n2, so its page URL ends with that InfoId.
        TestSupport.row(list, 0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertTrue(page.getStringExtra(WebViewActivity.PARAM_URL).endsWith("CommunityId=c1&InfoId=n2"));
        // The web screen is built from the very intent the click produced, to prove that page
        // shows the notice title.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertTrue(TestSupport.screenText(web).contains("春节安全提示"));

        ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0).performClick();
        page = shadowOf(main).getNextStartedActivity();
        assertEquals("业主活动", page.getStringExtra(WebViewActivity.PARAM_TITLE));
        assertEquals("http://127.0.0.1:8090/banner/b1.html", page.getStringExtra(WebViewActivity.PARAM_URL));
    }

    @Test
    public void entriesOpenFeesRepairsVisitorsAndTheDialer() {
        // These three entries start their screens at once and need no refresh. The dial entry
        // below needs the phone number that refresh loads.
        text(R.id.tv_pay_fees).performClick();
        assertEquals("thwy.cust.android.ui.Payment.PaymentActivity", nextStarted());
        text(R.id.tv_repair).performClick();
        assertEquals("thwy.cust.android.ui.Repair.RepairActivity", nextStarted());
        text(R.id.tv_visitor).performClick();
        assertEquals("thwy.cust.android.ui.RequestCaller.RequestCallerActivity", nextStarted());
        refresh();
        text(R.id.tv_call_property).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0731-88880001", dial.getDataString());
    }

    /** The door entry opens the door page once the server's requestKeyDoor has answered. */
    @Test
    public void theDoorEntryRunsTheDoorFlow() {
        // The queue is emptied so that the null check below sees only what this click started.
        shadowOf(main).clearNextStartedActivities();
        text(R.id.tv_open_door).performClick();
        // Nothing starts on the click itself; the door page waits for the server's answer, which
        // settle lets through.
        assertNull(shadowOf(main).getNextStartedActivity());
        TestSupport.settle();
        assertEquals(OpenDoorActivity.class.getName(), nextStarted());
    }

    /**
     * A user with a house in each community switches to the second: its house becomes current (its
     * room opens in the fees), the push tag moves and the community tab lists its circles.
     */
    @Test
    public void switchingCommunityMakesItsHouseCurrentAndTheCommunityTabFollows() {
        // A second house in c2 is bound through the service, and blockingFirst waits for the
        // answer before the UI is touched.
        new UserService().bindHouse("c2", "r6", "u1", "2", "张伟").blockingFirst();
        TestSupport.chooseCommunity(main, "长沙", "橘子洲公寓");
        // loadHousesBean can be null while the switch is under way, so it is checked before its
        // room is read.
        TestSupport.waitFor(() -> new UserModel().loadHousesBean() != null
                && "r6".equals(new UserModel().loadHousesBean().getRoomID()));
        assertEquals("c2", new UserModel().loadCommunity().getId());
        // Set equality with a single c2 proves the old community's tag was removed, not merely
        // joined.
        assertEquals(Collections.singleton("c2"), main.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE)
                .getStringSet("tags", null));
        refresh();
        assertEquals("橘子洲公寓", text(R.id.tv_community_name).getText().toString());
        assertEquals("橘子洲公寓 A-1-101", text(R.id.tv_project_title).getText().toString());
        // The fees screen shows the house without the space the home title uses, hence the two
        // spellings.
        PaymentActivity bills = TestSupport.start(main, R.id.tv_pay_fees, PaymentActivity.class);
        TestSupport.waitFor(() -> "橘子洲公寓A-1-101".equals(TestSupport.text(bills, R.id.tv_house)));
        // The community tab is shown first, and only then is its fragment looked up, so its view
        // exists.
        main.findViewById(R.id.tv_community).performClick();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) tab = f.getView();
        }
        RecyclerView circles = tab.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> circles.getAdapter().getItemCount() == 1);
        assertEquals("公寓圈", ((TextView) TestSupport.row(circles, 0).findViewById(R.id.name_text)).getText().toString());
    }

    /** After a switch the houses answer asks the house info of the community switched to. */
    @Test
    public void houseInfoAfterASwitchIsTheNewCommunitys() {
        // Switching away, refreshing, then switching back must bring back the first community's
        // house title. waitForTitle fails if the old community's house info stays.
        TestSupport.chooseCommunity(main, "长沙", "橘子洲公寓");
        refresh();
        TestSupport.chooseCommunity(main, "长沙", "梅溪湖花园");
        waitForTitle("梅溪湖花园 1-1-101");
    }

    /** Opening the door clears the door-message dot only, not the repair dot. */
    @Test
    public void theDoorDotAndTheRepairDotAreApart() {
        // Both dot flags are set before the refresh so that both dots start visible.
        AppPrefs.getInstance().setHasDotByRequest(true);
        AppPrefs.getInstance().setHasDotByRequestAlt(true);
        refresh();
        assertEquals(View.VISIBLE, home.findViewById(R.id.door_dot).getVisibility());
        // Clicking the door entry should clear only the door flag. The next refresh redraws both
        // dots from the flags.
        text(R.id.tv_open_door).performClick();
        refresh();
        assertEquals(View.GONE, home.findViewById(R.id.door_dot).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.repair_dot).getVisibility());
    }
}
