package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * Told, inside the transport process, when the connection status changes.
 */
public interface IIMConnectionStatusObserver {

	void onConnectionStatusChanged(IMConnectionLayerStatus status);
}
