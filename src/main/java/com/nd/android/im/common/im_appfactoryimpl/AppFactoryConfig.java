/*
 * Adapts the AppFactory configuration manager to the proxy layer's config interface. It reads
 * string properties from either a service bean or a component bean. Both lookups return the
 * caller's default when the manager or the bean is missing.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import com.nd.sdp.android.proxylayer.configProxy.IConfigProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * AppFactory配置实现(AppFactory Service Json)
 *
 */
public class AppFactoryConfig implements IConfigProxy {

    /**
     * 获取服务信息
     * 
     * @param serviceName
     *            需要获取服务名称
     * @param key
     *            Key值
     * @param defVal
     *            默认值
     * @return 服务信息
     */
    @Override
    public String getService(String serviceName, String key, String defVal) {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        if (manager != null) {
            // Settings come from the service bean registered for serviceName; a null manager or a
            // null bean yields defVal.
            IConfigBean configBean = manager.getServiceBean(serviceName, true);
            if (configBean != null) {
                return configBean.getProperty(key, defVal);
            }
        }
        return defVal;
    }

    /**
     * 获取应用的配置信息
     * 
     * @param appName
     *            需要获取应用名称
     * @param key
     *            Key值
     * @param defVal
     *            默认值
     * @return Value值
     */
    @Override
    public String getProperty(String appName, String key, String defVal) {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        if (manager != null) {
            // Same flow as getService, but reads the component bean registered under appName.
            IConfigBean configBean = manager.getComponentConfigBean(appName, true);
            if (configBean != null) {
                return configBean.getProperty(key, defVal);
            }
        }
        return defVal;
    }

    /**
     * Reports priority 0 to the proxy layer.
     */
    @Override
    public int getPriority() {
        return 0;
    }
}
