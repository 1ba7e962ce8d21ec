package com.nd.smartcan.appfactory.businessInterface.component;

import com.nd.smartcan.appfactory.businessInterface.utils.Component;

import java.util.Set;

/**
 * 组件框架配置类
 */
public class ComponentAndroid {
    /** android组件的实现类 */
    public  String mNativeAndroidClass  = "";	
    /** native组件的模式 */
    public  String mHost               	= "";
    
    /** 所支持的类型 */
    public  Set<String> mType;       

    /** native的组件 */
    public Component mComponent;
}
