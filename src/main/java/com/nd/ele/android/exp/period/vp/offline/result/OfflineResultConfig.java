/*
 * Serializable carrier for the exam name, score and pass flag that OfflineResultActivity receives
 * through its intent extras. The fields can only be set through Builder, whose build creates a new
 * instance and copies the builder's current values into it. Unset values default to null, 0 and
 * false. Because each build makes a fresh object, one builder can produce several configs.
 */
package com.nd.ele.android.exp.period.vp.offline.result;

import java.io.Serializable;

public class OfflineResultConfig implements Serializable {

    private String mExamName;
    private float mScore;
    private boolean mPassed;

    public String getExamName() {
        return mExamName;
    }

    public float getScore() {
        return mScore;
    }

    public boolean isPassed() {
        return mPassed;
    }

    public static class Builder {
        private String mExamName;
        private float mScore;
        private boolean mPassed;

        /**
         * The builder can write the outer class's private fields directly because it is a nested
         * class.
         */
        private void apply(OfflineResultConfig resultConfig) {
            resultConfig.mExamName = mExamName;
            resultConfig.mScore = mScore;
            resultConfig.mPassed = mPassed;
        }

        public Builder setExamName(String examName) {
            mExamName = examName;
            return this;
        }

        public Builder setScore(float score) {
            mScore = score;
            return this;
        }

        public Builder setPassed(boolean passed) {
            mPassed = passed;
            return this;
        }

        public OfflineResultConfig build() {
            OfflineResultConfig resultConfig = new OfflineResultConfig();
            apply(resultConfig);
            return resultConfig;
        }
    }
}
