/*
 * Serializable holder for a PK id, passed through intent extras and fragment arguments; only the
 * nested Builder sets the id, and each build() copies it into a new config, so later setPkId calls
 * leave configs already built unchanged.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import java.io.Serializable;

public class PkRandomMatchConfig implements Serializable {
    private String mPkId;

    public String getPkId() {
        return mPkId;
    }

    public static class Builder {
        private String mPkId;

        private void apply(PkRandomMatchConfig config) {
            config.mPkId = mPkId;
        }

        public Builder setPkId(String pkId) {
            mPkId = pkId;
            return this;
        }

        /**
         * @return {@link PkRandomMatchConfig}
         */
        public PkRandomMatchConfig build() {
            PkRandomMatchConfig config = new PkRandomMatchConfig();
            apply(config);
            return config;
        }
    }
}
