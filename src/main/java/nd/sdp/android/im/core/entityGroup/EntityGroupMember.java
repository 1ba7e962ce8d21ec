/*
 * Jackson-mapped member entry of an entity group page, holding the member URI and its policy
 * strings; unknown fields are ignored.
 */
package nd.sdp.android.im.core.entityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class EntityGroupMember {
    /**
     * 成员的用户URI地址
     */
    @JsonProperty("uri")
    private String mUri;

    /**
     * 成员的具体策略，值为policy策略服务约定的字符串
     */
    @JsonProperty("policy")
    private List<String> mPolicies;

    public String getUri() {
        return mUri;
    }

    public List<String> getPolicies() {
        // Returns a new list on every call, empty when policies are absent, so callers can change
        // it without affecting this object.
        if (mPolicies == null || mPolicies.isEmpty()) {
            return new ArrayList<String>();
        }
        return new ArrayList<String>(mPolicies);
    }
}
