/*
 * One bean type covers both shapes of record, so in any instance only the fields of the answer it
 * came from are set and the rest stay null. Everything is text except Type, which is an int.
 */
package thwy.cust.android.bean.Community;

/**
 * A circle of the community (its name and image; Type 4 is the market), or a post in one (the Market* names serve the type list).
 */
public class NeighbourBean {
    private String ID;
    private String CircleID;
    /**
     * An int, so a record without Type reads as 0, and a caller cannot tell that apart from an
     * explicit 0.
     */
    private int Type;
    private String CircleName;
    private String CircleImage;
    private String MarketName;
    private String MarketImage;
    private String Title;
    private String Content;
    /**
     * Held as one String, not a list; any splitting into several images happens outside this
     * class.
     */
    private String Images;
    private String LastEditDate;
    private String ContactName;
    private String Address;
    private String ContactPhone;
    private String Category;
    /**
     * Held as a String, not a number, so it carries the server's text unparsed and nothing here
     * rounds or adds it.
     */
    private String Price;

    public String getID() {
        return ID;
    }

    public String getCircleID() {
        return CircleID;
    }

    public int getType() {
        return Type;
    }

    public String getCircleName() {
        return CircleName;
    }

    public String getCircleImage() {
        return CircleImage;
    }

    public String getMarketName() {
        return MarketName;
    }

    public String getMarketImage() {
        return MarketImage;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getImages() {
        return Images;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getAddress() {
        return Address;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public String getCategory() {
        return Category;
    }

    public String getPrice() {
        return Price;
    }
}
