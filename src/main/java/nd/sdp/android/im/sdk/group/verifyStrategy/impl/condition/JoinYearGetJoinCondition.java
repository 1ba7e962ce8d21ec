/*
 * A join condition of type JOIN_YEAR_GT holding one number input keyed "value", given the bounds 1
 * and 999. The base class reads and writes it through initParam and toParam.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;

/**
 *  申请加群 已满足条件 ----入组时间大于x：满足
 */
public class JoinYearGetJoinCondition extends BaseJoinCondition {

    private static final String KEY_VALUE="value";

    private static final int DEFAULT_MIN = 1;
    private static final int DEFAULT_MAX = 999;

    public JoinYearGetJoinCondition(){
        super(JoinConditionType.JOIN_YEAR_GT);
        ParamInputNumber paramInputNumber =new ParamInputNumber(KEY_VALUE);
        paramInputNumber.setMin(DEFAULT_MIN);
        paramInputNumber.setMax(DEFAULT_MAX);
        mParams.add(paramInputNumber);
    }

}
