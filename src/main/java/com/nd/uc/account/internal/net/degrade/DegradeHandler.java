/*
 * Counts 5xx failures for one request type and, once the allowed count is reached, marks the type
 * degraded for a fixed window. upgradeErrorCount raises the count and stamps the window start,
 * reset clears both, and isDegrade checks whether the clock is still inside the window.
 */
package com.nd.uc.account.internal.net.degrade;

import com.nd.uc.account.internal.util.Logger;

import java.util.Date;

/**
 * 一个接口的降级处理类。
 */
public class DegradeHandler {

    private static final String TAG = DegradeHandler.class.getSimpleName();

    /**
     * 允许出错的次数
     */
    private int mAllowErrorCount;
    /**
     * 出错次数
     */
    private int mErrorCount;

    /**
     * 降级处理持续时间,单位：ms
     */
    private long mIntervalTime;

    /**
     * 开始降级的时间点。为0时，则不降级；否则，记录降级的起始时刻
     */
    private long mStartDegradeTime;

    DegradeHandler(int errorCount, long interval) {

        this.mAllowErrorCount = errorCount;
        // interval arrives in seconds and is stored in milliseconds, so 30 becomes 30000.
        this.mIntervalTime = interval * 1000;
    }

    /**
     * 是否降级
     */
    public boolean isDegrade() {

        return this.isDegradeTime();
    }

    /**
     * 重置
     */
    synchronized void reset() {

        mErrorCount = 0;
        mStartDegradeTime = 0;
    }

    /**
     * 升级错误次数
     */
    void upgradeErrorCount() {

        Logger.d(TAG, "接口5xx错误");
        synchronized (this) {

            // 不允许正在降级时，再触发降级
            if (isDegradeTime()) {
                Logger.d(TAG, "当前正在降级，错误次数不增加");
                return;
            }

            // The count is not cleared when a window ends, only by reset. With a limit of 3,
            // errors 1 to 3 open a window, and a 5xx after it ends makes the count 4, which opens
            // another window at once.
            this.mErrorCount = mErrorCount + 1;
            Logger.d(TAG, "错误次数+1，当前错误次数：" + mErrorCount + ", 允许最大错误次数：" + mAllowErrorCount);
            if (mErrorCount >= mAllowErrorCount) {
                // 达到允许出错的次数时，触发降级
                mStartDegradeTime = System.currentTimeMillis();
                Logger.d(TAG, "错误次数达到上限，触发降级。触发时间点：" + new Date(mStartDegradeTime));
            }
        }
    }

    /**
     * 是否在有效降级时间(指在允许降级的时间范围内)
     */
    private boolean isDegradeTime() {

        long current = System.currentTimeMillis();
        // While the start is 0, the difference equals the current epoch time, far beyond any
        // normal interval. Because the check requires subtract > 0, a check in the trigger's own
        // millisecond still returns false.
        long subtract = current - mStartDegradeTime;
        if (subtract < mIntervalTime && subtract > 0) {
            return true;
        }

        return false;
    }
}
