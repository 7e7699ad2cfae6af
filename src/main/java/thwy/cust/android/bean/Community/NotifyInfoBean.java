package thwy.cust.android.bean.Community;

import thwy.cust.android.bean.Property.PropertyBean;

/**
 * A notice (公告): the same fields as PropertyBean, under the name the home screen uses.
 */
public class NotifyInfoBean extends PropertyBean {
}
