/*
 * A serializable value object, so the activity can carry it in an Intent Bundle. Its Builder holds
 * a session id, whether the previous attempt passed, and whether the cando mark is on, then copies
 * them into a fresh config on each build. Fields never set stay null or false.
 */
package com.nd.ele.android.exp.container.vp.exercise.breakpoint;

import java.io.Serializable;

/**
 * 断点练习配置
 */
public class BreakPointExerciseContainerConfig implements Serializable {

    private String mSessionId;
    private boolean mIsLastTimePassed;
    private boolean mIsMarkCando;

    public String getSessionId() {
        return mSessionId;
    }

    public boolean isLastTimePassed() {
        return mIsLastTimePassed;
    }

    public boolean isMarkCando() {
        return mIsMarkCando;
    }

    public static class Builder {

        private String mSessionId;
        private boolean mIsLastTimePassed;
        private boolean mIsMarkCando;

        /**
         * Copies every builder field, so each build gives a new, independent config that later
         * setter calls cannot change.
         */
        private void applyConfig(BreakPointExerciseContainerConfig config) {
            config.mSessionId = mSessionId;
            config.mIsLastTimePassed = mIsLastTimePassed;
            config.mIsMarkCando = mIsMarkCando;
        }

        /**
         * 设置sessionID, 必填项
         *
         * @param sessionId sessionID
         * @return {@code Builder} 本身
         */
        public BreakPointExerciseContainerConfig.Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        /**
         * 设置上次是否通关
         *
         * @param isLastTimePassed 是否通过
         * @return {@code Builder} 本身
         */
        public Builder setLastTimePassed(boolean isLastTimePassed) {
            mIsLastTimePassed = isLastTimePassed;
            return this;
        }

        /**
         * 设置是否打开cando(默认关闭）
         *
         * @param isMarkCando 是否打开cando
         * @return {@code Builder} 本身
         */
        public Builder setIsMarkCando(boolean isMarkCando) {
            mIsMarkCando = isMarkCando;
            return this;
        }

        /**
         * 构建Config
         *
         * @return {@link BreakPointExerciseContainerConfig}
         */
        public BreakPointExerciseContainerConfig build() {
            // No check is made here; a session id that was never set stays null in the result.
            BreakPointExerciseContainerConfig config = new BreakPointExerciseContainerConfig();
            applyConfig(config);
            return config;
        }
    }
}
