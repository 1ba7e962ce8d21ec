/*
 * Carries the session, course, tag type, tag value and float button settings into the analysis
 * container as a value that only the nested Builder fills. It is Serializable so the activity can
 * put it in an intent bundle and the fragment can put it in its arguments. The presenter reads it
 * to build the player config and the wrong-question request body.
 */
package com.nd.ele.android.exp.container.vp.exercise.analyse;

import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;

import java.io.Serializable;

/**
 * 容器配置信息
 *
 * @see ExCourseAnalyseContainerActivity
 */
public class ExCourseAnalyseContainerConfig implements Serializable {

    private String mSessionId;

    private String mCourseId;

    private String mTagType;

    private String mTagValue;

    /**
     * Null when the builder was never given one, and the presenter then treats QA display and
     * answer-card dismissal as off. Serializing the config also serializes this object, so a
     * non-null value must be serializable too.
     */
    private ExpFloatBtnConfig mFloatBtnConfig;

    public String getSessionId() {
        return mSessionId;
    }

    public String getCourseId() {
        return mCourseId;
    }

    public String getTagType() {
        return mTagType;
    }

    public String getTagValue() {
        return mTagValue;
    }

    public ExpFloatBtnConfig getFloatBtnConfig() {
        return mFloatBtnConfig;
    }

    /**
     * The outer class has no setters, so the builder is the only writer of a config's fields, and
     * any value not set stays null.
     */
    public static class Builder {

        private String mSessionId;

        private String mCourseId;

        private String mTagType;

        private String mTagValue;

        private ExpFloatBtnConfig mFloatBtnConfig;

        private void applyConfig(ExCourseAnalyseContainerConfig config) {
            config.mSessionId = this.mSessionId;
            config.mCourseId = this.mCourseId;
            config.mTagType = this.mTagType;
            config.mTagValue = this.mTagValue;
            config.mFloatBtnConfig = this.mFloatBtnConfig;
        }

        /**
         * 设置答题记录 sessionId
         *
         * @param sessionId 答题记录 sessionId
         */
        public Builder setSessionId(String sessionId) {
            this.mSessionId = sessionId;
            return this;
        }

        /**
         * 设置课程ID
         *
         * @param courseId 课程ID
         */
        public Builder setCourseId(String courseId) {
            this.mCourseId = courseId;
            return this;
        }

        /**
         * 设置纬度类型
         *
         * @param tagType 纬度类型
         */
        public Builder setTagType(String tagType) {
            this.mTagType = tagType;
            return this;
        }

        /**
         * 设置纬度值
         *
         * @param tagValue 纬度值
         */
        public Builder setTagValue(String tagValue) {
            this.mTagValue = tagValue;
            return this;
        }

        /**
         * 设置悬浮按钮配置
         *
         * @param floatBtnConfig 悬浮按钮配置
         */
        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            this.mFloatBtnConfig = floatBtnConfig;
            return this;
        }

        /**
         * 创建 ExCourseAnalyseContainerConfig
         */
        public ExCourseAnalyseContainerConfig build() {
            // Each call makes a fresh config from the builder's current values, so one builder can
            // produce several independent configs and later setter calls leave configs already
            // built unchanged.
            ExCourseAnalyseContainerConfig config = new ExCourseAnalyseContainerConfig();
            applyConfig(config);
            return config;
        }
    }
}
