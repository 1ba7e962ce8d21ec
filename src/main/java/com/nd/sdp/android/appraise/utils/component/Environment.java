/*
 * Holds the component's server addresses in one lazily built process-wide instance. Each static
 * getter first calls check, which builds the instance on first use from the service config bean of
 * the fixed component id. Later calls reuse the stored values, so config changes made after the
 * first build are not picked up.
 */
package com.nd.sdp.android.appraise.utils.component;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class Environment {

    private String mApiUrl;

    private String mCsUrl;

    private String mCsServiceName;

    private String mCsConvertUrl;

    private String mGatewayUrl;

    public static String getApiUrl() {
        check();
        return sEnvironment.mApiUrl;
    }

    public static String getCsUrl() {
        check();
        return sEnvironment.mCsUrl;
    }

    public static String getCsServiceName() {
        check();
        return sEnvironment.mCsServiceName;
    }
    
    public static String getGatewayUrl() {
    	check();
    	return sEnvironment.mGatewayUrl;
    }

    public static String getCsConvertUrl() {
        check();
        return sEnvironment.mCsConvertUrl;
    }

    private static Environment sEnvironment;

    /**
     * Only the first call, while no instance exists, reads config; API and gateway URLs fall back
     * to built-in hosts, the CS values to empty strings, and the convert URL is fixed.
     */
    private static void instanceAndInit(IConfigBean configBean) {
        if (null == sEnvironment) {
            sEnvironment = new Environment();
            sEnvironment.mApiUrl = configBean.getProperty("API_URL", "https://api-host.example");
            sEnvironment.mGatewayUrl = configBean.getProperty("GATEWAY_API_URL", "https://gateway-host.example");
            sEnvironment.mCsUrl = configBean.getProperty("CS_URL", "");
            sEnvironment.mCsServiceName = configBean.getProperty("CS_SERVICE_NAME", "");
            sEnvironment.mCsConvertUrl = "http://convert-host.example/";
        }
    }

    /**
     * Can be called early to build the instance; once it exists, repeat calls still fetch the bean
     * but change nothing.
     */
    public final static void initEnvironment() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        String componentId = SdpConfigUtil.COMPONENT_ID;
        IConfigBean configBean = configManager.getServiceBean(componentId);
        instanceAndInit(configBean);
    }

    private static void check() {
        if (null == sEnvironment) {
            initEnvironment();
        }
        if (null == sEnvironment) {
            throw new IllegalStateException("Environment should been initialized at first!");
        }
    }

}
