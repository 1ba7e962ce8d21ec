/*
 * Process-wide static holder for a consumer code, with no synchronization; the value is null until
 * setConsumerCode is called.
 */
package com.nd.sdp.android.ele.smartlink.utils;

/**
 * 静态保存consumerCode
 */
public class ConsumerCodeManager {

    /**
     * Package-private, so classes in the same package can read or write it without the accessors.
     */
    static String consumerCode;

    public static String getConsumerCode() {
        return consumerCode;
    }

    public static void setConsumerCode(String consumerCode) {
        ConsumerCodeManager.consumerCode = consumerCode;
    }
}
