/*
 * A join policy of type PAY with one number input stored under the key "amount", given a maximum
 * of 20 and a minimum of 1 before it is added to mParams.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;

/**
 * 支付加群 入群规则
 *
 */
public class PayJoinPolicy  extends BaseJoinPolicy{

    private static final String KEY_AMOUNT="amount";
    private static final int DEFAULT_MIN = 1;
    private static final int DEFAULT_MAX = 20;

    public PayJoinPolicy(){
        super(JoinPolicyType.PAY);
        ParamInputNumber paramInputNumber=new ParamInputNumber(KEY_AMOUNT);
        paramInputNumber.setMax(DEFAULT_MAX);
        paramInputNumber.setMin(DEFAULT_MIN);
        mParams.add(paramInputNumber);

    }


}
