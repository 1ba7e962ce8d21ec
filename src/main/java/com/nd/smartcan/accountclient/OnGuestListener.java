package com.nd.smartcan.accountclient;

/**
 * 游客模式状态监听，按注册名登记到帐号实现中
 */
public interface OnGuestListener {
}
