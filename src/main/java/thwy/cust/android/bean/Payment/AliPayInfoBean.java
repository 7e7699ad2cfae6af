/*
 * Holds three server-set strings, of which only the amount has a getter. toString joins all three
 * as key="value" pairs separated by &, and it writes the word null for any field never set.
 */
package thwy.cust.android.bean.Payment;

/**
 * The Alipay order the server makes for the chosen bills. toString is the order string that
 * PayTask.pay takes.
 */
public class AliPayInfoBean {
    //订单号
    private String out_trade_no;
    //订单名称
    private String subject;
    //支付金额
    private String total_fee;

    public String getTotal_fee() {
        return total_fee;
    }

    @Override
    public String toString() {
        return "out_trade_no=\"" + out_trade_no + "\"&subject=\"" + subject + "\"&total_fee=\"" + total_fee + "\"";
    }
}
