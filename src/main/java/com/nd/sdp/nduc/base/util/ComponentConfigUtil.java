package com.nd.sdp.nduc.base.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Static readers of component and page configuration through AppFactory. Each call looks the
 * config up again and hands defaultValue to the config bean.
 */
public class ComponentConfigUtil {

    /**
     * 获取 page 的 boolean 属性
     *
     * @param componentName 组件名称
     * @param property      属性名称
     * @param defaultValue  默认值
     * @param pageName      页面名称
     */
    public static boolean getPagePropertyBool(String componentName, String property, boolean defaultValue, String
            pageName) {
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://" + componentName + "/" + pageName)
                .getPropertyBool(property, defaultValue);
    }

    /**
     * 获取 page 的 string 属性
     *
     * @param componentName 组件名称
     * @param property      属性名称
     * @param defaultValue  默认值
     * @param pageName      页面名称
     */
    public static String getPagePropertyString(String componentName, String property, String defaultValue, String pageName) {
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://" + componentName + "/" + pageName)
                .getProperty(property, defaultValue);
    }

    /**
     * 获取 page 的 int 属性
     *
     * @param componentName 组件名称
     * @param property      属性名称
     * @param defaultValue  默认值
     * @param pageName      页面名称
     */
    public static int getPagePropertyInt(String componentName, String property, int defaultValue, String pageName) {
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://" + componentName + "/" + pageName)
                .getPropertyInt(property, defaultValue);
    }

    /**
     * 获取组件默认页的 string 属性
     *
     * @param componentName 组件名称
     * @param property      属性名称
     * @param defaultValue  默认值
     */
    public static String getComponentPropertyString(String componentName, String property, String defaultValue) {
        // This reads the component's own config bean rather than a page bean, so no page name is
        // involved.
        return AppFactory.instance().getLazyComponentBase(componentName).getComponentConfigBean()
                .getProperty(property, defaultValue);
    }

    /**
     * 获取组件默认页的 boolean 属性
     *
     * @param componentName 组件名称
     * @param property      属性名称
     * @param defaultValue  默认值
     */
    public static boolean getComponentPropertyBool(String componentName, String property, boolean defaultValue) {
        return AppFactory.instance().getLazyComponentBase(componentName).getComponentConfigBean()
                .getPropertyBool(property, defaultValue);
    }

    /**
     * 获取组件默认页的 int 属性
     *
     * @param componentName 组件名称
     * @param property      属性名称
     * @param defaultValue  默认值
     */
    public static int getComponentPropertyInt(String componentName, String property, int defaultValue) {
        return AppFactory.instance().getLazyComponentBase(componentName).getComponentConfigBean()
                .getPropertyInt(property, defaultValue);
    }


}
