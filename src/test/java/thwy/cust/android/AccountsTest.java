/*
 * Robolectric tests that walk the account screens as a user would: each test builds activities
 * from the intents the previous screen started, clicks real views by id, and reads toasts,
 * visibility and the stored user to check the outcome. Steps that wait on the server use
 * TestSupport.waitFor until a toast shows.
 */
package thwy.cust.android;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Regist.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, forgotten password and sign-out, through the screens from the app's start, against
 * the server stand-in. Register and forgotten password stop at step 2: the image code's text colour
 * is an empty string (Color.parseColor("") in RegistPresenterImpl.refreshImageCode throws).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() {
        // Runs before every test, so TestSupport's server is in place before any screen sends a
        // request.
        TestSupport.server();
    }

    /** From the launcher to LoginActivity, then its link (tv_register / tv_forget_password). */
    private static RegisterActivity openRegister(int linkId, int mode) {
        // setup() takes the activity through create, start and resume; with no stored user the
        // main screen starts LoginActivity, whose intent is replayed below.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(guest).getNextStartedActivity()).setup().get();
        login.findViewById(linkId).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The extra defaults to 0 when absent, so a link that sends no mode fails here; 1 is
        // register, 2 is forgotten password.
        assertEquals(mode, intent.getIntExtra(RegisterActivity.param_forget_password, 0));
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Step 1: the phone number, then next; waits for the SMS code request's answer. */
    private static void sendPhone(RegisterActivity register, String mobile) {
        ((TextView) register.findViewById(R.id.et_phone)).setText(mobile);
        // Clearing earlier toasts makes the wait below end only on the toast from this click.
        ShadowToast.reset();
        register.findViewById(R.id.btn_next).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
    }

    @Test
    public void registerSendsTheSmsCodeToANewNumberAndStopsAtTheImageCode() {
        RegisterActivity register = openRegister(R.id.tv_register, 1);
        sendPhone(register, "13800000001");
        // The already-registered toast refuses the number, and step 1 stays on screen.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_phone_input_box).getVisibility());

        sendPhone(register, "13800000009");
        // The sent-code toast leads to step 2: the phone box hides and the register box shows.
        assertTrue(ShadowToast.showedToast("验证码已发送至手机，请注意查收"));
        assertEquals(View.GONE, register.findViewById(R.id.ll_phone_input_box).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_register_input_box).getVisibility());
        // No drawable on the image code view: nothing was drawn into it.
        assertNull(((ImageView) register.findViewById(R.id.iv_image_verify_code)).getDrawable());

        // Step 2 with any SMS and image code: the image code's refresh throws before a request.
        ((TextView) register.findViewById(R.id.et_password)).setText("654321");
        ((TextView) register.findViewById(R.id.et_confirm_password)).setText("654321");
        ((TextView) register.findViewById(R.id.et_phone_verify_code)).setText("0000");
        ((TextView) register.findViewById(R.id.et_image_verify_code)).setText("0000");
        // fail() runs only if the click returns normally, and any exception other than
        // StringIndexOutOfBoundsException still fails the test.
        try {
            register.findViewById(R.id.btn_next).performClick();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void forgotPasswordSendsTheSmsCodeToAKnownNumberAndStopsAtTheImageCode() {
        RegisterActivity forgot = openRegister(R.id.tv_forget_password, 2);
        sendPhone(forgot, "13800000009");
        // The reverse rule for this mode: an unknown number gets the not-registered toast.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.ll_phone_input_box).getVisibility());

        sendPhone(forgot, "13800000001");
        assertTrue(ShadowToast.showedToast("验证码已发送至手机，请注意查收"));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.ll_register_input_box).getVisibility());
        assertNull(((ImageView) forgot.findViewById(R.id.iv_image_verify_code)).getDrawable());
    }

    @Test
    public void signOutFromTheUserTabForgetsTheUserAndOpensSignIn() {
        MainActivity main = TestSupport.signIn("13800000001");
        main.findViewById(R.id.tv_user).performClick();
        main.findViewById(R.id.btn_logout).performClick();

        // After sign-out no user bean can be loaded, and the main screen starts sign-in and
        // finishes itself.
        assertNull(new UserModel().loadUserBean());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
