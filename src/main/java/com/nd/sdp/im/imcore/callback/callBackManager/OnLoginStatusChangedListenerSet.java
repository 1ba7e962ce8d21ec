package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnLoginStatusChangedListener;

public class OnLoginStatusChangedListenerSet extends BaseCallBackSet<OnLoginStatusChangedListener> {

    public void onLoginSuccess(long loginTime, long serverTime) {
        for (OnLoginStatusChangedListener listener : this) {
            listener.onLoginSuccess(loginTime, serverTime);
        }
    }

    public void onForceOffline() {
        for (OnLoginStatusChangedListener listener : this) {
            listener.onForceOffline();
        }
    }
}
