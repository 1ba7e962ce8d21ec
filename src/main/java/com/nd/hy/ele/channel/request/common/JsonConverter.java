/*
 * Converts Retrofit response bodies. When a String is requested, the raw body is read as text.
 * Otherwise an empty body gives null, and anything else goes to Jackson.
 */
package com.nd.hy.ele.channel.request.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

public class JsonConverter extends JacksonConverter {
    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // This changes the shared mapper itself, so raw control characters inside JSON strings are
        // accepted and no longer fail parsing.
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

        // A zero-length body yields null rather than a Jackson parse error on empty input.
        if (body.length() == 0)
            return null;

        return super.fromBody(body, type);
    }
}
