/*
 * Reacts to login-state events from IMCore. On login it records the server time for clock and
 * message-completion logic, then binds third-party push. When another device forces this one
 * offline, it notifies the dispatcher and unbinds push for the current user.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.android.coresdk.push.IMThirdPushReceiver;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.imcore.callback.OnLoginStatusChangedListener;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class OnLoginStatusChangedListenerImpl implements OnLoginStatusChangedListener{

    @Override
    public void onLoginSuccess(long ts, long serverTime) {
        LogProxy.d("chatLog","onLoginSuccess");
        // Server time is stored before the push bind, so MessageCompleteManager uses this login's
        // time as its reference.
        IMServerTimeUtil.getInstance().setServerTime(serverTime);
        MessageCompleteManager.INSTANCE.setLoginTime(serverTime);
        //登陆成功后绑定第三方推送
        IMThirdPushReceiver.bindPush(EnvironmentProxy.getContext().getApplicationContext());
    }

    @Override
    public void onForceOffline() {
        IMLogger.i(OnLoginStatusChangedListenerImpl.class, "onForceOffline by other android device");
        MessageDispatcher.instance.onForceOffLine();
        //解绑第三方推送
        IMThirdPushReceiver.unbindPush(EnvironmentProxy.getContext().getApplicationContext());
    }

}
