/*
 * Serializable value object that carries the PK session settings, so it can travel in a Bundle
 * from launch to the fragment. The settings are the pk id, rival id, challenge flag, name and
 * first-answer flag. Values are set only through Builder. build() creates a fresh instance and
 * copies the builder's fields into it, so setter calls made after build() do not change configs
 * already built. Fields the builder never sets keep Java defaults: null strings, 0 for the rival
 * id and false for the flags.
 */
package com.nd.ele.android.exp.pk.vp.container.response;

import java.io.Serializable;

public class PkContainerConfig implements Serializable {
    private String mPkId;
    private long mRivalId;
    /**
     * PkContainerFragment branches on this flag. When it is true, the fragment shows the ready-go
     * dialog and opens the PK result page. When it is false, the fragment opens
     * PkAnswerResultActivity.
     */
    private boolean mIsPkChallenge;
    private String mName;
    private boolean mIsFirstAnswer;

    public String getPkId() {
        return mPkId;
    }

    public long getRivalId() {
        return mRivalId;
    }

    public boolean isPkChallenge() {
        return mIsPkChallenge;
    }

    public String getName() {
        return mName;
    }

    public boolean isFirstAnswer() {
        return mIsFirstAnswer;
    }

    public static class Builder {
        private String mPkId;
        private long mRivalId;
        private boolean mIsPkChallenge;
        private String mName;
        private boolean mIsFirstAnswer;

        public Builder setPkId(String pkId) {
            mPkId = pkId;
            return this;
        }

        public Builder setRivalId(long rivalId) {
            mRivalId = rivalId;
            return this;
        }

        public Builder setPkChallenge(boolean pkChallenge) {
            mIsPkChallenge = pkChallenge;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setFirstAnswer(boolean firstAnswer) {
            mIsFirstAnswer = firstAnswer;
            return this;
        }

        /**
         * Every field is copied here one by one, so a field added to the config must also be added
         * to the builder and to this method, or it stays at its default.
         */
        private void applyConfig(PkContainerConfig pkExpContainerConfig) {
            pkExpContainerConfig.mPkId = mPkId;
            pkExpContainerConfig.mRivalId = mRivalId;
            pkExpContainerConfig.mIsPkChallenge = mIsPkChallenge;
            pkExpContainerConfig.mName = mName;
            pkExpContainerConfig.mIsFirstAnswer = mIsFirstAnswer;
        }

        /**
         * Each call returns a new object, so one builder can produce several independent configs.
         */
        public PkContainerConfig build() {
            PkContainerConfig pkContainerConfig = new PkContainerConfig();
            applyConfig(pkContainerConfig);
            return pkContainerConfig;
        }
    }
}
