/*
 * Jackson converter for Retrofit that returns String-typed responses as raw text and maps an empty
 * body to null before normal JSON parsing.
 */
package com.nd.sdp.android.ele.study.plan.player.service;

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
        // This changes the mapper passed in, so every user of that same instance also accepts
        // unquoted control characters.
        objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // The Progress2Api uploads declare Observable<String>, so their body comes back as text
        // without going through Jackson.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }

        // A zero-length body gives null rather than a Jackson error on empty input.
        if (body.length() == 0) {
            return null;
        }
        return super.fromBody(body, type);
    }


}
