package com.nd.sdp.im.imcore.callback;

/**
 * Told whether the transport process was killed while the app was away.
 */
public interface OnDetectBeKilledListener extends ICommonCallback {

    void onDetectBeKilled(boolean beKilled);
}
