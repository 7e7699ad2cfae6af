package thwy.cust.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
}
