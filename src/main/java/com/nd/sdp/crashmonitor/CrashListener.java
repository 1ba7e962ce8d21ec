package com.nd.sdp.crashmonitor;

/**
 * Callback reporting that the app has crashed recently. CRASH_IN_FLASH is the only type.
 */
public interface CrashListener {
    enum Type {
        /**
         * 此次闪退在最近可能性有闪退
         */
        CRASH_IN_FLASH
    }

    /**
     * 最近发生闪退的概率回调
     *
     * @param type 闪退原因
     */
    void onRecentCrash(Type type);
}
