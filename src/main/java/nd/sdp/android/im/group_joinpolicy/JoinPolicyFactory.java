/*
 * Enum singleton registry that maps join-policy type strings to IJoinPolicy classes and is
 * preloaded through register with eight built-in types. getPolicy looks up a policy model's id and
 * creates a new instance by reflection on each call. It then feeds the instance the model's
 * parameters and its policy data, in that order.
 */
package nd.sdp.android.im.group_joinpolicy;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.ModelJoinPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AdminConfirmJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AllowAllJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AnswerJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AnswerRightJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AttachmentJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.PasswdJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.PayJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.RefuseAllJoinPolicy;

public enum  JoinPolicyFactory {

    INSTANCE;

    /**
     * An unsynchronized HashMap; a later register with the same type string replaces the earlier
     * class.
     */
    private Map<String, Class<? extends IJoinPolicy>>  mPolicyMap;

    JoinPolicyFactory(){
        mPolicyMap = new HashMap<>();

        register(JoinPolicyType.ALLOW_ALL.getValue(), AllowAllJoinPolicy.class);
        register(JoinPolicyType.ADMIN_CONFIRM.getValue(), AdminConfirmJoinPolicy.class);
        register(JoinPolicyType.REFUSE_ALL.getValue(), RefuseAllJoinPolicy.class);
        register(JoinPolicyType.ANSWER.getValue(), AnswerJoinPolicy.class);
        register(JoinPolicyType.ANSWER_RIGHT.getValue(), AnswerRightJoinPolicy.class);
        register(JoinPolicyType.PASSWORD.getValue(), PasswdJoinPolicy.class);
        register(JoinPolicyType.PAY.getValue(), PayJoinPolicy.class);
        register(JoinPolicyType.ATTACHMENT.getValue(), AttachmentJoinPolicy.class);
    }

    public void register(String type, Class<? extends IJoinPolicy> strategyClass){
        mPolicyMap.put(type, strategyClass);
    }

    public IJoinPolicy getPolicy(ModelJoinPolicy strategy){
        // A null model throws on getId, and an id with no registered class returns null.
        Class<? extends IJoinPolicy> strategyClass = mPolicyMap.get(strategy.getId());

        if(strategyClass != null){
            try {
                // Requires an accessible no-arg constructor, and initParam runs before initPolicy.
                // An exception from construction or from either init call is printed and null is
                // returned, so a caller never receives a half-initialized policy.
                IJoinPolicy instance = strategyClass.newInstance();
                instance.initParam(strategy.getParam());
                instance.initPolicy(strategy.getPolicy());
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
