package com.nd.smartcan.appfactory.businessInterface.page;

import java.util.List;

/**
 * 页面属性配置的属性
 */
public class PageProperties {
    
    /** TabBar的集合 */
    public List<PagePropertyItem> mItems;
    /** 选项 */
    public List<PagePropertyItem> mOptions;
    /** 显示的类型 */
    public String mPageDisplay     = "";
    
    

}
