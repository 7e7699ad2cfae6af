/*
 * Drives the repair-report flow end to end under Robolectric against the StubServer that
 * TestSupport starts. Each test signs in with a stored house, opens the report screen from the
 * home tab, fills it by clicking real views and dialogs, and reads the server's incident list back
 * to check what was sent. The helpers run in a fixed order: file writes a real file to the cache
 * directory, select hands its path to the screen as the image selector's result, and submit clicks
 * submit, waits for the screen to finish, then fetches the list through UserService. The last test
 * instead goes through the user tab's work orders into a report's detail and closes it there.
 */
package thwy.cust.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Repair.RepairActivity;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    /**
     * Set before every test; openRepair starts the report screen from it.
     */
    private MainActivity main;

    /**
     * Runs before each test, so every test starts from reset seed data and a signed-in user whose
     * house is already stored for the report screen to read.
     */
    @Before
    public void signIn() {
        // Must come before sign-in, because it resets the server data and the preferences that
        // sign-in writes to.
        TestSupport.server();
        main = TestSupport.signInWithHouse();
    }

    /** Opens the report screen as the home tab's repairs entry does, with the house the home tab keeps. */
    private RepairActivity openRepair() {
        return TestSupport.start(main, R.id.tv_repair, RepairActivity.class);
    }

    /**
     * Writes a cache-directory file whose content is its own name in UTF-8 and returns its path,
     * so the screen has a real, non-empty file to upload; calling it again with the same name
     * rewrites the same file.
     */
    private static String file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        return file.getPath();
    }

    /** Picks the files through the add cell, the popup's album button and the image selector. */
    private static void select(RepairActivity repair, String... paths) {
        RecyclerView images = repair.findViewById(R.id.rv_image);
        // The add cell is the adapter's last item: with no image picked it is position 0, and with
        // one picked the count is 2, so it is position 1.
        TestSupport.row(images, images.getAdapter().getItemCount() - 1).performClick();
        // The popup is not part of the activity's view tree, so it is taken from the application
        // shadow as the most recent popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_to_select).performClick();
        // The selector screen never runs; its intent is taken from the started list and answered
        // directly with RESULT_OK and the paths under select_result.
        Intent selector = shadowOf(repair).getNextStartedActivity();
        shadowOf(repair).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
    }

    private static String submit(final RepairActivity repair) {
        repair.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the report has gone through, so the list read afterwards
        // sees the new incident.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return repair.isFinishing();
            }
        });
        // Returns the incident list for c1 and u1 as one string, so the tests match on substrings
        // and regexes.
        return new UserService().getIncidentList("c1", "u1").blockingFirst();
    }

    @Test
    public void reportWithHouseTimeAndImagesReachesTheServer() throws Exception {
        final RepairActivity repair = openRepair();
        // The counter follows the content's character count: it starts at 0/500, and the four
        // characters set next make it 4/500.
        assertEquals("0/500", ((TextView) repair.findViewById(R.id.tv_content_count)).getText().toString());
        ((TextView) repair.findViewById(R.id.et_content)).setText("门锁坏了");
        assertEquals("4/500", ((TextView) repair.findViewById(R.id.tv_content_count)).getText().toString());

        repair.findViewById(R.id.tv_select_house).performClick();
        // The house list loads from the server, so the wait checks that the dialog exists, has its
        // list view and holds both entries before the list is read.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_house) != null
                && ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_house)).getAdapter().getCount() == 2);
        ListView houses = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_house);
        // Entry 0 is the community-level entry, so the user's own house is at position 1, and
        // picking it fills the label with community and room.
        assertEquals("公区报事", ((HousesBean) houses.getAdapter().getItem(0)).getCommName());
        shadowOf(houses).performItemClick(1);
        assertEquals("梅溪湖花园 1-1-101", ((TextView) repair.findViewById(R.id.tv_select_house)).getText().toString());

        TextView time = repair.findViewById(R.id.tv_select_time);
        time.performClick();
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the date picker as child 0 and the time picker as child 1, which
        // are set directly before confirming.
        ViewGroup pickers = (ViewGroup) shadowOf(pick).getView();
        ((DatePicker) pickers.getChildAt(0)).updateDate(2030, 0, 2);
        ((TimePicker) pickers.getChildAt(1)).setHour(8);
        ((TimePicker) pickers.getChildAt(1)).setMinute(30);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the positive button's handler finish before the label is read.
        TestSupport.settle();
        // Months count from 0, so updateDate(2030, 0, 2) at 8:30 reads back as 2030-01-02
        // 08:30:00.
        assertEquals("2030-01-02 08:30:00", time.getText().toString());

        select(repair, file("a.jpg"));

        String list = submit(repair);
        // i4 is the id the server gave this report; the list text is passed as the message so a
        // failure shows what came back.
        assertTrue(list, list.contains("\"IncidentID\":\"i4\",\"IncidentNum\""));
        assertTrue(list, list.contains("\"RoomID\":\"r1\",\"RoomName\":\"1-1-101\",\"IncidentContent\":\"门锁坏了\""));
        // The image URL contains the server's port, which varies between runs, hence the \d+ in
        // the regex.
        assertTrue(list, list.matches(".*\"IncidentImgs\":\"http://127.0.0.1:\\d+/images/img1_a\\.jpg\",\"Phone\":\"13800000001\",\"ReserveDate\":\"2030-01-02 08:30:00\",\"CustName\":\"张伟\".*"));
    }

    @Test
    public void aDeletedImageIsNotUploaded() throws Exception {
        RepairActivity repair = openRepair();
        ((TextView) repair.findViewById(R.id.et_content)).setText("漏水");
        // Two files give three cells: a.jpg at 0, b.jpg at 1, and the add cell at 2.
        select(repair, file("a.jpg"), file("b.jpg"));
        RecyclerView images = repair.findViewById(R.id.rv_image);
        // Deleting row 0 removes a.jpg, so IncidentImgs must start with the b.jpg URL right after
        // its opening quote.
        TestSupport.row(images, 0).findViewById(R.id.tv_delete).performClick();
        String list = submit(repair);
        assertTrue(list, list.matches(".*\"IncidentImgs\":\"http://127.0.0.1:\\d+/images/img1_b\\.jpg\".*"));
    }

    /** The camera asks for the storage it writes the photo to before the camera itself. */
    @Test
    public void theCameraAsksForStorageFirst() {
        RepairActivity repair = openRepair();
        RecyclerView images = repair.findViewById(R.id.rv_image);
        // With no image picked, the add cell is the only row, at position 0.
        TestSupport.row(images, 0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_to_camera).performClick();
        // The last permission request must hold storage alone, without the camera permission.
        assertEquals(Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(repair).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void workOrdersOpenTheDetailWhereAnAcceptedReportIsClosed() {
        // The all-work entry belongs to the user tab, so that tab is selected first.
        main.findViewById(R.id.tv_user).performClick();
        main.findViewById(R.id.tv_all_work).performClick();
        // Robolectric records started intents without running them, so each screen is built by
        // hand from the intent it was given.
        final AllworkActivity all = Robolectric.buildActivity(AllworkActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView rows = all.findViewById(R.id.recycler_view);
        // Three work orders are expected; position 0 is the newest and position 2 the oldest.
        TestSupport.waitForRows(rows, 3);
        // The oldest has no state and no way of reporting: its detail shows the report alone.
        TestSupport.row(rows, 2).performClick();
        RepairDetailActivity bare = Robolectric.buildActivity(RepairDetailActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        // One schedule row shows the detail has loaded before its content is read.
        TestSupport.waitForRows((RecyclerView) bare.findViewById(R.id.rv_schedule), 1);
        assertEquals("门禁卡失效", ((TextView) bare.findViewById(R.id.tv_content)).getText().toString());

        View first = TestSupport.row(rows, 0);
        // Checks row 0's texts in layout order, and that the next row's content follows directly
        // after them.
        assertTrue(TestSupport.screenText(all).contains("楼道灯不亮\n2018-05-10 20:00:00\nBS201805021\n完成\n厨房水管漏水"));
        first.performClick();

        final RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        final RecyclerView schedule = detail.findViewById(R.id.rv_schedule);
        TestSupport.waitForRows(schedule, 1);
        assertEquals("楼道灯不亮", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已受理", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        // The score section stays hidden while this report is accepted but not finished.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_score).getVisibility());

        // The settings action closes the report; the screen finishes once the server has it, after
        // which the list holds the cancelled state.
        detail.findViewById(R.id.tv_setting).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        assertTrue(new UserService().getIncidentList("c1", "u1").blockingFirst().contains("\"State\":\"取消\""));
    }
}
