/*
 * Read-only holder for one repair report. With private fields and no setters or constructor
 * arguments, only reflection-based parsing can fill it. Any field missing from the answer stays
 * null, and every value, dates and the state included, is kept as the text the server sent.
 */
package thwy.cust.android.bean.Allwork;

/**
 * A repair report (incident) as the server answers it, in the work-order list and in its detail.
 * Each field is read by Gson under its own name.
 */
public class RepairDetailBean {
    /**
     * Gson matches a JSON key to a field only by its exact name, so renaming any field here,
     * without an annotation, leaves that value null after parsing.
     */
    private String IncidentID;
    private String State;
    private String DealMan;
    /**
     * Kept as one String, not a list, so a reader gets the images field unsplit.
     */
    private String ProcessIncidentImgs;
    private String ServiceQuality;
    private String ReplyContent;
    private String IncidentNum;
    /**
     * This and the other date fields are plain strings; nothing here parses, compares or formats
     * them.
     */
    private String IncidentDate;
    private String IncidentContent;
    private String IncidentImgs;
    private String RoomName;
    private String MainEndDate;
    private String FinishUser;
    private String FinishUserMobileTel;
    private String ArriveData;
    private String DealManMobileTel;
    private String ReceivingDate;
    private String DispDate;
    private String DispMan;
    private String DispManMobileTel;
    private String IncidentMode;
    private String CustName;
    private String Phone;

    public String getIncidentID() {
        return IncidentID;
    }

    public String getState() {
        return State;
    }

    public String getDealMan() {
        return DealMan;
    }

    public String getProcessIncidentImgs() {
        return ProcessIncidentImgs;
    }

    public String getServiceQuality() {
        return ServiceQuality;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public String getIncidentNum() {
        return IncidentNum;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public String getIncidentImgs() {
        return IncidentImgs;
    }

    public String getRoomName() {
        return RoomName;
    }

    public String getMainEndDate() {
        return MainEndDate;
    }

    public String getFinishUser() {
        return FinishUser;
    }

    public String getFinishUserMobileTel() {
        return FinishUserMobileTel;
    }

    public String getArriveData() {
        return ArriveData;
    }

    public String getDealManMobileTel() {
        return DealManMobileTel;
    }

    public String getReceivingDate() {
        return ReceivingDate;
    }

    public String getDispDate() {
        return DispDate;
    }

    public String getDispMan() {
        return DispMan;
    }

    public String getDispManMobileTel() {
        return DispManMobileTel;
    }

    public String getIncidentMode() {
        return IncidentMode;
    }

    public String getCustName() {
        return CustName;
    }

    public String getPhone() {
        return Phone;
    }
}
