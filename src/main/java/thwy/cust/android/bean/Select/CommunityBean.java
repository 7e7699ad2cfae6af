/*
 * Describes one selectable community: a local database id, a string id, location fields, corp and
 * community ids and names, a rights string and two phone numbers. It implements Parcelable so it
 * can move between Android components. writeToParcel writes one long followed by eleven strings,
 * and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in the
 * same order. toString prints every field by name, which helps when logging.
 */
package thwy.cust.android.bean.Select;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityBean implements Parcelable {

    /**
     * A primitive long, so an instance built with the no-argument constructor has dbid 0 rather
     * than null.
     */
    private long dbid;

    private String Id;

    private String Province;
    private String Area;
    private String City;
    private String CorpID;
    private String CommID;
    private String CorpName;
    private String CommName;
    private String ModuleRights;
    private String Tel;
    private String ServiceTel;

    /**
     * Sets all twelve fields in one call; the argument order follows the field order, which is
     * also the parcel order.
     */
    public CommunityBean(long dbid, String id, String province, String area, String city, String corpID, String commID, String corpName, String commName, String moduleRights, String tel, String serviceTel) {
        this.dbid = dbid;
        Id = id;
        Province = province;
        Area = area;
        City = city;
        CorpID = corpID;
        CommID = commID;
        CorpName = corpName;
        CommName = commName;
        ModuleRights = moduleRights;
        Tel = tel;
        ServiceTel = serviceTel;
    }

    /**
     * Leaves dbid 0 and every string null until setters are called.
     */
    public CommunityBean() {
    }

    /**
     * Reads dbid first with readLong, then the eleven strings in declaration order; this must stay
     * in step with writeToParcel or values land in the wrong fields.
     */
    protected CommunityBean(Parcel in) {
        dbid = in.readLong();
        Id = in.readString();
        Province = in.readString();
        Area = in.readString();
        City = in.readString();
        CorpID = in.readString();
        CommID = in.readString();
        CorpName = in.readString();
        CommName = in.readString();
        ModuleRights = in.readString();
        Tel = in.readString();
        ServiceTel = in.readString();
    }

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String value) {
        this.Province = value;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String value) {
        this.Area = value;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String value) {
        this.City = value;
    }


    public String getCorpID() {
        return CorpID;
    }

    public void setCorpID(String corpID) {
        CorpID = corpID;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getModuleRights() {
        return ModuleRights;
    }

    public void setModuleRights(String moduleRights) {
        ModuleRights = moduleRights;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getServiceTel() {
        return ServiceTel;
    }

    public void setServiceTel(String serviceTel) {
        ServiceTel = serviceTel;
    }

    /**
     * Android's Parcelable mechanism finds this public static field by the name CREATOR to rebuild
     * instances from a Parcel.
     */
    public static final Creator<CommunityBean> CREATOR = new Creator<CommunityBean>() {
        @Override
        public CommunityBean createFromParcel(Parcel in) {
            return new CommunityBean(in);
        }

        @Override
        public CommunityBean[] newArray(int size) {
            // The returned array holds only nulls, sized as requested.
            return new CommunityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long goes first so the reading constructor can take it with readLong before the
        // strings.
        dest.writeLong(dbid);
        dest.writeString(Id);
        dest.writeString(Province);
        dest.writeString(Area);
        dest.writeString(City);
        dest.writeString(CorpID);
        dest.writeString(CommID);
        dest.writeString(CorpName);
        dest.writeString(CommName);
        dest.writeString(ModuleRights);
        dest.writeString(Tel);
        dest.writeString(ServiceTel);
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, for example Id='null'.
        return "CommunityBean{" +
                "dbid=" + dbid +
                ", Id='" + Id + '\'' +
                ", Province='" + Province + '\'' +
                ", Area='" + Area + '\'' +
                ", City='" + City + '\'' +
                ", CorpID='" + CorpID + '\'' +
                ", CommID='" + CommID + '\'' +
                ", CorpName='" + CorpName + '\'' +
                ", CommName='" + CommName + '\'' +
                ", ModuleRights='" + ModuleRights + '\'' +
                ", Tel='" + Tel + '\'' +
                ", ServiceTel='" + ServiceTel + '\'' +
                '}';
    }
}
