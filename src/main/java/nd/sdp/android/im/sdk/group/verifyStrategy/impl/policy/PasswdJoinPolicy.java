/*
 * A join policy of type PASSWORD whose only parameter is a ParamPasswd constructed with a length
 * of 4.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamPasswd;

/**
 * 暗号加群
 *
 */
public class PasswdJoinPolicy   extends BaseJoinPolicy{
    private static final int PASSWD_LENGTH = 4;
    public PasswdJoinPolicy(){
        super(JoinPolicyType.PASSWORD);
        ParamPasswd paramPasswd=new ParamPasswd(PASSWD_LENGTH);
        mParams.add(paramPasswd);
    }

}
