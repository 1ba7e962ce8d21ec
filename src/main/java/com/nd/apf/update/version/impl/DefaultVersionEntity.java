package com.nd.apf.update.version.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.apf.update.version.interfaces.IVersionEntity;
import com.nd.apf.update.version.interfaces.IVersionInfo;

/**
 * 版本检查接口的默认响应：{"code": ..., "msg": ..., "data": {版本信息}}
 */
public class DefaultVersionEntity implements IVersionEntity {

    @JsonProperty("code")
    private String code;

    @JsonProperty("msg")
    private String msg;

    @JsonProperty("data")
    private DefaultVersionInfo data;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public IVersionInfo getData() {
        return data;
    }
}
