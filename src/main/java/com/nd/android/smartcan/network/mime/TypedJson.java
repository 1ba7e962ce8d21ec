package com.nd.android.smartcan.network.mime;

/**
 * JSON 请求体
 */
public class TypedJson extends TypedString {

    public TypedJson(String json) {
        super(json, "application/json; charset=UTF-8");
    }
}
