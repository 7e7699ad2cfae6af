/*
 * Read-only comment record with no setters, so reflection fills it. Text fields stay null, and the
 * two counts and the flag stay 0, when the answer lacks them.
 */
package thwy.cust.android.bean.Reviews;

/**
 * A comment on a post, or a reply to a comment, as the server lists them.
 */
public class ReviewsBean {
    private String ID;
    private String UserId;
    private String UserName;
    private String UserPic;
    private String Content;
    private String PubDate;
    private int FollowCount;
    /**
     * An int flag, not a boolean; this class attaches no meaning to any of its values.
     */
    private int IsAgree;
    private int AgreeCount;

    public String getID() {
        return ID;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public String getContent() {
        return Content;
    }

    public String getPubDate() {
        return PubDate;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public int getIsAgree() {
        return IsAgree;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }
}
