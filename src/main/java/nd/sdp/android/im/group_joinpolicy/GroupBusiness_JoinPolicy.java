/*
 * Join-policy business module tied to login and logout. On login it registers the event for
 * accepting group invitations with a policy and updates join policies through
 * JoinPolicyTempUpdateManager; on logout it clears that manager. It identifies itself by the
 * join-policy biz code.
 */
package nd.sdp.android.im.group_joinpolicy;

import android.content.Context;

import com.nd.module_im.appFactoryComponent.receiveevent.ReceiveEventFactory;
import com.nd.module_im.group.appfactory.ReceiveEvent_AcceptGroupInvitationWithPolicy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempUpdateManager;

public class GroupBusiness_JoinPolicy extends AbstractGroupBusiness {

    @Override
    public void onLogin(Context ctx) {
        LogProxy.w("GroupBusiness","im-group-android:onLogin: " + this.getClass().getName());

        //事件注册
        ReceiveEvent_AcceptGroupInvitationWithPolicy eventAcceptGroupInvitationWithPolicy = new ReceiveEvent_AcceptGroupInvitationWithPolicy();
        // A new event object is created on each login, so each login registers a fresh instance
        // with the factory.
        ReceiveEventFactory.getInstance().registerEvent(ctx,eventAcceptGroupInvitationWithPolicy);

        //同步临时表
        JoinPolicyTempUpdateManager.INSTANCE.updateJoinPolicy(ctx);
    }

    @Override
    public void onLogout(Context ctx) {
        //清空临时表
        JoinPolicyTempUpdateManager.INSTANCE.clear();
    }

    @Override
    public String getBizCode() {
        return GroupJoinPolicyConst.BIZ_CODE;
    }

}
