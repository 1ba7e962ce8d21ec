/*
 * Reads Retrofit response bodies with the Jackson mapper it is given, with two shortcuts before
 * normal JSON decoding. A String target gets the raw body text, and any other target whose body is
 * zero bytes long gets null.
 */
package com.nd.sdp.android.ele.smartlink.request.common;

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

        // Lets control characters such as raw newlines appear unescaped inside JSON string values
        // without a parse failure.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // The check runs before the length check, so an empty body read as String yields the text
        // of the stream rather than null.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        } else if (0 == body.length()) {
            return null;
        }

        return super.fromBody(body, type);
    }
}
