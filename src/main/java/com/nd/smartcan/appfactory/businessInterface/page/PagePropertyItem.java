package com.nd.smartcan.appfactory.businessInterface.page;

import java.util.Map;

/**
 * 页面属性配置的属性
 */
public class PagePropertyItem {

	/** 使用图片修饰 */
    public String mImage          = "";
    /** 使用图片修饰（选择状态） */
    public String mImageSelected  = "";
    /** PageModel页面的名字 */
    public String mPage           = "";
    /** 参数 */
    public Map<String, String> mParam;
    /** 不切换tab */
    public String mNotSwitchTab   = "";
    /** 置顶 */
    public String mStick          = "";
    /** TabBar的显示名称 */
    public String mText           = "";
}
