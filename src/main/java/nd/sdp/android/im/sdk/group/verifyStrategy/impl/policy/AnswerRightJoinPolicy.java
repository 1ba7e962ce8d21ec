/*
 * A join policy of type ANSWER_RIGHT carrying a single ParamQA, read and written through the base
 * class param loop.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQA;

/**
 * 问答加群（含问题与答案） 入群规则
 */
public class AnswerRightJoinPolicy extends BaseJoinPolicy{

    public AnswerRightJoinPolicy(){
        super(JoinPolicyType.ANSWER_RIGHT);
        ParamQA paramQA =new ParamQA();
        mParams.add(paramQA);
    }

}
