/*
 * Counts service failures in static state and switches into a timed degraded mode once the count
 * reaches sDegradeCount. Callers report each failure through isDegradeWhenOnError, poll isDegrade,
 * and call reset after a good fetch to clear both the count and the start moment.
 */
package com.nd.social.rbac.helper;

import com.nd.smartcan.commons.util.logger.Logger;

public class DegradeHelper {

    private static final String TAG = DegradeHelper.class.getSimpleName();

    public static int sDegradeCount = 5;

    private static int sErrorCount = 0;

    private static long mDegradeMoment = 0L;

    /** 降级持续时间 */
    public static int sDegradeMaxTime = 5 * 60 * 1000;

    /**
     * 是否降级
     *
     * @return true降级
     */
    public static boolean isDegrade() {
        return sErrorCount >= sDegradeCount && System.currentTimeMillis() - mDegradeMoment < sDegradeMaxTime;
    }

    /**
     * 异常时，判断是否触发降级
     *
     * @return true触发降级
     */
    public static synchronized boolean isDegradeWhenOnError() {
        if (isDegrade()) {
            return true;
        }
        // After the window lapses the count stays at or above the threshold, so the next single
        // failure restarts degradation with a fresh moment.
        sErrorCount++;
        Logger.i(TAG, "降级次数记录，失败次数：" + sErrorCount);
        if (sErrorCount >= sDegradeCount) {
            Logger.i(TAG, "触发降级");
            mDegradeMoment = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    /** 重置降级参数 */
    public static void reset() {
        sErrorCount = 0;
        mDegradeMoment = 0;
        Logger.i(TAG, "重置降级参数");
    }
}
