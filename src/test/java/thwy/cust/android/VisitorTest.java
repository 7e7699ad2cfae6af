/*
 * Follows the visitor pass from the home tab. The request screen refuses an empty visitor name;
 * with a name it finishes and opens the pass screen, built here from its intent. The pass must
 * show the stored house, the visitor, a six-digit code and a validity span of exactly one day, and
 * sharing ends in a toast.
 */
package thwy.cust.android;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.RequestCaller.RequestCallerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The visitor pass from the signed-in start, opened from the home tab for the house it stored.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    @Test
    public void namedVisitorGetsADayPassToShare() throws Exception {
        TestSupport.server();
        MainActivity main = TestSupport.signInWithHouse();
        final RequestCallerActivity request = TestSupport.start(main, R.id.tv_visitor, RequestCallerActivity.class);
        request.findViewById(R.id.layout_tenement).performClick();
        // an empty name is refused: no request, no pass
        request.findViewById(R.id.btn_submit).performClick();
        assertFalse(request.isFinishing());
        // No started intent means no pass screen was opened.
        assertNull(shadowOf(request).getNextStartedActivity());

        ((TextView) request.findViewById(R.id.et_visitor_name)).setText("李四");
        request.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the pass request answers.
        TestSupport.waitFor(request::isFinishing);
        Intent toPass = shadowOf(request).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), toPass.getComponent().getClassName());
        InviteActivity pass = Robolectric.buildActivity(InviteActivity.class, toPass).setup().get();
        assertEquals("梅溪湖花园 1-1-101", TestSupport.text(pass, R.id.tv_village));
        assertEquals("访客：李四", TestSupport.text(pass, R.id.tv_visitor_name));
        // Only the code's shape is fixed: any six digits pass.
        assertTrue(TestSupport.text(pass, R.id.tv_code).matches("\\d{6}"));
        // A day of elapsed time. In an hour that a clock change repeats, parsing may read the other
        // offset, but only one end of the pass can fall in it.
        String[] times = TestSupport.text(pass, R.id.tv_time).split(" 至 ");
        // Parses in the default time zone; for example 2030-01-02 08:30:00 to 2030-01-03 08:30:00
        // passes the first check.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 24 * 3600 * 1000 = 86,400,000 milliseconds.
        long day = 24 * 3600 * 1000L;
        assertTrue(times[1].equals(format.format(new Date(format.parse(times[0]).getTime() + day)))
                || times[0].equals(format.format(new Date(format.parse(times[1]).getTime() - day))));
        // The pass goes to the share SDK, whose stand-in has no client to send it with.
        pass.findViewById(R.id.tv_share).performClick();
        // Polls because the share attempt answers after the click returns; the toast text must
        // match exactly.
        TestSupport.waitFor(() -> "分享无效".equals(ShadowToast.getTextOfLatestToast()));
    }
}
