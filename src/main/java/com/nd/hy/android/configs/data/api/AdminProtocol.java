package com.nd.hy.android.configs.data.api;

/**
 * 管理后台接口（当前没有调用方使用的请求）
 */
public interface AdminProtocol {
}
