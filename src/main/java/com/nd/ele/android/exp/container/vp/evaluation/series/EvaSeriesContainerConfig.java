/*
 * Holds the settings of one series container, filled in through the nested Builder. The fields
 * have no setters, so a config cannot change after build(). It is Serializable because the
 * activity and fragment pass it through a Bundle with putSerializable. Any field type added here
 * must therefore serialize too, or writing the bundle fails.
 */
package com.nd.ele.android.exp.container.vp.evaluation.series;

import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;

import java.io.Serializable;

/**
 * 响应器容器配置参数
 */
public class EvaSeriesContainerConfig implements Serializable {

    private String mSessionId;
    private ExpFloatBtnConfig mFloatBtnConfig;
    private String mSubmitEvent;
    private String mEndTimeWarnEvent;
    /**
     * Read back through getExerciseTime(). It is passed on to both the title bar and the paper
     * player config.
     */
    private PluginConfigExerciseTime mTime;

    public String getSessionId() {
        return mSessionId;
    }

    public ExpFloatBtnConfig getFloatBtnConfig() {
        return mFloatBtnConfig;
    }

    public String getSubmitEvent() {
        return mSubmitEvent;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    public PluginConfigExerciseTime getExerciseTime() {
        return mTime;
    }

    /**
     * 构建EvaSeriesContainerConfig
     */
    public static class Builder {

        private String mSessionId;
        private ExpFloatBtnConfig mFloatBtnConfig;
        private String mSubmitEvent;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;

        /**
         * Copies every builder field onto the new config. A field added to the class must be added
         * here as well, or it stays null after build().
         */
        private void applyConfig(EvaSeriesContainerConfig fragmentConfig) {
            fragmentConfig.mSessionId = mSessionId;
            fragmentConfig.mFloatBtnConfig = mFloatBtnConfig;
            fragmentConfig.mSubmitEvent = mSubmitEvent;
            fragmentConfig.mEndTimeWarnEvent = mEndTimeWarnEvent;
            fragmentConfig.mTime = mTime;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            mFloatBtnConfig = floatBtnConfig;
            return this;
        }

        public Builder setSubmitEvent(String submitEvent) {
            mSubmitEvent = submitEvent;
            return this;
        }

        public Builder setEndTimeWarnEvent(String endTimeWarnEvent) {
            mEndTimeWarnEvent = endTimeWarnEvent;
            return this;
        }

        public Builder setExerciseTime(PluginConfigExerciseTime exerciseTime) {
            mTime = exerciseTime;
            return this;
        }

        /**
         * Each call creates a fresh config, so one builder can produce several independent
         * configs. Fields that were never set stay null. For example, the presenter then treats a
         * null float-button config as "do not dismiss the answer card".
         */
        public EvaSeriesContainerConfig build() {
            EvaSeriesContainerConfig fragmentConfig = new EvaSeriesContainerConfig();
            applyConfig(fragmentConfig);
            return fragmentConfig;
        }
    }
}
