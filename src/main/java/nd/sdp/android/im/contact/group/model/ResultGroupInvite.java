/*
 * Reply to a group invite request, splitting the invited ids into three lists read from the keys
 * accepted, waiting and refused. Each list is bound into a field whose name differs from its JSON
 * key, so the getter and setter names follow the field, not the key. A key absent from the reply
 * leaves its list null, so callers should check each list before use. Unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 被邀请请求的回包对应model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupInvite {
    /**
     * 不需要验证直接成功的id列表
     */
    @JsonProperty("accepted")
    @JsonDeserialize(contentAs = String.class)
    private List<String> added_uids;

    /**
     *需要对方同意才能加入的id列表
     */
    @JsonProperty("waiting")
    @JsonDeserialize(contentAs = String.class)
    private List<String> unconfirmed;

    /**
     * 不需要同意，也不需要验证直接失败的id列表
     */
    @JsonProperty("refused")
    @JsonDeserialize(contentAs = String.class)
    private List<String> unaccepted_uids;

    public List<String> getAdded_uids() {
        return added_uids;
    }

    public void setAdded_uids(List<String> added_uids) {
        this.added_uids = added_uids;
    }

    public List<String> getUnconfirmed() {
        return unconfirmed;
    }

    public void setUnconfirmed(List<String> unconfirmed) {
        this.unconfirmed = unconfirmed;
    }

    public List<String> getUnaccepted_uids() {
        return unaccepted_uids;
    }

    public void setUnaccepted_uids(List<String> unaccepted_uids) {
        this.unaccepted_uids = unaccepted_uids;
    }
}
