package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import java.util.List;

/**
 * 配置文件的管理封装，通过 AppFactory.getConfigManager() 获取
 */
public interface IConfigManager {

    /**
     * 获取环境变量的值
     */
    String getEnvironment(String key);

    /**
     * 获取当前的环境类型
     */
    ProtocolConstant.ENV_TYPE getEnvironment();

    /**
     * 根据组件的id获取组件的配置
     */
    IConfigBean getComponentConfigBean(String componentId);

    /**
     * 根据组件的id获取组件的配置
     *
     * @param isLazyInit 是否初始化懒加载的组件
     */
    IConfigBean getComponentConfigBean(String componentId, boolean isLazyInit);

    /**
     * 根据组件的id获取组件的服务配置
     */
    IConfigBean getServiceBean(String componentId);

    IConfigBean getServiceBean(String componentId, boolean isLazyInit);

    /**
     * 获取页面的配置
     */
    IConfigBean getPageConfigBean(String configId);

    /**
     * 获取页面的属性
     */
    IConfigBean getPageAttributesBean(String componentId, String pageName);

    /**
     * 获取所有页面id
     */
    List<String> getAllPageIds();

    /**
     * 获取组件页面对应的页面id
     */
    List<String> getPageIds(String componentId, String pageName);

    /**
     * 获取控件的配置
     */
    IConfigBean getWidgetBean(String widgetId);

    /**
     * 获取控件的事件配置
     */
    IConfigBean getWidgetEvents(String widgetId);

    /**
     * 获取数据源的配置
     */
    IConfigBean getDataSourceBean(String pluginId);

    /**
     * 获取配置的代理类实例
     */
    Object getAgentClass(String key);

    /**
     * 根据地址id获取host
     */
    String getHostById(String url_id);

    /**
     * 根据host获取组件id
     */
    String getComIdByHost(String host);
}
