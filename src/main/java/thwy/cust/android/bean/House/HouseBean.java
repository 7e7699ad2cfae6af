/*
 * Mutable pair of a heading and the HousesBean rows listed under it; callers fill it with the
 * setters, and both fields start null.
 */
package thwy.cust.android.bean.House;

import java.util.List;

/** A titled group of houses on the my-houses screen. */
public class HouseBean {
    private String title;
    private List<HousesBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HousesBean> getList() {
        return list;
    }

    public void setList(List<HousesBean> list) {
        this.list = list;
    }
}
