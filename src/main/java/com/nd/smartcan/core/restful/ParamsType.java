package com.nd.smartcan.core.restful;

/**
 * addField 添加的字段作为请求体时的格式
 */
public enum ParamsType {
    /**
     * application/json
     */
    JSON,
    /**
     * application/x-www-form-urlencoded
     */
    FORM
}
