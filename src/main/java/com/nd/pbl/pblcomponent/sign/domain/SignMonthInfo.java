package com.nd.pbl.pblcomponent.sign.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 一个月的签到日历: signs 为今天的签到按钮（只有当月有）, calendarDays 按日排列
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignMonthInfo {

    @JsonProperty("signs")
    private Signs signs;

    @JsonProperty("calendar")
    private CalendarDay[] calendarDays;

    public Signs getSigns() {
        return signs;
    }

    public void setSigns(Signs signs) {
        this.signs = signs;
    }

    public CalendarDay[] getCalendarDays() {
        return calendarDays;
    }

    public void setCalendarDays(CalendarDay[] calendarDays) {
        this.calendarDays = calendarDays;
    }

    /**
     * 从今天的签到日期 (yyyyMMdd) 取 {年, 月(1-12), 日}; 没有签到数据或日期格式不对时为 null
     */
    public int[] parseToday() {
        if (signs == null || signs.getDate() == null || !signs.getDate().matches("\\d{8}")) {
            return null;
        }
        int date = Integer.parseInt(signs.getDate());
        return new int[]{date / 10000, date / 100 % 100, date % 100};
    }

    /**
     * 今天的签到: date 为 yyyyMMdd, status "0" 未签 "1" 已签
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Signs {

        @JsonProperty("date")
        private String date;

        @JsonProperty("status")
        private String status;

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("processIcon")
        private String processIcon;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getProcessIcon() {
            return processIcon;
        }

        public void setProcessIcon(String processIcon) {
            this.processIcon = processIcon;
        }
    }

    /**
     * 一天: status 为 signed、resign（可补签）或 unsigned; date 非空时代替公历数字显示（"0" 显示为空）
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CalendarDay {

        @JsonProperty("status")
        private String status;

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("date")
        private String date;

        @JsonProperty("text")
        private String text;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
