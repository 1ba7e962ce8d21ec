/*
 * A Jackson converter for Retrofit responses with two cases checked before normal JSON parsing. A
 * String return type receives the raw body text, and a zero-length body yields null.
 */
package com.nd.edu.router.sdk.request.common;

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
        // This changes the passed mapper itself, so any other holder of that same instance also
        // accepts raw control characters inside JSON strings.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // The String check runs before the length check, so String responses never take the null
        // branch.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }
        //an empty body converts to null
        if (body.length() == 0){
            return null;
        }
        return super.fromBody(body, type);
    }
}
