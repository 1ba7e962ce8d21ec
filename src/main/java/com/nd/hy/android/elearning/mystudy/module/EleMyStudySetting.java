package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 我的学习里的一个功能模块（问答、笔记、排行、考试...）：类型、开关、图标、名称和跳转 cmp
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleMyStudySetting implements Serializable {

    public static final int MODULE_TYPE_QA = 1;
    public static final int MODULE_TYPE_RANK = 2;
    public static final int MODULE_TYPE_NOTE = 3;
    public static final int MODULE_TYPE_WRONG_TITLE = 4;
    public static final int MODULE_TYPE_INTEREST = 5;
    public static final int MODULE_TYPE_CERTIFICATE = 6;
    public static final int MODULE_TYPE_EXAM = 7;
    public static final int MODULE_TYPE_COLLECTION = 8;
    public static final int MODULE_TYPE_DOWNLOAD = 9;
    public static final int MODULE_TYPE_FAQ = 10;
    public static final int MODULE_TYPE_MINE = 11;
    public static final int MODULE_TYPE_ORDER = 12;
    public static final int MODULE_TYPE_SHOPPING_CART = 13;
    public static final int MODULE_TYPE_LIVE = 14;
    public static final int MODULE_TYPE_SUBSCRIBE = 15;

    public static class ListConverter extends TypeConverter<String, List<EleMyStudySetting>> {

        @Override
        public String getDBValue(List<EleMyStudySetting> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<EleMyStudySetting> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, EleMyStudySetting.class);
        }
    }

    @JsonProperty("type")
    private int type;

    /**
     * 1 打开，0 关闭
     */
    @JsonProperty("status")
    private Integer status;

    @JsonProperty("cmp")
    private String cmp;

    private int functionIcon;

    private String functionName;

    public EleMyStudySetting() {
    }

    public EleMyStudySetting(int type, int functionIcon, String functionName, String cmp) {
        this.type = type;
        this.functionIcon = functionIcon;
        this.functionName = functionName;
        this.cmp = cmp;
        this.status = 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }

    public int getFunctionIcon() {
        return functionIcon;
    }

    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
