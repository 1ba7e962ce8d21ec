/*
 * Builds the request body for changing a group's join policy from a GroupJoinPolicy.
 * setFromJoinStrategy copies the template id, then turns each policy and each condition into an id
 * and param pair. Field auto-detection is off, so only the @JsonProperty fields template_id,
 * policy_list and condition_list take part in JSON; the getters are @JsonIgnore. A fresh instance
 * has null lists, so call setFromJoinStrategy or the setters before serializing.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 修改群加入策略参数化
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelModifyGroupJoinPolicyParam implements Serializable {
    @JsonProperty("template_id")
    private String mId;

    @JsonProperty("policy_list")
    @JsonDeserialize(contentAs = ModelJoinPolicy.class)
    private List<ModifyJoinPolicyParam> mJoinPolicys;

    @JsonProperty("condition_list")
    @JsonDeserialize(contentAs = ModifyJoinConditionParam.class)
    private List<ModifyJoinConditionParam> mConditions;

    @JsonIgnore
    public String getId() {
        return mId;
    }

    @JsonIgnore
    public List<ModifyJoinPolicyParam> getJoinPolicys() {
        return mJoinPolicys;
    }

    @JsonIgnore
    public List<ModifyJoinConditionParam> getConditions() {
        return mConditions;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setJoinPolicys(List<ModifyJoinPolicyParam> joinPolicys) {
        mJoinPolicys = joinPolicys;
    }

    public void setConditions(List<ModifyJoinConditionParam> conditions) {
        mConditions = conditions;
    }


    /**
     * 加群策略对象化
     *
     * @param joinStrategy 加群策略实体类
     */
    public void setFromJoinStrategy(GroupJoinPolicy joinStrategy) throws Exception {

        // Rejects a null strategy and any strategy whose policy list does not hold exactly one
        // selected entry, for example two policies, or one policy that is unselected. The
        // exception is thrown before any field is set, so the object keeps its prior state.
        if (joinStrategy == null
                || joinStrategy.getJoinPolicys().size() != 1
                || joinStrategy.getJoinPolicys().get(0).isSelected() != true) {
            throw (new Exception("joinStrategy is Legal! JoinPolicy must be single and seleted!"));
        }

        // The template id is copied first, so the request targets the same template the strategy
        // came from.
        this.setId(joinStrategy.getId());

        List<ModifyJoinPolicyParam> JoinPolicys = new ArrayList<>();
        for (IJoinPolicy joinPolicy : joinStrategy.getJoinPolicys()
                ) {
            ModifyJoinPolicyParam ParamPolicy = new ModifyJoinPolicyParam();
            // The id sent for each policy is its type's value, and its param map comes from the
            // policy's own toParam.
            ParamPolicy.setId(joinPolicy.getType().getValue());
            ParamPolicy.setParam(joinPolicy.toParam());
            JoinPolicys.add(ParamPolicy);
        }
        this.setJoinPolicys(JoinPolicys);


        List<ModifyJoinConditionParam> Conditions = new ArrayList<>();
        for (IJoinCondition condition : joinStrategy.getJoinConditions()
                ) {
            ModifyJoinConditionParam ParamCondition = new ModifyJoinConditionParam();
            // Conditions get no selection check: each one is copied in the order the strategy
            // returns it, with its type value as id and its toParam map as param.
            ParamCondition.setId(condition.getType().getValue());
            ParamCondition.setParam(condition.toParam());
            Conditions.add(ParamCondition);
        }
        this.setConditions(Conditions);


    }


}
