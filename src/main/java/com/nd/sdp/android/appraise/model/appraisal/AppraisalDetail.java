/*
 * Jackson model of one appraisal detail, pairing a template record (Tmp) with a content record
 * (Item). Each extends the matching nested class of AppraisalList, so code written for list
 * entries can take a detail's parts as those base types. The nested classes add the detail-only
 * keys on top of the inherited fields. Unknown JSON keys are ignored at every level, so extra
 * server fields never make deserialization fail.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.appraise.model.dto.DataAssess;

import java.io.Serializable;

/**
 * 类描述：评价详情实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppraisalDetail implements Serializable {
    @JsonProperty("biz_template_info_vo")
    private Tmp bizTemplateInfoVo;
    @JsonProperty("content_vo")
    private Item contentVo;
    /**
     * Has no explicit JSON key and starts true, so it stays true unless setAvailable is called.
     */
    private boolean available = true;

    public Item getContentVo() {
        return contentVo;
    }

    public void setContentVo(Item contentVo) {
        this.contentVo = contentVo;
    }

    public Tmp getBizTemplateInfoVo() {
        return bizTemplateInfoVo;
    }

    public void setBizTemplateInfoVo(Tmp bizTemplateInfoVo) {
        this.bizTemplateInfoVo = bizTemplateInfoVo;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tmp extends AppraisalList.Tmp {
        @JsonProperty("data_assess")
        private DataAssess dataAssess;

        public DataAssess getDataAssess() {
            return dataAssess;
        }

        public void setDataAssess(DataAssess dataAssess) {
            this.dataAssess = dataAssess;
        }

        /**
         * Read from "is_default"; as a primitive it is false when the key is absent. The accessor
         * keeps the field name as written, giving isIs_default.
         */
        @JsonProperty("is_default")
        private boolean is_default;

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item extends AppraisalList.Item {

        @JsonProperty("biz_container")
        private String biz_container;

        public String getBiz_container() {
            return biz_container;
        }

        public void setBiz_container(String biz_container) {
            this.biz_container = biz_container;
        }

        @JsonProperty("biz_field1")
        private String biz_field1;

        public String getBiz_field1() {
            return biz_field1;
        }

        public void setBiz_field1(String biz_field1) {
            this.biz_field1 = biz_field1;
        }

        @JsonProperty("biz_field2")
        private String biz_field2;

        public String getBiz_field2() {
            return biz_field2;
        }

        public void setBiz_field2(String biz_field2) {
            this.biz_field2 = biz_field2;
        }

        @JsonProperty("role")
        private String role;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
