package com.nd.smartcan.appfactory.businessInterface.announce;

import com.nd.smartcan.appfactory.businessInterface.utils.Component;

/**
 * 单独在线H5配置信息业务解析类
 */
public class AnnounceOnlineH5 {
    /** 在线H5的URL */
    public String mHost   = "";

    /** H5的组件 */
    public Component mComponent;
}
