/*
 * Generic pair of a heading and its items, filled by callers through setters; both start null, so
 * a reader must handle an unset list.
 */
package thwy.cust.android.bean.Base;

import java.util.List;

/** One titled section of a list. */
public class SectionBean<T> {
    private String section;
    private List<T> list;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
