/*
 * Read-only record with no setters. CustIsGet is an int, so a parcel whose answer lacks it reads
 * as 0, the same as not yet signed for.
 */
package thwy.cust.android.bean.Parcel;

/**
 * A parcel kept by the property office, parsed by Gson. CustIsGet 0 means not signed for yet.
 */
public class ParcelBean {
    private String MailCompany;
    private String EMSNumber;
    private String PmGetDate;
    private int CustIsGet;

    public String getMailCompany() {
        return MailCompany;
    }

    public String getEMSNumber() {
        return EMSNumber;
    }

    public String getPmGetDate() {
        return PmGetDate;
    }

    public int getCustIsGet() {
        return CustIsGet;
    }
}
