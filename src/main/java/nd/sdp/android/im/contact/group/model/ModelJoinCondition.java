/*
 * One join condition as read from the server: an id plus string-to-string param and policy maps,
 * each bound by Jackson from its annotated field. Getters and setters are provided for id and
 * param.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * 群加入条件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelJoinCondition {

    @JsonProperty("id")
    private String mId;
    @JsonProperty("param")
    private Map<String, String> mParam;
    @JsonProperty("policy")
    private Map<String, String> mPolicy;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }



    public Map<String, String> getParam() {
        return mParam;
    }

    public void setParam(Map<String, String> param) {
        mParam = param;
    }


}
