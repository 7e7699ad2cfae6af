package thwy.cust.android.bean.House;

import java.util.List;

/** A titled group of houses on the my-houses screen. */
public class HouseBean {
    private String coping;
    private List<HousesBean> list;

    public String getCoping() {
        return coping;
    }

    public void setCoping(String coping) {
        this.coping = coping;
    }

    public List<HousesBean> getList() {
        return list;
    }

    public void setList(List<HousesBean> list) {
        this.list = list;
    }
}
