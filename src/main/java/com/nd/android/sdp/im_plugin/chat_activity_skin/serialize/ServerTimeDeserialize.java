/*
 * Lets Jackson read a time string into epoch milliseconds through ServerTimeFormat, giving 0 for a
 * JSON null, empty text or unparseable text.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.serialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.android.sdp.im_plugin.chat_activity_skin.e.ServerTimeFormat;

import java.io.IOException;

/**
 * 把时间的字符串转化为long类型
 */
public class ServerTimeDeserialize extends JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        if (null == p){
            return 0L;
        }
        // getText returns the current token's text, so a JSON number such as 1700000000 fails the
        // pattern and becomes 0.
        return ServerTimeFormat.parseServerTime(p.getText());
    }

    @Override
    public Long getNullValue() {
        return 0L;
    }
}
