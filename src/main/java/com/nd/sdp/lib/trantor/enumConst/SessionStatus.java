/*
 * Connection states with numeric codes 1 to 3; getType turns a code into a state, or null when
 * none matches.
 */
package com.nd.sdp.lib.trantor.enumConst;

public enum  SessionStatus {
	Connected(1),
	Connecting(2),
	Disconnected(3);
	
	private int mValue;
	
	SessionStatus(int value)
	{
		this.mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	public static SessionStatus getType(int value)
	{
		for(SessionStatus type : SessionStatus.values())
		{
			if (type.mValue == value)
			{
				return type;
			}
		}
		
		return null;
	}

	/**
	 * Each of the three states matches one branch and returns its own name, so the trailing return
	 * is reached by none of them.
	 */
	public String getDesc()
	{
		if (mValue == Connected.getValue())
			return "Connected";
		else if (mValue == Connecting.getValue())
			return "Connecting";
		else if (mValue == Disconnected.getValue())
			return "Disconnected";

		return "Disconnected";
	}

}
