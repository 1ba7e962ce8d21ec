package com.nd.sdp.android.common.res;

/**
 * 当前用户信息，由使用方通过服务加载器提供；FontPref 以用户id区分字号设置
 */
public interface IUserService {

    String getUserId();
}
