/*
 * Carries one payable bill item so it can be passed between Android components through a Parcel.
 * It holds amounts as strings, a due-date string, an integer charge flag and a selection flag.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so adding or reordering a field means changing both
 * together. Because the amounts stay strings, any arithmetic on them has to happen outside this
 * class.
 */
package thwy.cust.android.bean.Payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应缴账单的对象
 */
public class PaymentBillBean implements Parcelable{
    /**
     * Leaves every string null, IsCharge 0 and isSelect false until setters are called.
     */
    public PaymentBillBean() {
    }

    //费用ID
    private String FeesID;
    //费用名称
    private String CostName;
    //应交金额
    private String DueAmount;
    //欠款金额
    private String DebtsAmount;
    //减免金额
    private String WaivAmount;
    //使用预存金额
    private String PrecAmount;
    //已缴金额
    private String PaidAmount;
    //账单截止日期
    private String FeesDueDate;
    //是否计费 0 不计费, 1 计费
    private int IsCharge;
    //是否选中 false 未选中 true 选中
    private boolean isSelect = false;


    /**
     * Reads eight strings, then an int, then a byte, exactly as writeToParcel writes them; a
     * mismatch would shift every later value into the wrong field.
     */
    protected PaymentBillBean(Parcel in) {
        FeesID = in.readString();
        CostName = in.readString();
        DueAmount = in.readString();
        DebtsAmount = in.readString();
        WaivAmount = in.readString();
        PrecAmount = in.readString();
        PaidAmount = in.readString();
        FeesDueDate = in.readString();
        IsCharge = in.readInt();
        // The flag travels as a byte, so any non-zero byte restores as true.
        isSelect = in.readByte() != 0;
    }

    public String getCostName() {
        return CostName;
    }

    public void setCostName(String value) {
        this.CostName = value;
    }

    public String getFeesID() {
        return FeesID;
    }

    public void setFeesID(String value) {
        this.FeesID = value;
    }

    public String getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(String dueAmount) {
        DueAmount = dueAmount;
    }

    public String getDebtsAmount() {
        return DebtsAmount;
    }

    public void setDebtsAmount(String debtsAmount) {
        DebtsAmount = debtsAmount;
    }

    public String getWaivAmount() {
        return WaivAmount;
    }

    public void setWaivAmount(String waivAmount) {
        WaivAmount = waivAmount;
    }

    public String getPrecAmount() {
        return PrecAmount;
    }

    public void setPrecAmount(String precAmount) {
        PrecAmount = precAmount;
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getFeesDueDate() {
        return FeesDueDate;
    }

    public void setFeesDueDate(String value) {
        this.FeesDueDate = value;
    }

    public int getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(int value) {
        this.IsCharge = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the same instance as the public CREATOR field.
     */
    public static Creator<PaymentBillBean> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<PaymentBillBean> CREATOR = new Creator<PaymentBillBean>() {
        @Override
        public PaymentBillBean createFromParcel(Parcel in) {
            return new PaymentBillBean(in);
        }

        @Override
        public PaymentBillBean[] newArray(int size) {
            return new PaymentBillBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FeesID);
        dest.writeString(CostName);
        dest.writeString(DueAmount);
        dest.writeString(DebtsAmount);
        dest.writeString(WaivAmount);
        dest.writeString(PrecAmount);
        dest.writeString(PaidAmount);
        dest.writeString(FeesDueDate);
        dest.writeInt(IsCharge);
        // Written as 1 or 0 because the flag goes out as a byte, matching the byte read in the
        // Parcel constructor.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
