/*
 * Jackson deserializer that turns a server time string into epoch milliseconds through TimeUtils.
 * JSON null, empty text or text that fails to parse all come out as 0 instead of null.
 */
package com.nd.sdp.tag_sdk.serialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.sdp.tag_sdk.utils.TimeUtils;

import java.io.IOException;

public class ServerTimeDeserialize extends JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException, JsonProcessingException {
        return jsonParser == null ? 0L : TimeUtils.getTimeByServerString(jsonParser.getText());
    }

    @Override
    public Long getNullValue() {
        return 0L;
    }
}
