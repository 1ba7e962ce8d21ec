package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * Told when the connection to the IM server changes state.
 */
public interface OnConnectStatusChangedListener extends ICommonCallback {

    void onConnectStatusChanged(IMConnectionLayerStatus status);
}
