/*
 * Lets Jackson write epoch milliseconds as the server's time string through ServerTimeFormat.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.android.sdp.im_plugin.chat_activity_skin.e.ServerTimeFormat;

import java.io.IOException;

/**
 * 把 long 类型的时间转为字符串发送给服务器
 */
public class ServerTimeSerialize extends JsonSerializer<Long> {

    @Override
    public void serialize(Long value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
        // The annotated fields are primitive longs, so the boxed value is never null there;
        // negative values become the fixed far-future string.
        gen.writeString(ServerTimeFormat.formatServerTime(value.longValue()));
    }
}
