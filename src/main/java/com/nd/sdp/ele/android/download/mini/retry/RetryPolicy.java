package com.nd.sdp.ele.android.download.mini.retry;

/**
 * How a failed download is retried: how many times, the connect/read timeout, and the back-off multiplier of the
 * wait between attempts.
 */
public interface RetryPolicy {

    float getBackOffMultiplier();

    int getTimeoutPeriod();

    int getRetryCount();
}
