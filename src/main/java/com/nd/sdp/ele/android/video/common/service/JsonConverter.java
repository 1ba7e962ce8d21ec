/*
 * Lets Retrofit responses declared as String come back as the raw body text, while every other
 * target type goes through the Jackson parsing of the parent converter. Read failures and parse
 * failures both reach the caller as ConversionException.
 */
package com.nd.sdp.ele.android.video.common.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

class JsonConverter extends JacksonConverter {

    JsonConverter(ObjectMapper objectMapper) {
        super(objectMapper);
    }

    @Override
    public Object fromBody(TypedInput tBody, Type tType) throws ConversionException {
        // Only an exact String target skips JSON parsing, so a body such as "abc" with quotes
        // keeps its quotes.
        if (tType.equals(String.class)) {
            try {
                return IOUtils.readToString(tBody.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        } else {
            try {
                return super.fromBody(tBody, tType);
            } catch (ConversionException ce) {
                ce.printStackTrace();
                throw new ConversionException(ce);
            }

        }
    }
}
