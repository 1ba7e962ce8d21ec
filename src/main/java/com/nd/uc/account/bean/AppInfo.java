package com.nd.uc.account.bean;

import java.io.Serializable;

/**
 * APP信息
 */
public interface AppInfo extends Serializable {
    /**
     * APP ID，它对应不同应用的AppId
     */
    String getAppId();

    /**
     * APP昵称
     */
    String getAppNickName();

    /**
     * APP图标
     */
    String getAppIcon();
}
