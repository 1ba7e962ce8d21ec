/*
 * Retrofit converter that reads JSON through Jackson and accepts raw control characters inside
 * JSON strings. When a method's declared type is String, it returns the raw body text instead of
 * parsing JSON.
 */
package com.nd.hy.android.elearning.mystudy.request.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

public class JsonConverter extends JacksonConverter {
    public JsonConverter(ObjectMapper objectMapper) {
        super(objectMapper);
        // This changes the passed ObjectMapper itself, so every other user of that mapper also
        // accepts unquoted control characters.
        objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override public Object fromBody(TypedInput body, Type type) throws ConversionException {
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }
        return super.fromBody(body, type);
    }
}
