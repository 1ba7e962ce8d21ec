package com.nd.android.smartcan.network.retry;

import com.nd.android.smartcan.network.exception.PerformException;

/**
 * 请求失败后的重试策略: 最多重试 maxNumRetries 次, 每次重试前等待 backoffMs 毫秒
 */
public class RetryPolicy {

    private int mMaxNumRetries;
    private final int mBackoffMs;
    private int mCurrentRetryCount;

    public RetryPolicy(int maxNumRetries, int backoffMs) {
        mMaxNumRetries = maxNumRetries;
        mBackoffMs = backoffMs;
    }

    public void setMaxNumRetries(int maxNumRetries) {
        mMaxNumRetries = maxNumRetries;
    }

    public int getMaxNumRetries() {
        return mMaxNumRetries;
    }

    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }

    /**
     * 还有重试次数时等待后返回(调用方重发), 否则抛出 error
     */
    public void retry(PerformException error) throws PerformException {
        if (mCurrentRetryCount >= mMaxNumRetries) {
            throw error;
        }
        mCurrentRetryCount++;
        if (mBackoffMs > 0) {
            try {
                Thread.sleep(mBackoffMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw error;
            }
        }
    }
}
