/*
 * Changes Jackson-based body conversion so a String target gets the raw body text and an empty
 * body becomes null instead of failing to parse.
 */
package com.nd.hy.android.elearning.dynamic.request.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * 针对空消息体不反序列化
 */
public class JsonConverter extends JacksonConverter {

    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // Lets JSON strings that contain unescaped control characters parse. The setting is
        // applied to the mapper passed in.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }
        // This check runs after the String case, so a zero-length body for any other type yields
        // null without calling Jackson.
        if (body.length() == 0) {
            return null;
        }
        return super.fromBody(body, type);
    }
}
