package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

/**
 * Told of a user's online state.
 */
public interface OnQueryUserOnlineInfoListener extends ICommonCallback {

    void onResponse(IMOnlineInfo info);
}
