/*
 * A join condition of type GLEVEL_GT whose only parameter is a number input stored under the key
 * "value". It is given the bounds 1 and 999 before being added to mParams.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;

/**
 * 申请加群 已满足条件 ---群等级大于x：满足
 *
 */
public class GLevelGtJoinCondition  extends BaseJoinCondition {

    private static final String KEY_VALUE = "value";

    private static final int DEFAULT_MIN = 1;
    private static final int DEFAULT_MAX = 999;

    public GLevelGtJoinCondition(){
        super(JoinConditionType.GLEVEL_GT);
        ParamInputNumber paramInputNumber = new ParamInputNumber(KEY_VALUE);
        paramInputNumber.setMin(DEFAULT_MIN);
        paramInputNumber.setMax(DEFAULT_MAX);
        mParams.add(paramInputNumber);

    }


}
