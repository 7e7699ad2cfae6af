package thwy.cust.android.bean.Main;

import thwy.cust.android.bean.Payment.PayAmountBean;

/**
 * The house's fee totals (PrecAmount, DebtsAmount), under the name the home screen uses.
 */
public class FeesNumberBean extends PayAmountBean {
}
