/*
 * Two transport library choices with integer codes 0 and 1, with a lookup from code and a name for
 * each.
 */
package com.nd.sdp.im.transportlayer.enumConst;

public enum TransLibType {

	MINA(0),
	TRANTOR(1);
	
	private int mValue;
	
	TransLibType(int value){
		this.mValue = value;
	}
	
	public int getValue() {
		return mValue;
	}
	
	/**
	 * Any code other than 0 or 1 returns null.
	 */
	public static TransLibType getType(int type) {
		for (TransLibType transLibType : TransLibType.values()) {
			if (transLibType.mValue == type) {
				return transLibType;
			}
		}
		return null;
	}
	
	/**
	 * Returns the constant's name; the empty string is reached only if no branch matches.
	 */
	public String getDesc() {
		
		if (getValue() == MINA.getValue()) {
			return "MINA";
		} else if (getValue() == TRANTOR.getValue()) {
			return "TRANTOR";
		}
		
		return "";
	}
}
