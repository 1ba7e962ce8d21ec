/*
 * Holds a group join-policy template read from JSON: an id, a name, a list of ModelJoinPolicy
 * entries and a list of ModelJoinCondition entries. Jackson binds the annotated fields, and
 * @JsonDeserialize fixes each list's element type. The getters are marked @JsonIgnore, so
 * serialization goes by the annotated field names. The setters let callers fill the object by
 * hand, and unknown JSON keys are skipped.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 群加入策略接口对应model/request/response
 * <p/>
 * 包括 ModelJoinPolicy、ModelJoinCondition、JoinStrategy的参数
 * template_id
 * name
 * Condition_list
 * policy_list
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelGroupJoinPolicy {

    @JsonProperty("template_id")
    private String mId;

    @JsonProperty("name")
    private String mName;

    /**
     * contentAs makes Jackson build ModelJoinPolicy elements; a reply without policy_list leaves
     * this list null, so check it before iterating.
     */
    @JsonProperty("policy_list")
    @JsonDeserialize(contentAs = ModelJoinPolicy.class)
    private List<ModelJoinPolicy> mJoinPolicys;

    /**
     * The same applies here: elements become ModelJoinCondition, and a missing condition_list
     * leaves the field null.
     */
    @JsonProperty("condition_list")
    @JsonDeserialize(contentAs = ModelJoinCondition.class)
    private List<ModelJoinCondition> mConditions;

    @JsonIgnore
    public String getId() {
        return mId;
    }

    @JsonIgnore
    public String getName() {
        return mName;
    }

    @JsonIgnore
    public List<ModelJoinPolicy> getJoinPolicys() {
        return mJoinPolicys;
    }

    @JsonIgnore
    public List<ModelJoinCondition> getConditions() {
        return mConditions;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setJoinPolicys(List<ModelJoinPolicy> joinPolicys) {
        mJoinPolicys = joinPolicys;
    }

    public void setConditions(List<ModelJoinCondition> conditions) {
        mConditions = conditions;
    }
}
