/*
 * Wrapper for a history response. The items array is read into a list of PspGroupMsg, and any
 * other top-level keys are ignored.
 */
package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * psp 群历史消息， 用于反序列化
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PspGroupMsgs {
    @JsonDeserialize(contentAs = PspGroupMsg.class)
    @JsonProperty(value = "items")
    public List<PspGroupMsg> pspGroupMsgs;
}
