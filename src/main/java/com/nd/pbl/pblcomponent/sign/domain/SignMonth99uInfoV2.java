/*
 * Holds sign-in display settings that Jackson reads from JSON: a background image URL, three int
 * flags, an int policy id, and arrays of special date nodes and bottom tips. Each field is bound
 * by a @JsonProperty name equal to the field name. The nested Tip and SpecialDate classes are
 * plain holders for the array elements. Every accessor just reads or writes one field, with no
 * checks.
 */
package com.nd.pbl.pblcomponent.sign.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 福利签到数据
 *
 */
public class SignMonth99uInfoV2 {

    /**
     * 签到背景图url
     */
    @JsonProperty("background_url")
    private String background_url;
    /**
     * 签到属性1(签到是否可见)
     */
    @JsonProperty("sign_detail")
    private int sign_detail;
    /**
     * 签到属性2(补签规则可见)
     */
    @JsonProperty("fill_sign_detail")
    private int fill_sign_detail;
    /**
     * 签到属性3(积分用于补签是否可用)
     */
    @JsonProperty("fill_sign_pay")
    private int fill_sign_pay;
    /**
     * 策略ID
     */
    @JsonProperty("fill_policy")
    private int fill_policy;
    /**
     * 特殊日期节点
     */
    @JsonProperty("special_dates")
    private SpecialDate[] special_dates;
    /**
     * 底部状态文字
     */
    @JsonProperty("tips")
    private Tip[] tips;

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    /**
     * The three int flags stay 0 when the JSON omits them, because Jackson leaves a missing
     * primitive field at its Java default.
     */
    public int getSign_detail() {
        return sign_detail;
    }

    public void setSign_detail(int sign_detail) {
        this.sign_detail = sign_detail;
    }

    public int getFill_sign_detail() {
        return fill_sign_detail;
    }

    public void setFill_sign_detail(int fill_sign_detail) {
        this.fill_sign_detail = fill_sign_detail;
    }

    public int getFill_sign_pay() {
        return fill_sign_pay;
    }

    public void setFill_sign_pay(int fill_sign_pay) {
        this.fill_sign_pay = fill_sign_pay;
    }

    public int getFill_policy() {
        return fill_policy;
    }

    public void setFill_policy(int fill_policy) {
        this.fill_policy = fill_policy;
    }

    /**
     * Returns the stored array itself, not a copy, so element changes made by a caller are seen
     * here. It is null when the JSON had no special_dates value or nothing was set.
     */
    public SpecialDate[] getSpecial_dates() {
        return special_dates;
    }

    public void setSpecial_dates(SpecialDate[] special_dates) {
        this.special_dates = special_dates;
    }

    /**
     * Like the special dates getter, this returns the stored array itself, or null when the value
     * is absent.
     */
    public Tip[] getTips() {
        return tips;
    }

    public void setTips(Tip[] tips) {
        this.tips = tips;
    }

    /**
     * One bottom status entry that pairs an icon reference with its text; either string stays null
     * if the element lacks it.
     */
    public static class Tip {

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("text")
        private String text;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One marked day, keyed by its date string exactly as sent in the JSON. No parsing or
     * validation of the date happens here, so readers must interpret it themselves.
     */
    public static class SpecialDate {
        /**
         * 节点日期(11日)
         */
        @JsonProperty("date")
        private String date;
        /**
         * 节点提示
         */
        @JsonProperty("remark")
        private String remark;
        /**
         * 容器图标
         */
        @JsonProperty("signed_icon")
        private String signed_icon;
        /**
         * 节点图标
         */
        @JsonProperty("icon")
        private String icon;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSigned_icon() {
            return signed_icon;
        }

        public void setSigned_icon(String signed_icon) {
            this.signed_icon = signed_icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
