package com.nd.smartcan.appfactory.businessInterface.page;

import com.nd.smartcan.appfactory.businessInterface.utils.Component;
import com.nd.smartcan.appfactory.businessInterface.utils.Properties;

/**
 * 页面tab配置解析类
 */
public class Page {

	/** PageModel页面的唯一标识 */
    public  String mPageid         = "";
    /** PageModel页面的名字 */
    public  String mPageName       = "";
    /** PageModel页面的模板 */
    public  String mTemplate       = "";
    
    
    /** PageModel页面所属的组件 */
    public  Component mComponent;
 
    /** PageModel页面的属性集 */
    public  Properties mProperty;

}
