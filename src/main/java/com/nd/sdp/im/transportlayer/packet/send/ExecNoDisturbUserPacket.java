/*
 * Abstract base for the user no-disturb packets. It keeps the command name and the JSON request
 * text for the subclasses, sets mOverTimeSpan to 15 * 1000, and marks the packets not to be kept
 * for the next connection. newInstance maps each command string to its subclass.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

public abstract class ExecNoDisturbUserPacket extends SDPBaseSendPacket {
	private static final String TAG = ExecNoDisturbUserPacket.class.getSimpleName();

	protected String mCmd = "";
	protected String mRequest = "";

	public ExecNoDisturbUserPacket(String cmd, String request){
		mOverTimeSpan = 15 * 1000;
		
		mCmd = cmd;
		mRequest = request;

		mNeedReserveToNextConnection = false;
	}

	/**
	 * Returns null for an empty command or any command not listed here, so callers must check the
	 * result.
	 */
	public static ExecNoDisturbUserPacket newInstance(String cmd,
			String request) {
		if (TextUtils.isEmpty(cmd)) {
			return null;
		}

		if ("CMD_SetUserNoDisturb".equals(cmd)) {
			return new ExecNoDisturbSetUserPacket(cmd, request);
		}
		if ("CMD_GetUserNoDisturbByConv".equals(cmd)) {
			return new ExecNoDisturbGetUserByConvPacket(cmd, request);
		}
		if ("CMD_GetUserNoDisturbByTime".equals(cmd)) {
			return new ExecNoDisturbGetUserByTimePacket(cmd, request);
		}

		return null;
	}

}
