/*
 * Jackson serializer that writes a millisecond timestamp as the server's time string through
 * GroupTimeUtils.getServerTimeString, the reverse of ServerTimeDeserialize.
 */
package nd.sdp.android.im.contact.group.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import nd.sdp.android.im.contact.group.utils.GroupTimeUtils;

/**
 * 输出时间字符串 2016-08-04T17:38:49.011+0800
 *
 * @see ServerTimeDeserialize
 */

public class ServerTimeSerialize extends JsonSerializer<Long> {
    @Override
    public void serialize(Long value, JsonGenerator jgen, SerializerProvider provider) throws
            IOException,
            JsonProcessingException {
        // Values of -1 or below are written as GroupTimeUtils.MAX_DEAD_TIME instead of a formatted
        // time.
        String serverFormat = GroupTimeUtils.getServerTimeString(value);
        jgen.writeString(serverFormat);
    }
}
