/*
 * Null-tolerant emptiness checks; a string of spaces has nonzero length and so counts as not
 * empty.
 */
package thwy.cust.android.utils;

import java.util.Collection;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null or a list with no element. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
