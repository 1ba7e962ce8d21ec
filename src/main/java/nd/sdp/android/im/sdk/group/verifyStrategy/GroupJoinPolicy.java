/*
 * Holds one group-join policy template as an id, a name and two lists: join policies and join
 * conditions. The lists start empty, but the setters store whatever list they are given, null
 * included. setfromJoinPolicy fills every field from a server model and turns each model entry
 * into its runtime form through the policy and condition factories. equals and hashCode cover the
 * same four fields, so two instances built from one model compare equal when the entries the
 * factories produce do.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelJoinCondition;
import nd.sdp.android.im.contact.group.model.ModelJoinPolicy;
import nd.sdp.android.im.group_joinpolicy.JoinConditionFactory;
import nd.sdp.android.im.group_joinpolicy.JoinPolicyFactory;

public class GroupJoinPolicy implements  Serializable {

    /**
     * Policy策略ID
     */
    protected String mId;

    /**
     * 策略列表
     */
    protected List<IJoinPolicy> mJoinPolicys = new ArrayList<>();

    /**
     * 条件列表
     */
    protected List<IJoinCondition> mIJoinConditions = new ArrayList<>();

    private String mName;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public List<IJoinPolicy> getJoinPolicys() {
        return mJoinPolicys;
    }

    public void setJoinPolicys(List<IJoinPolicy> joinPolicys) {
        this.mJoinPolicys = joinPolicys;
    }

    public List<IJoinCondition> getJoinConditions() {
        return mIJoinConditions;
    }

    public void setIJoinConditions(List<IJoinCondition> iJoinConditions) {
        this.mIJoinConditions = iJoinConditions;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * On a null model nothing changes, so earlier values remain. Otherwise id and name are copied,
     * and both lists are rebuilt from scratch to replace the old ones. This happens even when a
     * model list is null, which leaves that list empty.
     */
    public void setfromJoinPolicy(ModelGroupJoinPolicy joinPolicy) {
        if (joinPolicy == null) {
            return;
        }
        setId(joinPolicy.getId());
        setName(joinPolicy.getName());

        List<IJoinPolicy> tempPolicy = new ArrayList<>();
        List<ModelJoinPolicy> joinPolicysModel = joinPolicy.getJoinPolicys();
        if (joinPolicysModel != null) {
            for (ModelJoinPolicy joinPolicyModel : joinPolicysModel) {
                // Entries for which the factory returns null are dropped, so three model policies
                // with one null result give a list of two.
                IJoinPolicy iJoinPolicy = JoinPolicyFactory.INSTANCE.getPolicy(joinPolicyModel);
                if (iJoinPolicy != null) {
                    tempPolicy.add(iJoinPolicy);
                }
            }
        }
        setJoinPolicys(tempPolicy);

        List<IJoinCondition> tempcondition = new ArrayList<>();
        List<ModelJoinCondition> conditionModel = joinPolicy.getConditions();
        if (conditionModel != null) {
            for (ModelJoinCondition joinCondition : conditionModel) {
                IJoinCondition iJoinPolicy = JoinConditionFactory.INSTANCE.getPolicy(joinCondition);
                if (iJoinPolicy != null) {
                    tempcondition.add(iJoinPolicy);
                }
            }
        }
        setIJoinConditions(tempcondition);

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared rather than instanceof, so a subclass instance never equals a plain
        // GroupJoinPolicy.
        if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        }

        GroupJoinPolicy that = (GroupJoinPolicy) o;

        if (mId != null ? !mId.equals(that.mId) : that.mId != null) {
            return false;
        }
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) {
            return false;
        }
        if (mJoinPolicys != null ? !mJoinPolicys.equals(that.mJoinPolicys) : that.mJoinPolicys != null) {
            return false;
        }
        return mIJoinConditions != null ? mIJoinConditions.equals(that.mIJoinConditions) : that.mIJoinConditions == null;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual 31 multiplier, counting null as
        // 0, which keeps hashCode consistent with equals.
        int result = mId != null ? mId.hashCode() : 0;
        result = (31 * result) + (mName != null ? mName.hashCode() : 0);
        result = (31 * result) + (mJoinPolicys != null ? mJoinPolicys.hashCode() : 0);
        result = (31 * result) + (mIJoinConditions != null ? mIJoinConditions.hashCode() : 0);
        return result;
    }
}
