/*
 * Two read-only strings with no setters, so reflection fills them; the type is kept as text, not a
 * number.
 */
package thwy.cust.android.bean.High;

/**
 * One of the design tab's items: its image and type.
 */
public class HighBean {
    private String CustomizedImage;
    private String CustomizedType;

    public String getCustomizedImage() {
        return CustomizedImage;
    }

    public String getCustomizedType() {
        return CustomizedType;
    }
}
