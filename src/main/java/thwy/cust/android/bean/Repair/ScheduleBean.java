/*
 * Mutable trio of strings that callers set one by one; all start null, and the date is kept as the
 * given text with no parsing.
 */
package thwy.cust.android.bean.Repair;

/** One step of a repair's timeline: who, when, and the phone to call. */
public class ScheduleBean {
    private String name;
    private String date;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
