package com.nd.hy.android.frame.data.converter;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 新增处理string类型; 工作由 configs 的同名转换器完成.
 */
public class JsonConverter extends com.nd.hy.android.configs.data.converter.JsonConverter {

    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
    }
}
