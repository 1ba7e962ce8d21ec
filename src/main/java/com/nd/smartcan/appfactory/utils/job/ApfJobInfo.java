package com.nd.smartcan.appfactory.utils.job;

import android.content.ComponentName;
import android.os.Bundle;

/**
 * 容器的任务描述，由 JobSchedulerManager 转成系统的 JobInfo 调度（见 ApfJobHelper）
 */
public final class ApfJobInfo {

    private final int id;
    private final ComponentName service;
    private final int networkType;
    private final boolean requireDeviceIdle;
    private final boolean requireCharging;
    private final boolean persisted;
    private final long minLatencyMillis;
    private final long maxExecutionDelayMillis;
    private final boolean periodic;
    private final long intervalMillis;
    private final Bundle extras;
    private final boolean backoffPolicySet;
    private final long initialBackoffMillis;
    private final int backoffPolicy;

    private ApfJobInfo(Builder b) {
        this.id = b.mId;
        this.service = b.mService;
        this.networkType = b.mNetworkType;
        this.requireDeviceIdle = b.mRequireDeviceIdle;
        this.requireCharging = b.mRequireCharging;
        this.persisted = b.mPersisted;
        this.minLatencyMillis = b.mMinLatencyMillis;
        this.maxExecutionDelayMillis = b.mMaxExecutionDelayMillis;
        this.periodic = b.mPeriodic;
        this.intervalMillis = b.mIntervalMillis;
        this.extras = b.mExtras;
        this.backoffPolicySet = b.mBackoffPolicySet;
        this.initialBackoffMillis = b.mInitialBackoffMillis;
        this.backoffPolicy = b.mBackoffPolicy;
    }

    public int getId() {
        return id;
    }

    public ComponentName getService() {
        return service;
    }

    /**
     * 网络类型，取值同 JobInfo.NETWORK_TYPE_*
     */
    public int getNetworkType() {
        return networkType;
    }

    public boolean isRequireDeviceIdle() {
        return requireDeviceIdle;
    }

    public boolean isRequireCharging() {
        return requireCharging;
    }

    public boolean isPersisted() {
        return persisted;
    }

    public long getMinLatencyMillis() {
        return minLatencyMillis;
    }

    public long getMaxExecutionDelayMillis() {
        return maxExecutionDelayMillis;
    }

    public boolean isPeriodic() {
        return periodic;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isBackoffPolicySet() {
        return backoffPolicySet;
    }

    public long getInitialBackoffMillis() {
        return initialBackoffMillis;
    }

    /**
     * 退避策略，取值同 JobInfo.BACKOFF_POLICY_*
     */
    public int getBackoffPolicy() {
        return backoffPolicy;
    }

    public static final class Builder {
        private final int mId;
        private final ComponentName mService;
        private int mNetworkType;
        private boolean mRequireDeviceIdle;
        private boolean mRequireCharging;
        private boolean mPersisted;
        private long mMinLatencyMillis;
        private long mMaxExecutionDelayMillis;
        private boolean mPeriodic;
        private long mIntervalMillis;
        private Bundle mExtras;
        private boolean mBackoffPolicySet;
        private long mInitialBackoffMillis;
        private int mBackoffPolicy;

        /**
         * @param jobId   任务id，取消任务时使用同一个id
         * @param service 执行任务的 JobService
         */
        public Builder(int jobId, ComponentName service) {
            this.mId = jobId;
            this.mService = service;
        }

        public Builder setRequiredNetworkType(int networkType) {
            this.mNetworkType = networkType;
            return this;
        }

        public Builder setRequiresDeviceIdle(boolean requiresDeviceIdle) {
            this.mRequireDeviceIdle = requiresDeviceIdle;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.mRequireCharging = requiresCharging;
            return this;
        }

        /**
         * 设备重启后是否保留任务，需要 RECEIVE_BOOT_COMPLETED 权限
         */
        public Builder setPersisted(boolean isPersisted) {
            this.mPersisted = isPersisted;
            return this;
        }

        public Builder setMinimumLatency(long minLatencyMillis) {
            this.mMinLatencyMillis = minLatencyMillis;
            return this;
        }

        public Builder setOverrideDeadline(long maxExecutionDelayMillis) {
            this.mMaxExecutionDelayMillis = maxExecutionDelayMillis;
            return this;
        }

        public Builder setPeriodic(long intervalMillis) {
            this.mPeriodic = true;
            this.mIntervalMillis = intervalMillis;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.mExtras = extras;
            return this;
        }

        public Builder setBackoffCriteria(long initialBackoffMillis, int backoffPolicy) {
            this.mBackoffPolicySet = true;
            this.mInitialBackoffMillis = initialBackoffMillis;
            this.mBackoffPolicy = backoffPolicy;
            return this;
        }

        public ApfJobInfo build() {
            return new ApfJobInfo(this);
        }
    }
}
