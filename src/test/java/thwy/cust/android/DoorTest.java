/*
 * Robolectric tests of the open-door button: each starts the main screen with a house, sets the
 * shadow Bluetooth adapter's state, presses the button and checks what follows, which is a
 * Bluetooth enable request, a toast, or the door screen, whose lock SDK refusal is checked through
 * MainScreenTest.reportedRefusal after the log is cleared.
 */
package thwy.cust.android;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.OpenDoor.OpenDoorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a door: the main screen's button, its checks, and the door screen with the lock SDK. */
@RunWith(RobolectricTestRunner.class)
public class DoorTest {
    /**
     * A one-element array, because the lambda in pressOpenDoor can't assign a local variable but
     * can store into an array.
     */
    private final Intent[] started = new Intent[1];

    @Before
    public void startServer() {
        TestSupport.server();
    }

    /** Presses the open-door button with Bluetooth on or off; answers the first screen it starts. */
    private Intent pressOpenDoor(boolean bluetoothOn) {
        final MainActivity main = MainScreenTest.startWithHouse();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        main.findViewById(R.id.btn_open_door).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so it is kept in
        // started[0] the moment it is non-null; a second call would not return it again.
        TestSupport.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void theLockSdkRefusesSoTheScreenShowsFailedWithRetry() {
        Intent intent = pressOpenDoor(true);
        assertEquals(OpenDoorActivity.class.getName(), intent.getComponent().getClassName());
        // The main screen's own sign-in was refused and reported already.
        ShadowLog.clear();
        OpenDoorActivity door = Robolectric.buildActivity(OpenDoorActivity.class, intent).setup().get();
        assertTrue(MainScreenTest.reportedRefusal());
        assertEquals("失败了", TestSupport.text(door, R.id.tv_title));
        assertEquals(View.VISIBLE, door.findViewById(R.id.tv_retry).getVisibility());
        assertEquals(View.GONE, door.findViewById(R.id.fl_water).getVisibility());

        ShadowLog.clear();
        door.findViewById(R.id.tv_retry).performClick();
        // Retry tries again, is refused again, and the retry view stays shown.
        assertTrue(MainScreenTest.reportedRefusal());
        assertEquals(View.VISIBLE, door.findViewById(R.id.tv_retry).getVisibility());
    }

    @Test
    public void withBluetoothOffTheAppAsksToTurnItOnInsteadOfOpening() {
        Intent intent = pressOpenDoor(false);
        // With Bluetooth off, the first screen started is the system's enable request, not the
        // door screen.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, intent.getAction());
        TestSupport.waitFor(() -> "该功能需要打开蓝牙".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutBluetoothTheAppSaysSo() {
        MainActivity main = MainScreenTest.startWithHouse();
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        main.findViewById(R.id.btn_open_door).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("此设备不支持蓝牙"));
    }
}
