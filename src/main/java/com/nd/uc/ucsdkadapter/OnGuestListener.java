package com.nd.uc.ucsdkadapter;

/**
 * 游客模式状态监听，原样交给帐号 SDK
 */
public interface OnGuestListener extends com.nd.smartcan.accountclient.OnGuestListener {
}
