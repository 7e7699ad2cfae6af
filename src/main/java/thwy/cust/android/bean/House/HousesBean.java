/*
 * The same object serves both parsing and local storage, so every field has a getter and a setter
 * and the class has a public no-argument constructor. Server values arrive by field name, while
 * the storage side reads and writes the rows through the setters and getters. Text fields start
 * null and numeric ones 0 until something sets them.
 */
package thwy.cust.android.bean.House;

/**
 * One house the user is bound to, as the server sends it (Gson fills the fields by name) and as
 * HousesBeanDao stores it. dbid is not in the JSON, so a parsed bean is stored as row 0.
 */
public class HousesBean {

    /**
     * A primitive, so the bean has no unset key distinct from 0, and any two beans that were never
     * stored share that value.
     */
    private long dbid;
    private String RelationID;
    private String CommID;
    /**
     * Held apart from CommID; both keep whatever the server sent, and neither is derived from the
     * other here.
     */
    private String CommunityID;
    private String CommName;
    private String RoomID;
    private String RoomSign;
    private String CustID;
    private String CustName;
    private String MemberName;
    private String TenantName;
    /**
     * A count held as a String; any numeric use must parse it and cope with null or non-numeric
     * text.
     */
    private String BindingCount;
    /**
     * The three role flags are ints, so a flag missing from the answer reads as 0.
     */
    private int IsCust;
    private int IsHousehold;
    private int IsTenant;

    /**
     * With no other constructor declared, this matches the implicit default; every field starts
     * null or 0.
     */
    public HousesBean() {
    }

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String relationID) {
        RelationID = relationID;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String tenantName) {
        TenantName = tenantName;
    }

    public String getBindingCount() {
        return BindingCount;
    }

    public void setBindingCount(String bindingCount) {
        BindingCount = bindingCount;
    }

    public int getIsCust() {
        return IsCust;
    }

    public void setIsCust(int isCust) {
        IsCust = isCust;
    }

    public int getIsHousehold() {
        return IsHousehold;
    }

    public void setIsHousehold(int isHousehold) {
        IsHousehold = isHousehold;
    }

    public int getIsTenant() {
        return IsTenant;
    }

    public void setIsTenant(int isTenant) {
        IsTenant = isTenant;
    }
}
