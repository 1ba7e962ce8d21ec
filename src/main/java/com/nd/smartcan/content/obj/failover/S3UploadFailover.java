/*
 * Failover policy with no host list. A counter, started at the given value, serves as both the
 * failover info and the limit: a start of 0 permits two failovers with info 1 then 2, and a start
 * of 2 or more permits none.
 */
package com.nd.smartcan.content.obj.failover;

public class S3UploadFailover<T, R> extends Failover<T, R> {
    private static final int FAILOVER_MAX_TIMES = 2;
    private int mFailoverTimes;

    public S3UploadFailover(int failoverTimes) {
        this(failoverTimes, null);
    }

    public S3UploadFailover(int failoverTimes, IExecutor<T, R> executor) {
        super(executor);
        this.mFailoverTimes = failoverTimes;
    }

    @Override
    public void onFailover() {
        if (mFailoverTimes < FAILOVER_MAX_TIMES) {
            mFailoverTimes++;
        }
    }

    @Override
    public Object getFailoverInfo() {
        return mFailoverTimes;
    }

    @Override
    public boolean canFailover() {
        if (mFailoverTimes < FAILOVER_MAX_TIMES) {
            return  true;
        }

        return false;
    }

}
