package com.nd.smartcan.accountclient;

/**
 * 搜索用户结果的排序策略，由调用方设置到帐号实现中
 */
public interface UserSortWeight {
}
