/*
 * Extends Retrofit's Jackson converter with two shortcuts: a body requested as String comes back
 * as raw text, and a zero-length body becomes null. Every other body goes to Jackson. The
 * constructor also lets the given mapper accept unescaped control characters in JSON strings,
 * changing that mapper object itself.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.requst.common;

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
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException ex) {
                throw new ConversionException(ex);
            }
        }
        // Returns before Jackson is handed a zero-length body.
        if (body.length() == 0) {
            return null;
        }
        return super.fromBody(body, type);
    }
}
