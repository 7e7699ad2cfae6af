/*
 * One class serves both answers. The role flags and BindingCount come from one, and Name and
 * Mobile from the other, so in any single instance the fields of the other answer stay null or 0.
 */
package thwy.cust.android.bean.User;

/**
 * The user's relation to the selected house, parsed by Gson from the getHouseUser answer. A flag
 * above zero marks the role.
 */
public class HouseUserBean {

    private int IsCust;
    private int IsHousehold;
    private int IsTenant;
    private String BindingCount;
    // A member's, in the getHouseMembers answer.
    private String Name;
    private String Mobile;

    public int getIsCust() {
        return IsCust;
    }

    public int getIsHousehold() {
        return IsHousehold;
    }

    public int getIsTenant() {
        return IsTenant;
    }

    public String getBindingCount() {
        return BindingCount;
    }

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }
}
