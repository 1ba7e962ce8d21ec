package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 考试插件信息（如 answer_interactive_game 互动答题游戏）：插件编码及其配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginInfo implements Serializable {

    @JsonProperty("plugin_code")
    private String pluginCode;

    @JsonProperty("plugin_config")
    private PluginConfig pluginConfig;

    public String getPluginCode() {
        return pluginCode;
    }

    public void setPluginCode(String pluginCode) {
        this.pluginCode = pluginCode;
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public void setPluginConfig(PluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PluginConfig implements Serializable {

        /**
         * 作答页配置
         */
        @JsonProperty("answer")
        private Page answer;

        public Page getAnswer() {
            return answer;
        }

        public void setAnswer(Page answer) {
            this.answer = answer;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Page implements Serializable {

        @JsonProperty("urls")
        private Urls urls;

        public Urls getUrls() {
            return urls;
        }

        public void setUrls(Urls urls) {
            this.urls = urls;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Urls implements Serializable {

        /**
         * 移动端页面 cmp（键名即为 moblie）
         */
        @JsonProperty("moblie")
        private String moblie;

        @JsonProperty("pc")
        private String pc;

        public String getMoblie() {
            return moblie;
        }

        public void setMoblie(String moblie) {
            this.moblie = moblie;
        }

        public String getPc() {
            return pc;
        }

        public void setPc(String pc) {
            this.pc = pc;
        }
    }
}
