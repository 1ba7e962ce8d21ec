package com.nd.pbl.pblcomponent.sign.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 签到页的可配置模块: 背景图和提示列表
 */
public class SignModule {

    public interface Background {
        String getUrl();
    }

    public interface InfoList {
        String getIcon();

        String getText();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BackgroundImpl implements Background {

        @JsonProperty("url")
        private String url;

        @Override
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoListImpl implements InfoList {

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("text")
        private String text;

        @Override
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
