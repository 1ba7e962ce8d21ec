/*
 * Invite result extended with a ModelJoinPolicy read from the key policy. It redeclares result and
 * overrides getResult, so the subclass's own field is the one returned.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 邀请结果和群策略
 */

public class ResultUserReqWithPolicy extends ResultUserReq {


    @JsonProperty("policy")
    private ModelJoinPolicy mPolicy;

    @JsonProperty("result")
    private int result;

    public ModelJoinPolicy getPolicy() {
        return mPolicy;
    }

    @Override
    public int getResult() {
        return result;
    }


}
