/*
 * Implements Serializable, so a whole pass can go into an Intent or Bundle extra. There are
 * getters only, so reflection fills the fields, and the two times stay plain strings.
 */
package thwy.cust.android.bean.Caller;

import java.io.Serializable;

/**
 * A visitor pass: who may come, from when until when, and the code shown at the gate.
 */
public class CallerBean implements Serializable {
    private String VisitorName;
    private String StartTime;
    private String EndTime;
    private String PassCode;

    public String getVisitorName() {
        return VisitorName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getPassCode() {
        return PassCode;
    }
}
