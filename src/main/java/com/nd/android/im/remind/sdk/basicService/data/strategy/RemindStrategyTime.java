package com.nd.android.im.remind.sdk.basicService.data.strategy;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 时间提醒策略：不循环时在 startTime 提醒一次；循环时（isCyclic 为 1）从 startTime 起按 cron 表达式
 * （秒 分 时 日 月 周 [年]）提醒，直到 endTime（0 表示不结束）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RemindStrategyTime {

    @JsonProperty("cron_expression")
    private String mCronExpression = "";

    @JsonProperty("is_cyclic")
    private int mIsCyclic;

    @JsonProperty("start_time")
    private long mStartTime;

    @JsonProperty("end_time")
    private long mEndTime;

    public String getCronExpression() {
        return mCronExpression;
    }

    public void setCronExpression(String cronExpression) {
        mCronExpression = cronExpression;
    }

    public int getIsCyclic() {
        return mIsCyclic;
    }

    public void setIsCyclic(int isCyclic) {
        mIsCyclic = isCyclic;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    /**
     * 下一次提醒的时间，没有则返回 0
     *
     * @param after 该时间之后（不含）
     */
    public long getNextRemindTime(long after) {
        long next;
        if (mIsCyclic != 1) {
            next = mStartTime > after ? mStartTime : 0;
        } else {
            next = CronTime.next(mCronExpression, Math.max(after, mStartTime - 1));
        }
        if (next > 0 && mEndTime > 0 && next > mEndTime) {
            return 0;
        }
        return next;
    }
}
