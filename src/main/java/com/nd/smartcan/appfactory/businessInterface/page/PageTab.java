package com.nd.smartcan.appfactory.businessInterface.page;

import com.nd.smartcan.appfactory.businessInterface.utils.Component;

/**
 * 页面tab配置解析类
 */
public class PageTab {

	/** PageModel页面的名字 */
	public  String           mPageName        = "";
	/** pageModel页面的模板 */
	public  String           mTemplate        = "";
	
	/** pageModel所属组件 */
    public  Component        mComponent;
    
    /** PageModel页面的属性 */
    public  PageProperties   mPageProperties;
    
}
