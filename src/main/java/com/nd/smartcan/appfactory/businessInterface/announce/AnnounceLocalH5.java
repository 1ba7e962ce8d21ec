package com.nd.smartcan.appfactory.businessInterface.announce;

import com.nd.smartcan.appfactory.businessInterface.utils.Component;

/**
 * 单个H5的配置文件业务解析类
 */
public class AnnounceLocalH5 {
    /** 包名 */
    public String mHost       = "";
    /** 版本号 */
    public String mVersion    = "";

    /** H5组件 */
    public Component mComponent;
}
