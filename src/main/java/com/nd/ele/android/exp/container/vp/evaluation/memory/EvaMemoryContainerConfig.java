/*
 * Settings for the recall container: session id, floating-button config, submit and
 * end-time-warning event names, and exercise time. Outside code can only read them; the nested
 * Builder collects values and copies them into a fresh instance on build. Being Serializable, the
 * object is passed from activity to fragment through Bundle extras, which requires the
 * ExpFloatBtnConfig and PluginConfigExerciseTime values it holds to be serializable as well, or
 * writing the bundle fails at runtime.
 */
package com.nd.ele.android.exp.container.vp.evaluation.memory;

import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;

import java.io.Serializable;

public class EvaMemoryContainerConfig implements Serializable {

    private String mSessionId;
    private ExpFloatBtnConfig mFloatBtnConfig;
    private String mSubmitEvent;
    private String mEndTimeWarnEvent;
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


    /**
     * Returns mTime; the getter and the builder setter use the longer name.
     */
    public PluginConfigExerciseTime getExerciseTime() {
        return mTime;
    }

    /**
     * build does no validation: any setter left uncalled leaves null in the built config, for
     * example a config with no session id is accepted as is.
     */
    public static class Builder {
        private String mSessionId;
        private ExpFloatBtnConfig mFloatBtnConfig;
        private String mSubmitEvent;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;

        /**
         * As a nested class the builder may write the outer class's private fields directly, which
         * keeps the outer class free of setters.
         */
        private void applyConfig(EvaMemoryContainerConfig config) {
            config.mSessionId = mSessionId;
            config.mFloatBtnConfig = mFloatBtnConfig;
            config.mSubmitEvent = mSubmitEvent;
            config.mEndTimeWarnEvent = mEndTimeWarnEvent;
            config.mTime = mTime;
        }

        public Builder setSessionId(String sessionId) {
            this.mSessionId = sessionId;
            return this;
        }


        public Builder setFloatBtnConfig(ExpFloatBtnConfig paperFloatBtnConfig) {
            this.mFloatBtnConfig = paperFloatBtnConfig;
            return this;
        }

        public Builder setSubmitEvent(String submitEvent) {
            this.mSubmitEvent = submitEvent;
            return this;
        }

        public Builder setEndTimeWarnEvent(String endTimeWarnEvent) {
            this.mEndTimeWarnEvent = endTimeWarnEvent;
            return this;
        }

        public Builder setExerciseTime(PluginConfigExerciseTime pluginConfigTime) {
            this.mTime = pluginConfigTime;
            return this;
        }

        /**
         * Each call makes a new instance, so setter calls after build do not change configs
         * already built, though the referenced objects are shared.
         */
        public EvaMemoryContainerConfig build() {
            final EvaMemoryContainerConfig config = new EvaMemoryContainerConfig();
            applyConfig(config);
            return config;
        }
    }
}
