/*
 * Holds one user's profile as the entity that UserBeanDao writes to and reads from the USER_BEAN
 * table, one field per column. Community is the only field that is not a plain value: the nested
 * CommunityConverter turns it into JSON text on the way into the table and back into a
 * CommunityBean on the way out, using Gson.
 */
package thwy.cust.android.model.User;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import thwy.cust.android.bean.Select.CommunityBean;

/**
 * Entity mapped to table "USER_BEAN".
 */
public class UserBean {

    /**
     * Primary key value bound as _id; it defaults to 0 and is set to the row id after an insert.
     */
    private long dbid;

    /**
     * Id, Mobile and NickName map to NOT NULL columns; the other String fields may hold null.
     */
    private String Id;
    private String Name;
    private String Mobile;
    private String Email;
    private String QQ;
    private String QQToken;
    private String WeChatToken;
    private String WeChatNum;
    private String NickName;
    private String UserPic;
    /**
     * Primitive int, so it cannot be null and maps to a NOT NULL INTEGER column.
     */
    private int Sex;
    private CommunityBean Community;

    /**
     * Parameter order follows the table's column order, which readBean relies on when it passes
     * cursor values positionally.
     */
    public UserBean(long dbid, String Id, String Name,
                    String Mobile, String Email, String QQ, String QQToken,
                    String WeChatToken, String WeChatNum, String NickName,
                    String UserPic, int Sex, CommunityBean Community) {
        this.dbid = dbid;
        this.Id = Id;
        this.Name = Name;
        this.Mobile = Mobile;
        this.Email = Email;
        this.QQ = QQ;
        this.QQToken = QQToken;
        this.WeChatToken = WeChatToken;
        this.WeChatNum = WeChatNum;
        this.NickName = NickName;
        this.UserPic = UserPic;
        this.Sex = Sex;
        this.Community = Community;
    }

    public UserBean() {
    }

    public long getDbid() {
        return this.dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMobile() {
        return this.Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getQQ() {
        return this.QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getQQToken() {
        return this.QQToken;
    }

    public void setQQToken(String QQToken) {
        this.QQToken = QQToken;
    }

    public String getWeChatToken() {
        return this.WeChatToken;
    }

    public void setWeChatToken(String WeChatToken) {
        this.WeChatToken = WeChatToken;
    }

    public String getWeChatNum() {
        return this.WeChatNum;
    }

    public void setWeChatNum(String WeChatNum) {
        this.WeChatNum = WeChatNum;
    }

    public String getNickName() {
        return this.NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserPic() {
        return this.UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public int getSex() {
        return this.Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public CommunityBean getCommunity() {
        return this.Community;
    }

    public void setCommunity(CommunityBean Community) {
        this.Community = Community;
    }

    /**
     * Converter between a CommunityBean and its JSON string form, with no state of its own.
     */
    public static class CommunityConverter implements PropertyConverter<CommunityBean, String> {

        @Override
        public CommunityBean convertToEntityProperty(String databaseValue) {
            // Null passes through as null; otherwise Gson fills a new CommunityBean from the JSON,
            // so a NULL COMMUNITY column reads back as a null community.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, CommunityBean.class);
        }

        @Override
        public String convertToDatabaseValue(CommunityBean community) {
            // A null community becomes null and so stays unbound in the insert; any other value
            // becomes its Gson JSON string. Each call builds a new Gson instance.
            return community == null ? null : new Gson().toJson(community);
        }
    }

}
