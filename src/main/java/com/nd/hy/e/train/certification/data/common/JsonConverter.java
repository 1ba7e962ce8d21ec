/*
 * Adapts Retrofit's Jackson converter in two ways. A String target type gets the raw body text
 * without JSON parsing, and an empty body for any other type yields null instead of a parse error.
 */
package com.nd.hy.e.train.certification.data.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * Converter which uses Jackson to read and write entity bodies as JSON.
 *
 * @see ObjectMapper
 */
public class JsonConverter extends JacksonConverter {


    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // Changes the caller's mapper in place, so any other code sharing that ObjectMapper also
        // accepts raw control characters inside JSON strings.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // The String check comes first, so an empty body read as String gives the empty string,
        // not null.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        } else if (body.length() == 0) {
            return null;
        }

        return super.fromBody(body, type);
    }
}
