package com.nd.uc.ucsdkadapter.core;

/**
 * 用户昵称的替换实现
 */
public interface UserNicknameProxy {

    String getNickName(User user);
}
