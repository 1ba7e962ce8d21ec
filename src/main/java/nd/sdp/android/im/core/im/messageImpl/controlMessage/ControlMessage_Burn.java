/*
 * Wraps an IMMessage as a burn control message and reads its "msg_time" value straight from the
 * raw JSON text.
 */
package nd.sdp.android.im.core.im.messageImpl.controlMessage;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Burn;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlMessage_Burn extends ControlMessageImpl<ControlBody_Burn> {

    /**
     * 构造函数
     *
     * @param message IMMessage对象
     */
    public ControlMessage_Burn(IMMessage message) {
        super(message);
    }

    public long getMessageTime() {
        try {
            // optLong gives 0 when "msg_time" is missing or not numeric; -1 is returned only when
            // the raw text fails to parse as JSON.
            return new JSONObject(getRawMessage()).optLong("msg_time");
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

}
