/*
 * Read-only banner record with no setters, so reflection fills it; the image and content addresses
 * are plain strings, and loading or opening them is left to whoever reads them.
 */
package thwy.cust.android.bean.Main;

/**
 * One banner of the home screen's carousel: its image and the page it opens.
 */
public class BannerInfoBean {
    private String Id;
    private String Title;
    private String ContentURL;
    private String ImageURL;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getContentURL() {
        return ContentURL;
    }

    public String getImageURL() {
        return ImageURL;
    }
}
