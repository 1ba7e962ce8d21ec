/*
 * Serializable settings passed to the history list page through the launch extras: the periodic
 * exam id and a pass model number. The nested Builder collects the values and copies them into a
 * new instance when build is called.
 */
package com.nd.ele.android.exp.period.vp.period.history;

import java.io.Serializable;

/**
 * 描述：历史得分列表配置信息
 */
public class PeriodHistoryListConfig implements Serializable {
    //周期考试id
    private String mPeriodExamId;
    /**
     * Pass model number, passed through as given; it stays 0 when the builder never sets it.
     */
    private int mPassModel;

    public String getPeriodExamId() {
        return mPeriodExamId;
    }

    public int getPassModel() {
        return mPassModel;
    }

    public static class Builder {
        private String mPeriodExamId;
        private int mPassModel;

        /**
         * Writes the private fields directly; this is how build fills a config.
         */
        private void apply(PeriodHistoryListConfig periodHistoryListConfig) {
            periodHistoryListConfig.mPeriodExamId = mPeriodExamId;
            periodHistoryListConfig.mPassModel = mPassModel;
        }

        public Builder setPeriodExamId(String mPeriodExamId) {
            this.mPeriodExamId = mPeriodExamId;
            return this;
        }

        public Builder setPassModel(int mPassModel) {
            this.mPassModel = mPassModel;
            return this;
        }

        /**
         * Each call creates a new instance, so one builder can produce several configs.
         */
        public PeriodHistoryListConfig build() {
            PeriodHistoryListConfig periodHistoryListConfig = new PeriodHistoryListConfig();
            apply(periodHistoryListConfig);
            return periodHistoryListConfig;
        }
    }
}
