/*
 * Holds two double amounts, a prestored sum and a debt sum, as plain get/set pairs that do no
 * checking. Both stay 0.0 until a setter is called.
 */
package thwy.cust.android.bean.Payment;

/*******************************************************************************
 @Type:          PayAmountBean
 @Description:  核对支付账单 金额截取对象
 ******************************************************************************/
public class PayAmountBean {
    //预存金额
    private double PrecAmount;
    //欠款金额
    private double DebtsAmount;

    public double getPrecAmount(){
        return PrecAmount;
    }
    public void setPrecAmount(double value){
        this.PrecAmount = value;
    }

    public double getDebtsAmount(){
        return DebtsAmount;
    }
    public void setDebtsAmount(double value){
        this.DebtsAmount = value;
    }
}
