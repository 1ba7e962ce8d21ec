/*
 * Serializable settings for the history screen, holding an exam id and an exam name; the outer
 * class has no setters, so only the nested Builder writes them.
 */
package com.nd.ele.android.exp.period.vp.offline.history;

import java.io.Serializable;

public class OfflineHistoryListConfig implements Serializable {
    private String mOnlineExamId;
    private String mExamName;

    public String getOnlineExamId() {
        return mOnlineExamId;
    }

    public String getExamName() {
        return mExamName;
    }

    //Builder设计模式
    public static class Builder {
        private String mOnlineExamId;
        private String mExamName;

        /**
         * Copies the builder's current values onto the given config; build creates a fresh config
         * on each call, so later builder changes leave configs that were already built unchanged.
         */
        private void apply(OfflineHistoryListConfig config) {
            config.mOnlineExamId = mOnlineExamId;
            config.mExamName = mExamName;
        }

        public Builder setOnlineExamId(String mOnlineExamId) {
            this.mOnlineExamId = mOnlineExamId;
            return this;
        }

        public Builder setExamName(String mExamName) {
            this.mExamName = mExamName;
            return this;
        }

        public OfflineHistoryListConfig build() {
            OfflineHistoryListConfig config = new OfflineHistoryListConfig();
            apply(config);
            return config;
        }
    }
}
