/*
 * Settings for the online exam prepare screen: an exam id, an online or offline type, the exam
 * detail, and a list of plugin config items. Builder collects the values, and build copies them
 * into a new config. The outer class has only getters, so its own methods never change a value
 * after build.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable allows the config to be written into an Intent or Bundle. This works only if the
 * exam detail and the list contents are serializable too.
 */
public class OnlinePrepareConfig implements Serializable {
    private String mOnlineExamId;
    private Type mType;
    private OnlineExamDetail mOnlineExamDetail;
    private List<PluginConfigItem> mAiConfigs;

    public enum Type {
        ONLINE, OFFLINE
    }

    public String getOnlineExamId() {
        return mOnlineExamId;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Returns false for OFFLINE, and also when the builder never set a type, leaving it null.
     */
    public boolean isOnline() {
        return mType == Type.ONLINE;
    }

    public OnlineExamDetail getOnlineExamDetail() {
        return mOnlineExamDetail;
    }

    public List<PluginConfigItem> getAiConfigs() {
        return mAiConfigs;
    }

    public static class Builder {
        private String mOnlineExamId;
        private Type mType;
        private OnlineExamDetail mOnlineExamDetail;
        private List<PluginConfigItem> mAiConfigs;

        /**
         * Copies references, not contents, so the config shares its exam detail and list objects
         * with the caller.
         */
        private void apply(OnlinePrepareConfig preparePlayerConfig) {
            preparePlayerConfig.mOnlineExamId = this.mOnlineExamId;
            preparePlayerConfig.mType = this.mType;
            preparePlayerConfig.mOnlineExamDetail = this.mOnlineExamDetail;
            preparePlayerConfig.mAiConfigs = this.mAiConfigs;
        }

        public Builder setOnlineExamId(String onlineId) {
            this.mOnlineExamId = onlineId;
            return this;
        }

        public Builder setType(Type type) {
            this.mType = type;
            return this;
        }

        public Builder setOnlineExamDetail(OnlineExamDetail onlineExamDetail) {
            this.mOnlineExamDetail = onlineExamDetail;
            return this;
        }

        public Builder setAiConfigs(List<PluginConfigItem> aiConfigs) {
            this.mAiConfigs = aiConfigs;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can produce several. Any field that was
         * never set stays null.
         */
        public OnlinePrepareConfig build() {
            OnlinePrepareConfig config = new OnlinePrepareConfig();
            apply(config);
            return config;
        }
    }
}
