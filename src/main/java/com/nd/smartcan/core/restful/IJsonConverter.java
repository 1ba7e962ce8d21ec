package com.nd.smartcan.core.restful;

/**
 * 自定义的应答/请求体转换
 */
public interface IJsonConverter {

    /**
     * 返回类型由调用处决定
     */
    <T> T toObject(String json);

    String toJson(Object object);
}
