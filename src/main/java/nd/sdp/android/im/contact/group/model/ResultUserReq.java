/*
 * Invite result holding one int read from the key result, exposed read-only through getResult.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 邀请结果,不需要验证的添加成功，需要对方同意的邀请
 */
public class ResultUserReq {
    
    @JsonProperty("result")
    private int result;

    public int getResult() {
        return result;
    }
}
