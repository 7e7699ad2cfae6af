/*
 * Starts the app as a user would and checks the first screen: Robolectric builds the manifest's
 * application class, then MainActivity is set up, its visible text printed, and its tabs and
 * redirect to sign-in asserted.
 */
package thwy.cust.android;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.app.App;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own start, as the README's start command runs it: App, then the launcher activity,
 * whose screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsFourTabsAndSendsAGuestToSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The printed text goes to standard output for a reader of the test run; nothing asserts
        // it.
        System.out.println("== " + main.getClass().getSimpleName() + " shows ==\n" + TestSupport.screenText(main));

        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // No user is stored: the main screen sends the guest to sign in and closes itself.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity hands back the intent the activity started, here the one toward
        // sign-in.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // getShortClassName drops the package prefix when the class lies inside the app's package.
        System.out.println("== then opens " + next.getComponent().getShortClassName() + " ==");
    }
}
