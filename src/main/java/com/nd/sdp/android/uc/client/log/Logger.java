/*
 * wtf drops its throwable; e logs only the throwable's message under tag UcSupportClient.
 */
package com.nd.sdp.android.uc.client.log;

public class Logger {
    public static void wtf(Throwable throwable) {
    }

    public static void e(Throwable throwable) {
        com.nd.smartcan.commons.util.logger.Logger.e("UcSupportClient", throwable.getMessage());
    }
}
