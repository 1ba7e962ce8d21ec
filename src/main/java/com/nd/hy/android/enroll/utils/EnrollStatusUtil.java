package com.nd.hy.android.enroll.utils;

/**
 * 报名状态工具类
 */
public class EnrollStatusUtil {

    /**
     * 是否需要支付
     *
     * @param enrollStatus
     * @return
     */
    public static boolean isNeedPay(int enrollStatus) {
        // Only status 6 requires payment; any other value, unknown ones included, does not.
        return 6 == enrollStatus;
    }
}
