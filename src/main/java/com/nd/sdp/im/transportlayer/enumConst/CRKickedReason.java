/*
 * Groups string codes for how someone leaves a chat room: kicked by an admin, leaving by choice,
 * or room destroyed.
 */
package com.nd.sdp.im.transportlayer.enumConst;

public class CRKickedReason {
	
	/**
	 * 管理员踢人
	 */
	private final static String KICKED_BY_ADMIN="IMCORE/CR_KICKED_BY_ADMIN";
	
	/**
	 * 主动退出
	 */
	private final static String KICKED_BY_SELF="IMCORE/CR_KICKED_BY_SELF";
	
	/**
	 * 聊天室被解散
	 */
	private final static String KICKED_AS_CHATROOM_DESTROYED="IMCORE/CR_KICKED_AS_CHATROOM_DESTROYED";
}
