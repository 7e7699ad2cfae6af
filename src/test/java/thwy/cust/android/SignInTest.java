/*
 * Checks sign-in through the real login screen against the StubServer: the right password leaves
 * the main screen open and stores the user and its community, which a new UserModel reads back,
 * while a wrong one shows a toast, keeps the login screen open and stores no user.
 */
package thwy.cust.android;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInKeepsTheUserAndItsCommunity() {
        TestSupport.server();
        MainActivity main = TestSupport.signIn("13800000001");
        assertFalse(main.isFinishing());
        UserModel userModel = new UserModel();
        assertEquals("13800000001", userModel.loadUserBean().getMobile());
        assertEquals("c1", userModel.loadCommunity().getId());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsKept() {
        TestSupport.server();
        // A guest main screen with no stored user starts the login screen, which is built here
        // from that intent.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(guest).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("654321");
        // Clears earlier toasts so the wait below is met only by the one this click shows.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A new UserModel finds no user, which shows the refused sign-in stored nothing.
        assertNull(new UserModel().loadUserBean());
    }
}
