package com.nd.smartcan.appfactory.businessInterface.Widget;

import com.nd.smartcan.appfactory.businessInterface.utils.Component;
import com.nd.smartcan.appfactory.businessInterface.utils.Properties;

/**
 * Widget配置文件业务解析类
 */
public class Widget {
    /** widget的唯一标识 */
    public  String mWidgetId           = "";
    /** widget的英文名字 */
    public  String mWidgetName         = "";
    /** widget的模板 */
    public  String mTemplate           = "";

    /** widget所属的组件 */
    public  Component  mComponent;

    /** widget的属性集 */
    public  Properties mProperty;


}
