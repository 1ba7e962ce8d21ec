/*
 * A join condition of type LEVEL_GT with a single number input under the key "value", bounded by
 * setMin(1) and setMax(999) before it joins mParams.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;

/**
 * 申请加群 已满足条件-----用户等级大于x：满足
 *
 */
public class LevelGtJoinCondition extends BaseJoinCondition {

    private static final String KEY_VALUE = "value";

    private static final int DEFAULT_MIN = 1;
    private static final int DEFAULT_MAX = 999;

    public LevelGtJoinCondition(){
        super(JoinConditionType.LEVEL_GT);

        ParamInputNumber paramInputNumber = new ParamInputNumber(KEY_VALUE);
        paramInputNumber.setMin(DEFAULT_MIN);
        paramInputNumber.setMax(DEFAULT_MAX);

        mParams.add(paramInputNumber);

    }
}
