/*
 * A Retrofit Jackson converter that returns String responses as raw text, maps an empty body to
 * null, and lets the parser accept unescaped control characters inside JSON strings.
 */
package com.nd.hy.ele.common.widget.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

public class CommonJsonConverter extends JacksonConverter{

    public CommonJsonConverter(ObjectMapper mapper) {
        super(mapper);
        ObjectMapper objectMapper = mapper;
        // The mapper passed in is changed in place, so the feature also holds wherever else that
        // mapper is used.
        objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);

    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        if (String.class.equals(type)) {
            try {
                // String targets skip Jackson entirely, so the body is not parsed as JSON.
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        } else {
            // 当返回类型没有数据时，对象为空。
            if (body.length() == 0) {
                return null;
            }
            return super.fromBody(body, type);
        }
    }

}
