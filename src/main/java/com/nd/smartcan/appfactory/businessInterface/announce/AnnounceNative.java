package com.nd.smartcan.appfactory.businessInterface.announce;

import com.nd.smartcan.appfactory.businessInterface.utils.Component;

/**
 * 单个Native的配置文件业务解析类
 */
public class AnnounceNative {
    /** 包名 */
    public String mAndroid     = "";
    /** 类型 */
    public String mType        = "";

    /** native组件 */
    public Component mComponent;
}
