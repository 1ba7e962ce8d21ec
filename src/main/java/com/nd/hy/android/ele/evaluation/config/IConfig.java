package com.nd.hy.android.ele.evaluation.config;

/**
 * 评价对象关联的业务标识与类型，随评价请求一起发送
 */
public class IConfig {

    private String customId;

    private String customType;

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }
}
