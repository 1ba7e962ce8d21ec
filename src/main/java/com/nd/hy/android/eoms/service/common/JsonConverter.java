/*
 * Jackson-based Retrofit converter that relaxes the mapper to accept unescaped control characters
 * and special-cases string results and empty bodies.
 */
package com.nd.hy.android.eoms.service.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * 字符串类型直接读取原始响应体，空响应体返回 null
 */
public class JsonConverter extends JacksonConverter {
    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // Changes the passed-in mapper itself, so every other user of that mapper is affected too.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // This check comes first, so a String result is read raw even when the body is empty.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }

        if(body.length()==0){
            return null;
        }

        return super.fromBody(body, type);
    }
}
