package com.nd.pbl.pblcomponent.event;

/**
 * 登出的事件
 *
 */
public class LogoutEvent {
	
}
