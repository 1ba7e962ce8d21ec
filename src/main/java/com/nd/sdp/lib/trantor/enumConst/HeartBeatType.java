/*
 * Heartbeat modes with numeric codes; getType maps a code back to its constant and returns null
 * for an unknown code such as 4.
 */
package com.nd.sdp.lib.trantor.enumConst;

public enum HeartBeatType {
	None(0),
	Recv(1),
	Send(2),
	Both(3);
	
	private int mValue;
	
	HeartBeatType(int value)
	{
		this.mValue = value;
	}
	
	public int getValue(){
		return mValue;
	}
	
	public static HeartBeatType getType(int value)
	{
		for (HeartBeatType type: HeartBeatType.values())
		{
			if (type.mValue ==value)
			{
				return type;
			}
		}
		
		return null;
	}

}
