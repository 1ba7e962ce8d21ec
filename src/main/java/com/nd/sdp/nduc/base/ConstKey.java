package com.nd.sdp.nduc.base;

/**
 * 页面之间传递参数的公共键
 */
public interface ConstKey {
}
