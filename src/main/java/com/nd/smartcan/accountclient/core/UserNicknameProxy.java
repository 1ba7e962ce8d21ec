package com.nd.smartcan.accountclient.core;

/**
 * 用户昵称的替换实现（如备注名），由调用方设置到 User
 */
public interface UserNicknameProxy {

    String getNickName(User user);
}
