package com.nd.sdp.im.transportlayer.enumConst;

/**
 * The kind of network the device is on; getDesc() is the name sent to the IM server.
 */
public enum IMNetwokType {

	WIFI("wifi"),
	MOBILE_2G("2g"),
	MOBILE_3G("3g"),
	MOBILE_4G("4g"),
	MOBILE_5G("5g"),
	UNKNOWN("unknown");

	private final String mDesc;

	IMNetwokType(String desc) {
		mDesc = desc;
	}

	public String getDesc() {
		return mDesc;
	}
}
