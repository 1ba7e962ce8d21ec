package com.nd.hy.android.frame.utils;

import com.nd.hy.android.frame.protocol.IPlatform;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * Reads elearning-configs component settings. The bean is captured in the constructor and stays
 * null if the component is not registered.
 */
public class EleConfigPropertyUtils {

    public final static String CONFIG_COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    public final static String IS_MUTUAL_PROJECT_PROPERTY_KEY = "is_mutil_project";
    public final static String SERVICE_CONFIG_KEY = "eappkey";
    public final static String SERVICE_CONFIG_HOST = "host";
    private static EleConfigPropertyUtils mInstance;
    private IConfigBean mConfigProperty;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static EleConfigPropertyUtils getInstatce() {

        if (mInstance == null) {
            mInstance = new EleConfigPropertyUtils();
        }
        return mInstance;
    }

    public EleConfigPropertyUtils() {
        ComponentBase component = AppFactory.instance().getComponent(CONFIG_COMPONENT_ID);
        if (component != null) {
            mConfigProperty = component.getComponentConfigBean();
        }
    }

    /**
     * 获取当前是否多现场模式
     * @return
     */
    public boolean IsMutilProjectMode() {
        if (mConfigProperty == null) {
            mInstance = new EleConfigPropertyUtils();
            mConfigProperty = mInstance.mConfigProperty;
        }

        // Defaults to false when no config bean is available.
        return mConfigProperty != null ? mConfigProperty.getPropertyBool(IS_MUTUAL_PROJECT_PROPERTY_KEY, false) : false;
    }

    /**
     * Each getBaseUrl call reads the host again, so a changed config is seen without creating a
     * new platform.
     */
    public IPlatform getServerPlatform() {
        return new IPlatform() {
            /***
             * 获取当前环境下服务器地址
             * @return
             */
            @Override
            public String getBaseUrl() {
                return getServerHost(CONFIG_COMPONENT_ID, SERVICE_CONFIG_KEY, SERVICE_CONFIG_HOST);
            }
        };
    }


    /**
     * 从sdp配置文件中读取服务器地址
     *
     * @return 服务器地址
     */
    public static String getServerHost(String componentId, String serviceKey, String serviceHostId) {
        IConfigManager configs = AppFactory.instance().getConfigManager();
        IConfigBean idBean = configs.getServiceBean(componentId);
        String host = "";

        // The property key joins both parts with an underscore, e.g. "eappkey" and "host" give
        // "eappkey_host".
        host = serviceKey + "_" + serviceHostId;

        String url = "";
        if (null != idBean) {
            url = idBean.getProperty(host, "");
        }

        // An empty value from the requested component falls back to the same key in the
        // elearning-configs service bean.
        if (url.isEmpty()) {
            IConfigBean fallbackBean = configs.getServiceBean(CONFIG_COMPONENT_ID);
            if (null != fallbackBean) {
                url = fallbackBean.getProperty(host, "");
            }
        }
        return url;
    }


    public static String getServerHost(String serverKey, String serverHost) {
        return getServerHost(CONFIG_COMPONENT_ID, serverKey, serverHost);
    }
}
