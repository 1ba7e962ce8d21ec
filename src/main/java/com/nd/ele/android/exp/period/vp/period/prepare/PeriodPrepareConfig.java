/*
 * Serializable holder for the periodic exam id that PeriodPrepareActivity receives through its
 * launch intent, built with the nested Builder.
 */
package com.nd.ele.android.exp.period.vp.period.prepare;

import java.io.Serializable;

public class PeriodPrepareConfig implements Serializable {
    private String mPeriodExamId;

    public static class Builder {
        private String mPeriodExamId;

        public Builder setPeriodExamId(String mPeriodExamId) {
            this.mPeriodExamId = mPeriodExamId;
            return this;
        }

        /**
         * build creates a fresh config and copies the builder's id into it, so an id that was
         * never set stays null.
         */
        private void apply(PeriodPrepareConfig config) {
            config.mPeriodExamId= mPeriodExamId;
        }
        public PeriodPrepareConfig build() {
            PeriodPrepareConfig config = new PeriodPrepareConfig();
            apply(config);
            return config;
        }
    }

    public String getPeriodExamId() {
        return mPeriodExamId;
    }

    public enum Type {
        ONLINE,
        OFFLINE,
        PERIOD
    }
}
