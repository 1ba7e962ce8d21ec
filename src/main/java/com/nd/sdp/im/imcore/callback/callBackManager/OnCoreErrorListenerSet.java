package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnCoreErrorListener;

public class OnCoreErrorListenerSet extends BaseCallBackSet<OnCoreErrorListener> {

    public void reportError(Throwable e) {
        for (OnCoreErrorListener listener : this) {
            listener.reportError(e);
        }
    }
}
