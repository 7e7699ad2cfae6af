/*
 * Interprets an open-door authorization result without keeping any state. notifyAuthResult maps
 * the primary and secondary key flags to one of three callbacks. checkAuthTime compares a server
 * timestamp with the result's time windows and returns 0, 2000001, 2000002 or -1.
 */
package com.dorsario.lock.sdk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;

import java.util.List;

/**
 * 开门逻辑辅助类
 */

public class TslOpenHelper {

    /**
     * 判断开锁权限返回结果中的 isPrimaryKey 或 isSecondKey
     * <p>
     * 返回结果可根据返回结果 isPrimaryKey、isSecondKey 做对应 UI 操作
     *
     * @param bean {@link com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean} 查询开门权限时需要存储的返回结果
     */
    public static void notifyAuthResult(@NonNull TerminusOpenAuthBean bean, @NonNull OpenHelperCall call) {
        int isPrimaryKey = bean.authData.isPrimaryKey;
        int isSecondKey = bean.authData.isSecondKey;

        // The flags must be exactly 0 or 1. When both are 1, or either holds any other value, no
        // callback fires.
        if (isPrimaryKey == 1 && isSecondKey == 0) {
            call.onPrimaryAllowed();
        }

        if (isPrimaryKey == 0 && isSecondKey == 1) {
            call.onSecondaryAllowed();
        }

        if (isSecondKey == 0 && isPrimaryKey == 0) {
            call.onNoneAllowed();
        }
    }

    /**
     * @param bean       {@link com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean} 查询开门权限时需要存储的返回结果
     * @param serverTime 服务器时间戳
     * @return 0:时间检测通过，可以开门/ 2000001:开始时间未到/ 2000002:已经超过结束时间/ -1:检测到异常/
     */
    public static int checkAuthTime(TerminusOpenAuthBean bean, long serverTime) {
        List<TerminusOpenAuthBean.AuthTime> authTimes = bean.authData.authTimes;
        if (authTimes != null) {
            // The two "outside" flags start true and are cleared by any single window. isBetween
            // is set by any window that contains the time.
            boolean isAfterEnd = true;
            boolean isBeforeBegin = true;
            boolean isBetween = false;
            final int normalTime = 0;
            final int beginTime = 2000001;
            final int endTime = 2000002;

            for (TerminusOpenAuthBean.AuthTime t : authTimes) {

                // An endTime of 0 marks an open-ended window. It returns 0 at once, whatever the
                // remaining windows say.
                if (t.endTime == 0) {
                    return normalTime;
                }

                if (serverTime < t.endTime) {
                    isAfterEnd = false;
                }
                if (serverTime >= t.startTime) {
                    isBeforeBegin = false;
                }
                // Each window is half-open: startTime is included and endTime is excluded.
                if (serverTime < t.endTime && serverTime >= t.startTime) {
                    isBetween = true;
                }
            }

            // Example with windows [100,200) and [300,400): a time of 450 gives 2000002, 50 gives
            // 2000001, and 250 gives 2000001 via the gap check. An empty list gives 2000002.
            if (isAfterEnd) {
                return endTime;
            }
            if (isBeforeBegin) {
                return beginTime;
            }
            if (!isBetween) {
                return beginTime;
            }
            return normalTime;
        } else {
            // Only a null window list reaches this branch and returns -1.
            Log.e("TslOpenHelper", "checkTime exception :" + authTimes);
            return -1;
        }
    }

    /**
     * 返回主副钥匙权限状态
     */
    public interface OpenHelperCall {

        void onPrimaryAllowed();

        void onSecondaryAllowed();

        void onNoneAllowed();
    }
}
