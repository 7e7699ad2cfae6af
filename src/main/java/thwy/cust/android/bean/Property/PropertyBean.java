/*
 * Holds one information item as plain get/set pairs that do no checking: an id, a heading, an
 * issue date and an image URL as strings, plus a long IsRead value.
 */
package thwy.cust.android.bean.Property;

public class PropertyBean {
    private String InfoID;
    private String Heading;
    private String IssueDate;
    private String ImageUrl;
    /**
     * No range is enforced here, so callers decide what each IsRead number means.
     */
    private long IsRead;

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String value) {
        this.InfoID = value;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String value) {
        this.Heading = value;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String value) {
        this.IssueDate = value;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String value) {
        this.ImageUrl = value;
    }

    public long getIsRead() {
        return IsRead;
    }

    public void setIsRead(long value) {
        this.IsRead = value;
    }

}
