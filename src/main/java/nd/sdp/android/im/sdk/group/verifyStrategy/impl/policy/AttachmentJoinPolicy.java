/*
 * A join policy of type ATTACHMENT holding one ParamTip, so toParam returns is_selected plus
 * whatever that tip writes.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

/**
 * 申请加群的附加信息
 */
public class AttachmentJoinPolicy extends  BaseJoinPolicy{
    public AttachmentJoinPolicy(){
        super(JoinPolicyType.ATTACHMENT);
        ParamTip paramTip=new ParamTip();
        mParams.add(paramTip);
    }
}
