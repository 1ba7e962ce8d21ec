/*
 * Jackson deserializer that turns the server's timestamp string into epoch milliseconds. It hands
 * the parsing to GroupTimeUtils.getTimeByServerString, and any missing or unreadable value becomes
 * 0 instead of null.
 */
package nd.sdp.android.im.contact.group.serialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import nd.sdp.android.im.contact.group.utils.GroupTimeUtils;

/**
 * 服务器返回时间格式字符串
 * 返回的时间格式为 2016-08-04T17:38:49.011+0800
 * @see ServerTimeSerialize
 */
public class ServerTimeDeserialize extends JsonDeserializer<Long> {
    /**
     * A null parser gives 0. Otherwise the current token is read as text, and an empty or
     * unparseable string also yields 0, because the helper returns 0 in those cases.
     */
    @Override
    public Long deserialize(JsonParser jp, DeserializationContext ctxt) throws
            IOException,
            JsonProcessingException {
        if (jp == null) {
            return 0L;
        }
        String arg = jp.getText();
        return GroupTimeUtils.getTimeByServerString(arg);
    }

    /* ***************************************************************
     *
     * 处理null 值
     *
     *****************************************************************/

    @Override
    public Long getNullValue() {
        // Jackson uses this for a JSON null, so the target gets 0 rather than a null Long.
        return 0L;
    }
}
