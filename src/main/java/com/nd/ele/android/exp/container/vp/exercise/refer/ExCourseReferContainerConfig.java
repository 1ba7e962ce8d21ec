/*
 * Serializable holder of the session id for the refer container. It is filled only through its
 * Builder, which copies its own field into a new instance on build; the outer class has no setter,
 * so the value is fixed once built.
 */
package com.nd.ele.android.exp.container.vp.exercise.refer;

import java.io.Serializable;

/**
 * 练习容器配置
 */
public class ExCourseReferContainerConfig implements Serializable{
    private String mSessionId; // userExamSessionId


    /**
     * 获取 sessionId
     *
     * @return sessionId
     */
    public String getSessionId() {
        return mSessionId;
    }

    public static class Builder {
        private String mSessionId; // userExamSessionId

        public Builder() {
        }

        /**
         * Copies each builder field into the config; any field added to both classes must also be
         * copied here or it stays at its default.
         */
        private void applyConfig(ExCourseReferContainerConfig config){
            config.mSessionId = this.mSessionId;

        }

        /**
         * 设置 sessionId
         *
         * @param sessionId 考试会话Id
         * @return builder
         */
        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        /**
         * Each call returns a new config, so one builder can produce several; a null session id is
         * carried through unchanged.
         */
        public ExCourseReferContainerConfig build() {
            ExCourseReferContainerConfig config = new ExCourseReferContainerConfig();
            applyConfig(config);
            return config;
        }
    }

}
