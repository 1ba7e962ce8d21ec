package com.nd.smartcan.appfactory.businessInterface.config;

/**
 * 语言配置属性
 */
public class ConfigLanguage {
    /** 名字 */
    public String mName       = "";
    /** 显示字符 */
    public String mDisplay    = "";
    /** android的别名 */
    public String mAliasAndroid    = "";
}
