/*
 * Two read-only strings; a profile without a picture or a nickname leaves that field null.
 */
package thwy.cust.android.bean.User;

/**
 * The user's profile, parsed by Gson from the getUserDetail answer.
 */
public class UserDetailBean {

    private String UserPic;
    private String NickName;

    public String getUserPic() {
        return UserPic;
    }

    public String getNickName() {
        return NickName;
    }
}
