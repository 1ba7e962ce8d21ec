package com.nd.hy.android.frame.data.converter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * 新增处理string类型
 */
public class JsonConverter extends JacksonConverter {

    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // String targets get the raw body text without JSON parsing. A body of {"a":1} comes back
        // as that exact text.
        if (type.equals(String.class)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        } else {
            try {
                return super.fromBody(body, type);
            } catch (ConversionException e) {
                e.printStackTrace();
                // Rewraps the failure, so the original ConversionException becomes the cause of
                // the one thrown.
                throw new ConversionException(e);
            }
        }
    }
}
