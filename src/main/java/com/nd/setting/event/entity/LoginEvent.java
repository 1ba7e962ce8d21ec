package com.nd.setting.event.entity;

/**
 * 登录事件
 *
 */
public class LoginEvent {

}
