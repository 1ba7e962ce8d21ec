/*
 * Jackson-based Retrofit converter that returns the raw response body unparsed when the caller
 * asks for a String, and otherwise uses the standard Jackson conversion.
 */
package com.nd.hy.android.ele.evaluation.service.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

public class JsonConverter extends JacksonConverter {

    /**
     * Create an instance using the supplied {@link ObjectMapper} for conversion.
     */
    public JsonConverter(ObjectMapper mapper) {
        // The supplied mapper itself is changed below, so any other code sharing that ObjectMapper
        // also accepts unquoted control characters.
        super(mapper);

        // 允许数据字符串中存在控制字符
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // String targets skip JSON parsing entirely, so plain text or invalid JSON still reaches
        // the caller as it is. A read failure is rethrown as ConversionException, which Retrofit
        // reports as a conversion error.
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
