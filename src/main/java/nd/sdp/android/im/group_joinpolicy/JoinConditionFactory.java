/*
 * Enum singleton registry that maps join-condition type strings to IJoinCondition classes and is
 * preloaded with four built-in types. getPolicy creates an instance of the class for a condition's
 * id by reflection and initializes it with the condition's parameters.
 */
package nd.sdp.android.im.group_joinpolicy;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.ModelJoinCondition;
import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.GLevelGtJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.JoinYearGetJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.LevelGtJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.OrgNodeEqJoinCondition;

public enum  JoinConditionFactory {

    INSTANCE;

    /**
     * A plain HashMap with no synchronization; register can replace a built-in mapping, because
     * put overwrites an existing key.
     */
    private Map<String, Class<? extends IJoinCondition>> mConditionMap;

    JoinConditionFactory(){
        mConditionMap = new HashMap<>();

        mConditionMap.put(JoinConditionType.ORGNODE_EQ.getValue(), OrgNodeEqJoinCondition.class);
        mConditionMap.put(JoinConditionType.LEVEL_GT.getValue(), LevelGtJoinCondition.class);
        mConditionMap.put(JoinConditionType.JOIN_YEAR_GT.getValue(), JoinYearGetJoinCondition.class);
        mConditionMap.put(JoinConditionType.GLEVEL_GT.getValue(), GLevelGtJoinCondition.class);
    }

    public void register(String type, Class<? extends IJoinCondition> conditionClass){
        mConditionMap.put(type, conditionClass);
    }

    public IJoinCondition getPolicy(ModelJoinCondition strategy){
        // The lookup calls strategy.getId(), so a null strategy throws, and an unregistered id
        // returns null.
        Class<? extends IJoinCondition> conditionClass = mConditionMap.get(strategy.getId());

        if(conditionClass != null){
            try {
                // newInstance needs an accessible no-arg constructor. Any failure there or in
                // initParam is printed and yields null rather than a partly initialized condition.
                IJoinCondition instance = conditionClass.newInstance();
                instance.initParam(strategy.getParam());
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }else{
            return null;
        }
    }

}
