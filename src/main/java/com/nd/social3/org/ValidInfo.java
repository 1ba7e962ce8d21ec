package com.nd.social3.org;

/**
 * 用户的有效信息
 */
public interface ValidInfo {
    String getAppId();

    long getInstId();

    long getUserId();
}

