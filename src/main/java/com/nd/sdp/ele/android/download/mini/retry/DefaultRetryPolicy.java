/*
 * Holds retry settings that callers read through the RetryPolicy getters: a timeout in
 * milliseconds, a retry count and a backoff multiplier. The no-argument constructor gives 5000 ms,
 * 3 retries and a multiplier of 1. Only the constructor sets the values here, and none of them are
 * range-checked.
 */
package com.nd.sdp.ele.android.download.mini.retry;

/**
 * 默认的重试机制。详见{@link RetryPolicy}
 */

public class DefaultRetryPolicy implements RetryPolicy {

    public static final int DEFAULT_MAX_RETRIES = 3;
    public static final float DEFAULT_BACKOFF_MULTI = 1f;
    public static final int DEFAULT_TIMEOUT_MS = 5000;

    private final int mRetryCount;
    private final float mBackoffMultiplier;
    private int mTimeoutMs;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULTI);
    }

    /**
     * Argument order is timeout, retry count, multiplier; passing them in another order compiles
     * silently when the ints are swapped.
     */
    public DefaultRetryPolicy(int initTimeout, int initRetryCount, float initBackoffMultiplier) {
        mTimeoutMs = initTimeout;
        mRetryCount = initRetryCount;
        mBackoffMultiplier = initBackoffMultiplier;
    }

    @Override
    public float getBackOffMultiplier() {
        return mBackoffMultiplier;
    }

    @Override
    public int getTimeoutPeriod() {
        return mTimeoutMs;
    }

    @Override
    public int getRetryCount() {
        return mRetryCount;
    }
}
