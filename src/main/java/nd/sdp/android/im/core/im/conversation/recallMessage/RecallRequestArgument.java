/*
 * JSON body for a message recall request, holding only the conversation message id.
 */
package nd.sdp.android.im.core.im.conversation.recallMessage;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RecallRequestArgument {
    /**
     * Jackson writes the field under the key "convmsgid"; the accessors are ignored so that no
     * second property appears.
     */
    @JsonProperty("convmsgid")
    private long mConvMsgID = 0;

    @JsonIgnore
    public long getConvMsgID() {
        return mConvMsgID;
    }

    @JsonIgnore
    public void setConvMsgID(long convMsgID) {
        this.mConvMsgID = convMsgID;
    }
}
