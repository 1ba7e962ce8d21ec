package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;

/**
 * The host info callbacks that the service loader finds; get() gives the first of them.
 */
public class GetHostInfoSet extends BaseCallBackSet<IGetHostInfoCallback> {

    /**
     * The first callback found, or null when none is declared.
     */
    public IGetHostInfoCallback get() {
        for (IGetHostInfoCallback callback : this) {
            return callback;
        }
        return null;
    }
}
