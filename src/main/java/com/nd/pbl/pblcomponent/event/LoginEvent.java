package com.nd.pbl.pblcomponent.event;

/**
 * 登录的事件.
 *
 */
public class LoginEvent {
}
