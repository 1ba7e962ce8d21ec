/*
 * One join policy as read from the server: an id plus string-to-string param and policy maps.
 * Jackson binds each from its annotated field, the getters and setters give access to all three,
 * and unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * 群加入策略
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelJoinPolicy {

    @JsonProperty("id")
    private String mId;
    /**
     * Keys and values are both kept as strings, so numeric settings arrive here in text form.
     */
    @JsonProperty("param")
    private Map<String, String> mParam;
    @JsonProperty("policy")
    private Map<String, String> mPolicy;

    public String getId() {
        return mId;
    }

    public Map<String, String> getPolicy() {
        return mPolicy;
    }

    public Map<String, String> getParam() {
        return mParam;
    }

    public void setId(String id) {
        mId = id;
    }


    public void setPolicy(Map<String, String> policy) {
        mPolicy = policy;
    }

    public void setParam(Map<String, String> param) {
        mParam = param;
    }

}
