/*
 * Robolectric tests of the main activity: the tab bar, the checks a start or resume makes, the
 * user tab's rows and the About screen. Many tests sign in, change stored state, then build a new
 * MainActivity so the start-up path runs again against that state. Push results are read from the
 * shared preferences named jpush_stub, where the test's own JPushInterface.setAlias call also
 * lands. The static helpers check the ErrorReporter log for the door SDK's refusal and count the
 * user tab's registered receivers.
 */
package thwy.cust.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import thwy.cust.android.app.AppPrefs;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.About.AboutActivity;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.House.HouseActivity;
import thwy.cust.android.ui.HouseUser.HouseUserActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.MyPost.MyPostActivity;
import thwy.cust.android.ui.Notify.NotifyActivity;
import thwy.cust.android.ui.Opinion.OpinionActivity;
import thwy.cust.android.ui.RequestCaller.RequestCallerActivity;
import thwy.cust.android.ui.UserDetail.UserDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.TestSupport.text;

/** The main screen (tabs, the checks on resume, push, the door SDK's sign-in), the user tab and About. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void startServer() {
        // Each test signs in against what this serves, so it runs first.
        TestSupport.server();
    }

    /** Signs in as 13800000001, waits for the home tab to store r1 and starts the app again. */
    static MainActivity startWithHouse() {
        TestSupport.signInWithHouse();
        // A newly built activity runs its start-up again, now with the stored house.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Whether a caught TerminusCheckException (the SDK's refused licence check) was reported. */
    static boolean reportedRefusal() {
        // Only logs since the last ShadowLog.clear are seen, so a caller clears before the start
        // it checks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ErrorReporter")) {
            if (item.throwable instanceof TerminusCheckException) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsMoveThePagerAndHighlightTheChosenTab() {
        MainActivity main = TestSupport.signIn("13800000001");
        main.findViewById(R.id.tv_user).performClick();
        // Page 3 of the pager belongs to the user tab.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // The chosen tab turns red and the others stay gray; the home tab stands in for the
        // others.
        assertEquals(ContextCompat.getColor(main, R.color.red_f42e32),
                ((TextView) main.findViewById(R.id.tv_user)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.gray_9b),
                ((TextView) main.findViewById(R.id.tv_index)).getCurrentTextColor());
    }

    @Test
    public void resumeDropsAHouseTheServerNoLongerBindsAndSetsPushAliasAndTags() {
        // The second account has no house bound on the server.
        TestSupport.signIn("13800000002");
        final UserModel model = new UserModel();
        // A house of the stored community is still stored, though the server binds none to this user.
        model.saveCommunityBean(new Gson().fromJson("{Id:c2,CommID:c2,CommName:橘子洲公寓}", CommunityBean.class));
        model.saveHousesBean(new Gson().fromJson("{CommID:c2,RoomID:r6,RoomSign:A-1-101}", HousesBean.class));
        // No app code stores a NotifyBean, and the tags are set only with one.
        model.saveNotifyBean(new Gson().fromJson("{News:true}", NotifyBean.class));
        // Building the activity runs the resume checks against the stored community, house and
        // notify settings.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The wait passes once the check has removed the house the server no longer binds.
        TestSupport.waitFor(() -> model.loadHousesBean() == null);
        SharedPreferences push = main.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
        // The alias is the signed-in phone, and the stored NotifyBean adds the visitor tag.
        assertEquals("13800000002", push.getString("alias", null));
        assertTrue(push.getStringSet("tags", null).contains("NEW_VISITOR"));
    }

    @Test
    public void anAliasThatIsNotTheUsersIsSetAgainOnTheNextStart() {
        MainActivity first = TestSupport.signIn("13800000001");
        // The push service still holds another phone's alias, though the app marked its own as set
        // (no app code sets IsSetAlias true, so the test does).
        JPushInterface.setAlias(first, 0, "13800000002");
        AppPrefs.getInstance().setSetAlias(true);
        // With IsSetAlias true, this first start leaves the other phone's alias in place, as the
        // check below shows.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        SharedPreferences push = first.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
        assertEquals("13800000002", push.getString("alias", null));
        // Only a second start sets the user's own alias, so the correction takes two starts.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        assertEquals("13800000001", push.getString("alias", null));
    }

    @Test
    public void doorSdkSignInOnResumeIsRefusedAndReported() {
        TestSupport.signIn("13800000001");
        // Logs and toasts are cleared so that only this start's output is checked.
        ShadowLog.clear();
        ShadowToast.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refusal is logged and caught: the screen stays open and shows neither registration
        // toast.
        assertTrue(reportedRefusal());
        assertFalse(main.isFinishing());
        assertFalse(ShadowToast.showedToast("门禁注册成功") || ShadowToast.showedToast("门禁注册失败"));
    }

    @Test
    public void userTabShowsProfileRoleAndHouseAndEachRowOpensItsScreen() {
        final MainActivity main = startWithHouse();
        main.findViewById(R.id.tv_user).performClick();
        // The role and the nickname load apart, so the wait is for both before either is read.
        TestSupport.waitFor(() -> "业主".equals(text(main, R.id.tv_role)) && text(main, R.id.tv_nick_name).length() > 0);
        assertEquals("张伟", text(main, R.id.tv_nick_name));
        assertEquals("1", text(main, R.id.tv_binding_count));
        assertEquals("梅溪湖花园 1-1-101", text(main, R.id.tv_house_name));

        // rows and screens are parallel arrays: the click on rows[i] must start screens[i].
        int[] rows = {R.id.header_view, R.id.tv_all_work, R.id.tv_house, R.id.house_user_item, R.id.tv_opinion,
                R.id.tv_notify, R.id.tv_my_post, R.id.tv_about};
        Class<?>[] screens = {UserDetailActivity.class, AllworkActivity.class, HouseActivity.class,
                HouseUserActivity.class, OpinionActivity.class, NotifyActivity.class, MyPostActivity.class,
                AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Each check takes one started intent, keeping the queue in step with the clicks.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void houseUsersAreForOwnersOnly() {
        // The second account is bound to room r2 of c1 with "2", which shows as tenant.
        new UserService().bindHouse("c1", "r2", "u2", "2", "李娜").blockingFirst();
        // With no community the home tab asks for one; the tenant's house then becomes the current
        // one, which the user tab shows from the next start.
        TestSupport.chooseCommunity(TestSupport.signIn("13800000002"), "长沙", "梅溪湖花园");
        TestSupport.waitFor(() -> new UserModel().loadHousesBean() != null);
        // The user tab reads the current house at start, hence a new activity after the house is
        // stored.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_user).performClick();
        TestSupport.waitFor(() -> "租户".equals(text(main, R.id.tv_role)));
        // The queue is emptied so the null check below covers only the house-users click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.house_user_item).performClick();
        // getTextOfLatestToast sees only the last toast, so the refusal must be the most recent
        // one.
        TestSupport.waitFor(() -> "你不是此房屋业主".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Without a community the home tab's call entry asks for one, and a named pass is not sent. */
    @Test
    public void withoutACommunityTheCallAndThePassAreNotTried() {
        MainActivity main = TestSupport.signIn("13800000002");
        // The toasts are reset so the wait below cannot match one shown during sign-in.
        ShadowToast.reset();
        main.findViewById(R.id.tv_call_property).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("请先选择小区"));
        RequestCallerActivity request = TestSupport.start(main, R.id.tv_visitor, RequestCallerActivity.class);
        ((TextView) request.findViewById(R.id.et_visitor_name)).setText("李四");
        request.findViewById(R.id.btn_submit).performClick();
        // After settling, the visitor screen has neither finished nor started another screen, so
        // no pass went out.
        TestSupport.settle();
        assertFalse(request.isFinishing());
        assertNull(shadowOf(request).getNextStartedActivity());
    }

    /** A main screen that is destroyed leaves no user tab receiver behind. */
    @Test
    public void theUserTabsReceiverGoesWithTheScreen() {
        TestSupport.signIn("13800000001");
        // The activity from signIn already holds a receiver, so the count is taken relative to it.
        int before = userTabReceivers();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(before + 1, userTabReceivers());
        // Destroying the second activity must unregister exactly the receiver it added.
        second.pause().stop().destroy();
        assertEquals(before, userTabReceivers());
    }

    private static int userTabReceivers() {
        int n = 0;
        // Only receivers of the user tab's own receiver class on the application are counted.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof UserFragment.MyBroadReceiver) n++;
        }
        return n;
    }

    @Test
    public void aboutShowsTheVersionAndGoesBack() {
        MainActivity main = TestSupport.signIn("13800000001");
        main.findViewById(R.id.tv_user).performClick();
        main.findViewById(R.id.tv_about).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("悦邻 v1.0", text(about, R.id.tv_title));
        about.findViewById(R.id.tv_back).performClick();
        // The back entry finishes the About screen.
        assertTrue(about.isFinishing());
    }
}
