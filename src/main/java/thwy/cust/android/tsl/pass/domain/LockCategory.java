/*
 * Sorts keys into display categories. fromKeyBean maps a KeyBean's integer field i onto a
 * category, with several codes sharing one category, and getLabel turns a category into a fixed
 * display label. Any code not listed, including negative ones, becomes OTHER.
 */
package thwy.cust.android.tsl.pass.domain;

import android.content.Context;

import com.dorsario.lock.sdk.key.bean.KeyBean;

/**
 * <p/>
 * 门锁的分类
 */
public enum LockCategory {
    /**
     * 家庭门锁
     */
    HOME,
    /**
     * 门禁
     */
    ACCESS,
    /**
     * 地锁
     */
    DSLOCK,
    /**
     * 公共门闸
     */
    GATE,
    /**
     * 梯控钥匙
     */
    ELEVATOR,
    /**
     * 未知类型
     */
    OTHER;

    /**
     * Codes 0, 7 and 13 give HOME; 5, 6, 8, 96, 97 and 101 give ACCESS; 9 and 95 give GATE; 10
     * gives DSLOCK; 11, 99 and 100 give ELEVATOR. For example, 42 falls to OTHER. keyBean must be
     * non-null because its field is read straight away.
     */
    public static LockCategory fromKeyBean(KeyBean keyBean) {
        switch (keyBean.i) {
            case 0:
                return HOME;
            case 7:
                return HOME;
            case 13:
                return HOME;       //家庭门锁
            case 5:
                return ACCESS;          //门禁
            case 96:
                return ACCESS;     //门禁
            case 6:
                return ACCESS;          //门禁
            case 97:
                return ACCESS;     //门禁
            case 8:
                return ACCESS;          //门禁
            case 101:
                return ACCESS;
            case 9:
            case 95:
                return GATE;            //公共门闸
            case 10:
                return DSLOCK;          //地锁
            case 11:
                return ELEVATOR;        //梯控
            case 99:
                return ELEVATOR;
            case 100:
                return ELEVATOR;
            default:
                return OTHER;
        }
    }

    /**
     * The context argument is not read; every label is a fixed string matching its constant's
     * javadoc. OTHER takes the default branch. Switching on a null category throws
     * NullPointerException.
     */
    public static String getLabel(LockCategory category, Context context) {
        String label;
        switch (category) {
            case HOME:
                label = "家庭门锁";
                break;
            case DSLOCK:
                label = "地锁";
                break;
            case ACCESS:
                label = "门禁";
                break;
            case GATE:
                label = "公共门闸";
                break;
            case ELEVATOR:
                label ="梯控";
                break;
            default:
                label = "未知类型";
        }
        return label;
    }

}
