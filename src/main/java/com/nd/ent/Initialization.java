/*
 * Tracks an initialization run by its start and end timestamps and turns them into one of three
 * states. An initialized result is treated as stale once more than the exceed time has passed
 * since the end time. Each setter notifies the optional listener with the status at the current
 * wall-clock time, not at the time passed in.
 */
package com.nd.ent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 初始化过程中遇到的常见问题处理
 */
public final class Initialization {
    /**
     * Equals 86,400,000, which fits in an int.
     */
    public static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
    public static final int INVALID_TIME = -1;
    public static final int STATUS_UNINITIALIZED = 0;
    public static final int STATUS_INITIALIZING = 1;
    public static final int STATUS_INITIALIZED = 2;
    @Retention(RetentionPolicy.CLASS)
    public @interface InitializationStatus { }

    private final long mExceedTime;
    /**
     * INVALID_TIME marks a timestamp that has not been set yet.
     */
    private long mUpdateStartTime = INVALID_TIME;
    private long mUpdateEndTime = INVALID_TIME;
    private final StatusChangeListener mListener;


    public Initialization(long exceedTime, StatusChangeListener listener) {
        mExceedTime = exceedTime;
        mListener = listener;
    }

    /**
     * 设置更新起始时间
     * @param updateStartTime 更新起始时间, ms
     */
    public void setUpdateStartTime(long updateStartTime) {
        mUpdateStartTime = updateStartTime;
        notifyChange();
    }

    /**
     * 设置更新结束时间
     * @param updateEndTime 更新结束时间, ms
     */
    public void setUpdateEndTime(long updateEndTime) {
        mUpdateEndTime = updateEndTime;
        notifyChange();
    }

    public long getExceedTime() {
        return mExceedTime;
    }

    /**
     * 重置
     */
    public void reset() {
        // Unlike the setters, this does not notify the listener.
        mUpdateStartTime = INVALID_TIME;
        mUpdateEndTime = INVALID_TIME;
    }

    /**
     * 获取当前初始化过程中的状态
     * <br/>
     * <ul>
     * <li>没有初始化过, 未初始化</li>
     * <li>正在初始化, 正在初始化中</li>
     * <li>初始化完毕, 初始化完毕</li>
     * </ul>
     * 初始化完毕后超过 exceedTime 视为未初始化
     * @param now 当前时间, ms
     * @return 初始化状态
     */
    @InitializationStatus
    public int getInitializationStatus(long now) {
        // For example, with start 1000, end 2000 and exceed 500, now 2600 gives a gap of 600,
        // which is uninitialized, while now 2400 gives initialized.
        if (mUpdateStartTime == INVALID_TIME
                || (mUpdateEndTime > mUpdateStartTime && now - mUpdateEndTime > mExceedTime)) {
            return STATUS_UNINITIALIZED;
        }

        // A start that is later than the end means a new run has begun; a start with no end also
        // counts, because the unset end is -1.
        if (mUpdateStartTime > mUpdateEndTime) {
            return STATUS_INITIALIZING;
        }

        // This is also reached when start and end are equal.
        return STATUS_INITIALIZED;
    }

    private void notifyChange() {
        if (mListener != null) {
            long now = System.currentTimeMillis();
            mListener.onStatus(getInitializationStatus(now));
        }
    }

    public interface StatusChangeListener {
        void onStatus(@InitializationStatus int status);
    }
}
