/*
 * Converts Retrofit response bodies: a String target gets the raw body text without Jackson, and
 * other types go to the parent Jackson converter using a mapper made lenient about control
 * characters.
 */
package com.nd.sdp.android.mutual.frame.service;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * NOTE: 允许解析包含未转义控制字符的响应；String 类型直接返回原始响应内容
 */
class JsonConverter extends JacksonConverter {
    JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // Changes the given mapper itself, so any other holder of that instance sees the setting
        // too.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // Uses equals, so only the exact String class matches; a generic type like List<String>
        // takes the Jackson path.
        if (type.equals(String.class)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }
        try {
            return super.fromBody(body, type);
        } catch (ConversionException e) {
            e.printStackTrace();
            // Wraps the parent's exception, so callers get a ConversionException whose cause is
            // that exception.
            throw new ConversionException(e);
        }
    }
}
