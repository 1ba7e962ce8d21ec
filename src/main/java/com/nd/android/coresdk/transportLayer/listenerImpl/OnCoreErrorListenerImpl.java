package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.sdp.im.imcore.callback.OnCoreErrorListener;

/**
 * IMCore错误回调实现类：交给错误代理上报
 */
public class OnCoreErrorListenerImpl implements OnCoreErrorListener {

    @Override
    public void reportError(Throwable e) {
        if (e == null) {
            return;
        }
        IMSDKMessageUtils.reportException(e);
    }
}
