/*
 * Holds one room record, all as strings: the room's sign, name and community id, plus a customer's
 * id, name and phone and a date string. The record moves between components through an Android
 * Parcel. writeToParcel writes the eight strings in field order, and the Parcel constructor behind
 * CREATOR reads them back in that order. There is no public constructor, so in this code instances
 * come from CREATOR.createFromParcel.
 */
package thwy.cust.android.bean.SelectHouse;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomSignBean implements Parcelable {

    private String RoomID;

    private String RoomSign;

    private String RoomName;

    private String CommId;

    private String CustID;

    private String CustName;

    private String MobilePhone;

    private String ContSubDate;

    /**
     * The read order must mirror writeToParcel exactly; swapping two reads would, for example, put
     * the phone string into the name field.
     */
    protected RoomSignBean(Parcel in) {
        RoomID = in.readString();
        RoomSign = in.readString();
        RoomName = in.readString();
        CommId = in.readString();
        CustID = in.readString();
        CustName = in.readString();
        MobilePhone = in.readString();
        ContSubDate = in.readString();
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String value) {
        this.RoomID = value;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String value) {
        this.RoomSign = value;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String value) {
        this.RoomName = value;
    }

    public String getCommId() {
        return CommId;
    }

    public void setCommId(String value) {
        this.CommId = value;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String value) {
        this.CustID = value;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String value) {
        this.CustName = value;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String value) {
        this.MobilePhone = value;
    }

    public String getContSubDate() {
        return ContSubDate;
    }

    public void setContSubDate(String value) {
        this.ContSubDate = value;
    }

    /**
     * Android looks this field up by name when it rebuilds the object from a Parcel.
     */
    public static final Creator<RoomSignBean> CREATOR = new Creator<RoomSignBean>() {
        @Override
        public RoomSignBean createFromParcel(Parcel in) {
            return new RoomSignBean(in);
        }

        @Override
        public RoomSignBean[] newArray(int size) {
            return new RoomSignBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in declaration order, the same order the Parcel constructor reads.
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        dest.writeString(RoomName);
        dest.writeString(CommId);
        dest.writeString(CustID);
        dest.writeString(CustName);
        dest.writeString(MobilePhone);
        dest.writeString(ContSubDate);
    }
}
