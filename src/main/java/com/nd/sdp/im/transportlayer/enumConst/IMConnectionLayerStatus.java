/*
 * Connection states, each with a fixed integer code from 1 to 3, with lookups from code to state
 * and from state to display name.
 */
package com.nd.sdp.im.transportlayer.enumConst;

public enum IMConnectionLayerStatus {

	Connected(1),
	Connecting(2),
	Disconnected(3);
	
	private int mValue;
	
	IMConnectionLayerStatus(int value){
		this.mValue = value;
	}
	
	public int getValue() {
		return mValue;
	}
	
	/**
	 * Scans values() in order; a code with no match, such as 0 or 4, returns null, so callers must
	 * check for it.
	 */
	public static IMConnectionLayerStatus getType(int type) {
		for (IMConnectionLayerStatus iMConnectionLayerStatus : IMConnectionLayerStatus.values()) {
			if (iMConnectionLayerStatus.mValue == type) {
				return iMConnectionLayerStatus;
			}
		}
		return null;
	}
	
	/**
	 * Each of the three states matches one branch; the last line is reached by none of them and
	 * also returns "Disconnected".
	 */
	public String getDesc() {
		
		if (mValue == Connected.getValue()) {
			return "Connected";
		} else if (mValue == Connecting.getValue()) {
			return "Connecting";
		} else if (mValue == Disconnected.getValue()) {
			return "Disconnected";
		}
		
		return "Disconnected";
	}
	
	/**
	 * Returns one constant name, the same whatever the state.
	 */
	public static String getBroadcastName() {
		return "transportlayer.connectionstatus.changed";
	}
}
