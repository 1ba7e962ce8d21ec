package com.nd.smartcan.core.restful;

/**
 * 自定义的应答/请求体转换
 */
public interface IJsonConverter {

    Object toObject(String json);

    String toJson(Object object);
}
