/*
 * Helpers that let the Robolectric tests drive the app's screens against the StubServer. server
 * resets per-test state and routes all io work onto one single-thread scheduler; signIn follows
 * the guest-to-login-to-main path; and waitFor, settle and waitForRows run the main looper until
 * answers come back from that thread. The view helpers lay out lists, collect visible texts and
 * click by text. chooseCommunity reuses the controller that signIn keeps in shownMain, so signIn
 * must run before it, and every test should call server first.
 */
package thwy.cust.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import com.alipay.sdk.app.PayTask;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StubServer;
import thwy.cust.android.app.AppPrefs;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in and waiting for the app's requests. */
public final class TestSupport {
    /** The main screen that signIn opened, to move it behind another screen and back. */
    private static ActivityController<MainActivity> shownMain;

    private TestSupport() {
    }

    /**
     * Starts the server stand-in where UserService.BASE_URL points (-Dthwy.server), with its seed
     * data. The requests run one after another, in the order the screens make them, so that
     * answers come back in that order on every machine.
     */
    public static StubServer server() {
        // Statics outlive a test in Robolectric: AppPrefs would keep the first test's preferences.
        try {
            // Setting the static instance to null through reflection makes AppPrefs build anew for
            // this test; a missing field fails the test as an AssertionError.
            Field prefs = AppPrefs.class.getDeclaredField("instance");
            prefs.setAccessible(true);
            prefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Sets the next pay result to null so nothing queued by an earlier test carries over.
        PayTask.setNextResultForTest(null);
        // Every io() scheduler becomes the one single thread, which is what makes requests run one
        // at a time; settle relies on that same scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        // The port comes from BASE_URL, so the server listens exactly where the app sends its
        // requests.
        StubServer server = StubServer.start(java.net.URI.create(thwy.cust.android.service.UserService.BASE_URL).getPort());
        // Reset runs on every call, so each test starts from the seed data whatever an earlier
        // test changed.
        server.reset();
        return server;
    }

    /**
     * Signs in as the app does from its start: the launcher sends the guest to LoginActivity,
     * which signs in with the seed account's phone and password (123456) and opens MainActivity.
     */
    public static MainActivity signIn(String mobile) {
        // The guest screen's next started intent is the one that opens login.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLogin = shadowOf(guest).getNextStartedActivity();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes only after the server accepts the password, so a wrong one ends in
        // waitFor's ten-second failure.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent toMain = shadowOf(login).getNextStartedActivity();
        // The controller is kept, not just the activity, so chooseCommunity can pause and resume
        // this screen.
        shownMain = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // Lets the main screen's first requests and the requests their answers make come back
        // before it is returned.
        settle();
        return shownMain.get();
    }

    /** Waits until the requests made so far, and those their answers made, are answered. */
    public static void settle() {
        // Three rounds cover an answer that makes a request whose answer makes one more. Each
        // round idles the main looper, queues a marker on the single scheduler and waits for it;
        // the marker runs only after every task queued before it, and chains deeper than three
        // rounds are not awaited.
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // An array, so the lambda can set a flag the enclosing method reads.
            final boolean[] done = {false};
            Schedulers.single().scheduleDirect(() -> done[0] = true);
            waitFor(() -> done[0]);
        }
    }

    /** Signs in as 13800000001 and waits until the home tab has stored the user's house (r1). */
    public static MainActivity signInWithHouse() {
        MainActivity main = signIn("13800000001");
        // The home tab stores the house after its own request answers; until then loadHousesBean
        // returns null.
        waitFor(() -> new UserModel().loadHousesBean() != null);
        return main;
    }

    /** The intent that a click on the view starts. */
    public static Intent startedBy(Activity activity, int id) {
        // Clearing first makes the returned intent the one this click started, not one queued
        // earlier; it is null if the click starts nothing.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the view and starts the screen it opens, which must be of the given type. */
    public static <T extends Activity> T start(Activity from, int id, Class<T> type) {
        Intent intent = startedBy(from, id);
        // Fails with the class name the click actually opened, before any screen is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds: requests answer on other threads. */
    public static void waitFor(Callable<Boolean> condition) {
        // Ten seconds from now; an exception from the condition or the sleep becomes an
        // AssertionError, and running out of time fails the test.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling first runs callbacks that request threads have posted, so the condition
                // sees their effects; the 20 ms sleep leaves those threads time between checks.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    public static void waitForRows(final RecyclerView list, final int count) {
        // Compares the adapter's item count, so rows need not be laid out yet.
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** The list's row at position, laid out. */
    public static View row(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed 1080 by 5000 before the layout manager is
        // asked, so rows below that height are not laid out and come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews, in layout order: what the screen shows. */
    public static String screenText(Activity activity) {
        StringBuilder b = new StringBuilder();
        collect(activity.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A hidden or gone view hides its whole subtree, so it returns before looking at children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing, so each line is one non-empty text; buttons and edit fields are
        // TextViews too and count.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), b);
            }
        }
    }

    /**
     * Chooses the community through the home tab: its community name opens the city and community
     * choice, whose own result goes back to the home tab; the main screen pauses meanwhile.
     */
    public static void chooseCommunity(MainActivity main, String city, String community) {
        Intent toCity = startedBy(main, R.id.tv_community_name);
        // Pausing mirrors main going behind the city screen, so the resume at the end runs its
        // onResume as on a device.
        shownMain.pause();
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, toCity).setup().get();
        clickText(select, city);
        clickText(select, community);
        assertTrue(select.isFinishing());
        // The result is handed back against the same intent, so main receives it as the answer to
        // its own request.
        shadowOf(main).receiveResult(toCity, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shownMain.resume();
    }

    public static void waitText(final Activity activity, final String text) {
        // Polls screenText through waitFor, so it fails after ten seconds if the text never shows.
        waitFor(() -> screenText(activity).contains(text));
    }

    /** Waits for a shown TextView with this text, then clicks it or the row it sits in. */
    public static void clickText(Activity activity, String text) {
        waitText(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs parents until one has a click listener, so a text inside a list row clicks the
        // row itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown TextView with this text. */
    public static View find(View v, String text) {
        // Depth-first, the first match wins, and null comes back when nothing matches; visibility
        // is not checked here.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
