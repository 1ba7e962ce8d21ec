/*
 * Writes the tag id string unchanged as a JSON string, with null written as "". It does not
 * rebuild the array that TagIdsDeserialize reads, so "3,7," goes out as that text.
 */
package com.nd.uc.account.internal.bean.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class TagIdsSerialize extends JsonSerializer<String> {

    @Override
    public void serialize(String tagIds, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeString(tagIds  == null ? "" : tagIds);
    }
}
