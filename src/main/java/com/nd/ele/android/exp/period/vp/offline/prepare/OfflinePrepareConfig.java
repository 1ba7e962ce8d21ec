/*
 * Carries an offline exam id as a serializable value, filled by a nested builder.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import java.io.Serializable;

public class OfflinePrepareConfig implements Serializable{
    private String mOfflineExamId;

    /**
     * Returns mOfflineExamId.
     */
    public String getOnlineExamId() {
        return mOfflineExamId;
    }

    public static class Builder {
        private String mOfflineExamId;

        private void apply(OfflinePrepareConfig config) {
            config.mOfflineExamId = mOfflineExamId;
        }

        public Builder setOfflineExamId(String offlineIdExamId) {
            this.mOfflineExamId = offlineIdExamId;
            return this;
        }

        /**
         * Each call makes a new config carrying the builder's current id; if no id was set, it is
         * null.
         */
        public OfflinePrepareConfig build() {
            OfflinePrepareConfig offlinePrepareConfig = new OfflinePrepareConfig();
            apply(offlinePrepareConfig);
            return offlinePrepareConfig;
        }
    }
}
