/*
 * Read-only building record: Unit stays null when the answer has no units, and BuildSNum reads 0
 * when absent.
 */
package thwy.cust.android.bean.SelectHouse;

import java.util.List;

/** A building of a community with its units, as the server sends it. */
public class BuildBean {
    private int BuildSNum;
    private String BuildName;
    private List<UnitBean> Unit;

    public int getBuildSNum() {
        return BuildSNum;
    }

    public String getBuildName() {
        return BuildName;
    }

    public List<UnitBean> getUnit() {
        return Unit;
    }
}
