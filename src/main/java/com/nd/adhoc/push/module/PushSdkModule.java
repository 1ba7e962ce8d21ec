package com.nd.adhoc.push.module;

/**
 * Connection options of the push client: connect timeout, heartbeat interval, retries before the
 * connection counts as lost, and how long to wait for a heartbeat answer (all seconds).
 */
public class PushSdkModule {

    private static final PushSdkModule INSTANCE = new PushSdkModule();

    private int mConnectTimeout = 30;
    private int mHeartbeatInterval = 60;
    private int mRetryCount = 3;
    private int mHeartbeatTimeout = 90;

    public static PushSdkModule getInstance() {
        return INSTANCE;
    }

    /**
     * Values of 0 or less keep the current option.
     */
    public synchronized void setServerOption(int connectTimeout, int heartbeatInterval, int retryCount, int heartbeatTimeout) {
        if (connectTimeout > 0) {
            mConnectTimeout = connectTimeout;
        }
        if (heartbeatInterval > 0) {
            mHeartbeatInterval = heartbeatInterval;
        }
        if (retryCount > 0) {
            mRetryCount = retryCount;
        }
        if (heartbeatTimeout > 0) {
            mHeartbeatTimeout = heartbeatTimeout;
        }
    }

    public synchronized int getConnectTimeout() {
        return mConnectTimeout;
    }

    public synchronized int getHeartbeatInterval() {
        return mHeartbeatInterval;
    }

    public synchronized int getRetryCount() {
        return mRetryCount;
    }

    public synchronized int getHeartbeatTimeout() {
        return mHeartbeatTimeout;
    }
}
