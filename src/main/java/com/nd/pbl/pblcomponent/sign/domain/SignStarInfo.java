package com.nd.pbl.pblcomponent.sign.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 星级样式签到: 标题、日期和连续签到的每一档（宝箱、状态、天数、奖励明细）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignStarInfo {

    @JsonProperty("title")
    private String title;

    @JsonProperty("date")
    private String date;

    @JsonProperty("signDatas")
    private SignData[] signDatas;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public SignData[] getSignDatas() {
        return signDatas;
    }

    /**
     * 一档: status 为 "20012001" 时可领取
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SignData {

        @JsonProperty("name")
        private String name;

        @JsonProperty("date")
        private String date;

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("status")
        private String status;

        @JsonProperty("statusText")
        private String statusText;

        @JsonProperty("betweenIcon")
        private String betweenIcon;

        @JsonProperty("dayText")
        private String dayText;

        @JsonProperty("textIcon")
        private String textIcon;

        @JsonProperty("desc")
        private String desc;

        @JsonProperty("dataDetails")
        private SignDataDetail[] dataDetails;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIcon() {
            return icon;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getBetweenIcon() {
            return betweenIcon;
        }

        public String getDayText() {
            return dayText;
        }

        public String getTextIcon() {
            return textIcon;
        }

        public String getDesc() {
            return desc;
        }

        public SignDataDetail[] getDataDetails() {
            return dataDetails;
        }
    }

    /**
     * 奖励明细: 图标、名称和数量
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SignDataDetail {

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("text")
        private String text;

        @JsonProperty("num")
        private String num;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getNum() {
            return num;
        }
    }
}
