/*
 * Jackson-based Retrofit converter with two special cases for response bodies. The constructor
 * enables unquoted control characters on the given mapper itself, so the change applies to every
 * user of that mapper.
 */
package com.nd.hy.android.content.lib.player.request.common;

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
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // A String target gets the raw body text without JSON parsing, so plain-text responses
        // still convert.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }
        // An empty body yields null instead of being handed to Jackson.
        if (body.length() == 0) {
            return null;
        }
        return super.fromBody(body, type);
    }
}
