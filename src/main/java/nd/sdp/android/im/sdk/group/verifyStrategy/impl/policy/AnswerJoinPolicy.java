/*
 * A join policy of type ANSWER carrying a single ParamQ, which initParam and toParam reach through
 * the base class loop.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;

/**
 *  问答加群 入群规则
 */
public class AnswerJoinPolicy   extends BaseJoinPolicy{

    public AnswerJoinPolicy(){
        super(JoinPolicyType.ANSWER);
        ParamQ paramQ=new ParamQ();
        mParams.add(paramQ);
    }


}
