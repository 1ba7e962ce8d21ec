/*
 * Id and string-to-string param pair for one join condition in a modify-join-policy request.
 * ModelModifyGroupJoinPolicyParam fills it from the condition's type value and toParam, and
 * Jackson writes it through the annotated fields.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * 修改群加入条件参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyJoinConditionParam implements Serializable {

    @JsonProperty("id")
    private String mId;
    @JsonProperty("param")
    private Map<String, String> mParam;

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
