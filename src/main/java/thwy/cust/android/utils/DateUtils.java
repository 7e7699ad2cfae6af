/*
 * Small text helpers: times formatted with a caller's pattern, always in Locale.CHINA, and strings
 * of random digits.
 */
package thwy.cust.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DateUtils {

    /** The time in milliseconds, in the given SimpleDateFormat pattern. */
    public static String format(long millis, String pattern) {
        // A new formatter per call, so no SimpleDateFormat instance is ever shared between calls.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /** A string of the given number of random digits. */
    public static String getRandomNumber(int length) {
        Random random = new Random();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(10) yields 0 to 9, so length 4 can give "0371" with its leading zero kept; a
            // length of 0 or less gives "".
            b.append(random.nextInt(10));
        }
        return b.toString();
    }
}
