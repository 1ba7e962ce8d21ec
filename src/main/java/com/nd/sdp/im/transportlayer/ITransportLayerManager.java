package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * The connection of one user to the IM server.
 */
public interface ITransportLayerManager {

	/**
	 * Connects (again) as the user; the outcome arrives as connection status changes.
	 */
	boolean startIM(Context context, String userID);

	boolean stopIM();

	boolean isConnected();

	IMConnectionLayerStatus getConnectionStatus();

	/**
	 * The uid of the user connected (or connecting); "" when none.
	 */
	String getCurrentURI();
}
