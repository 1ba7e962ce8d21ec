package com.nd.sdp.android.module.mutual.manager.api;

/**
 * 老学习平台接口；中台目前不再调用其中的接口
 */
public interface OldProtocol {
}
