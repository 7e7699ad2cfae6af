/*
 * Tests of my houses and of binding a house, started from the user tab's house row through
 * openHouses. Binding walks city, community, building and floor, room and proving screens, each
 * built from the intent the one before it started. Activities built apart pass no results to each
 * other, so bindsAHouseAsTenant hands each result back with receiveResult, from the last screen to
 * the first. The toast helper waits for a toast text, and confirm presses the positive button of
 * the latest dialog.
 */
package thwy.cust.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.House.HouseActivity;
import thwy.cust.android.ui.HouseList.HouseListActivity;
import thwy.cust.android.ui.HouseUser.HouseUserActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.SelectHouse.SelectHouseActivity;
import thwy.cust.android.ui.UserProving.UserProvingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.TestSupport.clickText;
import static thwy.cust.android.TestSupport.start;
import static thwy.cust.android.TestSupport.startedBy;
import static thwy.cust.android.TestSupport.waitText;

/** City and community choice, binding a house and my houses, from the user tab's house row. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    @Before
    public void setUp() {
        // Every test relies on the data this serves: the communities, buildings, rooms and the
        // first account's house.
        TestSupport.server();
    }

    @Test
    public void choosesACityThenACommunity() {
        HouseActivity houses = openHouses(TestSupport.signIn("13800000001"));
        // The city screen used here is the one the add-house entry starts.
        SelectCityActivity city = start(houses, R.id.tv_add_house, SelectCityActivity.class);
        // The user refuses the location.
        ShadowActivity.PermissionsRequest ask = shadowOf(city).getLastRequestedPermission();
        city.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        toast("APP无法使用定位权限,请到设置中打开授权");
        clickText(city, "株洲");
        // The community list waits until the chosen city's communities have loaded.
        waitText(city, "神农城小区");
        assertTrue(TestSupport.screenText(city).contains("当前城市:株洲\n神农城小区"));
        // The same activity is clicked again after back, so back must undo the city choice rather
        // than finish the screen.
        city.onBackPressed();
        clickText(city, "长沙");
        clickText(city, "橘子洲公寓");
        Intent next = shadowOf(city).getNextStartedActivity();
        assertEquals(SelectHouseActivity.class.getName(), next.getComponent().getClassName());
        // The community chosen from the other city reaches the next screen as id c2.
        assertEquals("c2", next.getStringExtra(SelectHouseActivity.CommunityId));
    }

    @Test
    public void bindsAHouseAsTenant() {
        HouseActivity houses = openHouses(TestSupport.signIn("13800000001"));
        // The intent itself is kept because the city screen's result is later delivered against
        // it.
        Intent toCity = startedBy(houses, R.id.tv_add_house);
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, toCity).setup().get();
        clickText(city, "长沙");
        clickText(city, "梅溪湖花园");
        Intent toSelectHouse = shadowOf(city).getNextStartedActivity();
        SelectHouseActivity select = Robolectric.buildActivity(SelectHouseActivity.class, toSelectHouse).setup().get();
        final ListView floors = select.findViewById(R.id.lv_floor);
        waitText(select, "1栋");
        // The first building lists two floors once it has loaded.
        assertEquals(2, floors.getAdapter().getCount());
        // 3栋 has no units: no floors of 1栋 stay
        ListView builds = select.findViewById(R.id.lv_build);
        // Position 2 is the building with no units. The floor list must be emptied, not left
        // holding the first building's floors.
        builds.performItemClick(null, 2, 0);
        assertEquals(0, floors.getAdapter().getCount());
        // The test goes back to building 0 and its floor 0, which starts the room list.
        builds.performItemClick(null, 0, 0);
        floors.performItemClick(null, 0, 0);
        Intent toRooms = shadowOf(select).getNextStartedActivity();
        HouseListActivity rooms = Robolectric.buildActivity(HouseListActivity.class, toRooms).setup().get();
        waitText(rooms, "1-1-102");
        assertTrue(TestSupport.screenText(rooms).contains("当前楼栋：1栋1单元1层"));
        ((ListView) rooms.findViewById(R.id.lv_room_sign)).performItemClick(null, 1, 0);
        Intent toProving = shadowOf(rooms).getNextStartedActivity();
        assertEquals("r2", toProving.getStringExtra("RoomID"));
        final UserProvingActivity proving = Robolectric.buildActivity(UserProvingActivity.class, toProving).setup().get();
        // The tenant layout is picked, so the bound house shows as a tenant's below.
        proving.findViewById(R.id.layout_tenement).performClick();
        ((TextView) proving.findViewById(R.id.et_name)).setText("李四");
        proving.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return proving.isFinishing();
            }
        });
        // The proving screen finishes with RESULT_OK once the bind is accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(proving).getResultCode());

        // RESULT_OK goes back along the chain, and the houses load again.
        shadowOf(rooms).receiveResult(toProving, Activity.RESULT_OK, null);
        shadowOf(select).receiveResult(toRooms, shadowOf(rooms).getResultCode(), null);
        shadowOf(city).receiveResult(toSelectHouse, shadowOf(select).getResultCode(), null);
        assertTrue(city.isFinishing());
        shadowOf(houses).receiveResult(toCity, shadowOf(city).getResultCode(), null);
        waitText(houses, "1-1-102");
        // The new house joins the other houses with its community, role, room and a count of one
        // person.
        assertTrue(TestSupport.screenText(houses).contains("其他房屋\n梅溪湖花园\n租户\n1-1-102\n1人"));
    }

    @Test
    public void switchesAndUnbindsHouses() {
        // The second house is bound with "2", which the list then shows as tenant.
        new UserService().bindHouse("c2", "r6", "u1", "2", "李四").blockingFirst();
        final HouseActivity houses = openHouses(TestSupport.signIn("13800000001"));
        assertTrue(TestSupport.screenText(houses).contains("当前房屋\n梅溪湖花园\n业主\n1-1-101\n1人"));
        // Clicking the current house opens its users, not a switch.
        clickText(houses, "1-1-101");
        assertEquals(HouseUserActivity.class.getName(),
                shadowOf(houses).getNextStartedActivity().getComponent().getClassName());
        // The current house cannot be unbound; only the toast proves the refusal.
        clickText(houses, "解绑");
        toast("当前房屋不可解绑");

        // Clicking the other house asks first, and the switch runs only after confirm.
        clickText(houses, "A-1-101");
        confirm();
        final UserModel userModel = new UserModel();
        // The switch is done once the stored community is c2. The stored house is checked after
        // that.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "c2".equals(userModel.loadCommunity().getId());
            }
        });
        assertEquals("r6", userModel.loadHousesBean().getRoomID());
        assertTrue(TestSupport.screenText(houses).contains("当前房屋\n橘子洲公寓\n租户\nA-1-101"));

        // The search finds the text view, and the walk up its parents reaches the row layout that
        // holds its delete view.
        View row = TestSupport.find(houses.getWindow().getDecorView(), "1-1-101");
        while (row.getId() != R.id.item_layout) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.delete_view).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestSupport.screenText(houses).contains("1-1-101");
            }
        });
        // The row has gone from the screen, and the toast proves the server accepted the unbind.
        toast("解绑成功");
    }

    /** The chosen house takes the current one's place even when the current one was not first. */
    @Test
    public void switchingKeepsTheHouseThatWasCurrent() {
        new UserService().bindHouse("c2", "r6", "u1", "2", "李四").blockingFirst();
        MainActivity main = TestSupport.signIn("13800000001");
        // The home tab switches to the other house's community.
        TestSupport.chooseCommunity(main, "长沙", "橘子洲公寓");
        TestSupport.settle();
        HouseActivity houses = openHouses(main);
        waitText(houses, "当前房屋\n橘子洲公寓");
        // Clicking the house that is not current, then confirming, swaps the two, so the old
        // current house moves to the other houses.
        clickText(houses, "1-1-101");
        confirm();
        waitText(houses, "当前房屋\n梅溪湖花园");
        assertTrue(TestSupport.screenText(houses).contains("其他房屋\n橘子洲公寓\n租户\nA-1-101"));
    }

    /** Opens my houses from the user tab's house row. */
    private HouseActivity openHouses(MainActivity main) {
        // The user tab is shown first so its house row can be clicked.
        main.findViewById(R.id.tv_user).performClick();
        HouseActivity houses = start(main, R.id.tv_house, HouseActivity.class);
        // The wait is for the first account's house, so callers start with the list already
        // loaded.
        waitText(houses, "1-1-101");
        return houses;
    }

    /**
     * ShadowToast.showedToast matches any toast shown during the test, not only the latest one.
     */
    private static void toast(final String text) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /**
     * It fails if no dialog was shown, then presses the positive button of the most recent one.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dialog == null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
