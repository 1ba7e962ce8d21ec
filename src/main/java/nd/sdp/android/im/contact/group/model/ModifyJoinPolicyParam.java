/*
 * Id and string-to-string param pair for one join policy in a modify-join-policy request.
 * ModelModifyGroupJoinPolicyParam sets the id from the policy's type value and the param from
 * toParam, and Jackson writes both fields.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * 修改加群策略参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyJoinPolicyParam implements Serializable {

    @JsonProperty("id")
    private String mId;
    @JsonProperty("param")
    private Map<String, String> mParam;

    public String getId() {
        return mId;
    }

    public Map<String, String> getParam() {
        return mParam;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setParam(Map<String, String> param) {
        mParam = param;
    }

}
