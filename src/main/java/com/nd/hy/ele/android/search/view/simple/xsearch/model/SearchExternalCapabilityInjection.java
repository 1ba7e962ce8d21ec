/*
 * Supplies the search SDK with configuration values; ModelUtils passes an instance to
 * SearchFacade.init. Component and service properties come from AppFactory's config manager and
 * fall back to the given default when the lookup throws. Configs by business type come from
 * ConfigCentralManager and are returned as JSON. Each result is logged at warn level.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.model;

import com.nd.hy.ele.android.search.util.JacksonUtil;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.LogHandler;

public class SearchExternalCapabilityInjection extends AbsExternalCapabilityInjection {

    private static final String TAG = "SearchExternalCapabilityInjection";

    @Override
    public String getComProperty(String componentName, String property, String defaultValue) {
        // If any step of the lookup throws, the default is kept and returned, and the exception is
        // printed and logged.
        String value = defaultValue;
        try {
            value = AppFactory.instance().getConfigManager().getComponentConfigBean(componentName).getProperty
                (property, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "getComProperty error, " + e);
        }
        LogHandler.w(TAG, "getComProperty value=" + value);
        return value;
    }

    @Override
    public String getServiceProperty(String serviceName, String property, String defaultValue) {
        // Same fallback as getComProperty: a throwing lookup leaves the default value in place.
        String value = defaultValue;
        try {
            value = AppFactory.instance().getConfigManager().getServiceBean(serviceName).getProperty(property,
                defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "getServiceProperty error, " + e);
        }
        LogHandler.w(TAG, "getServiceProperty, host=" + value);
        return value;
    }

    @Override
    public String getConfigsByBizType(String bizCode, String bizContext, boolean refresh,
                                      boolean sliceLoad, boolean isInit) throws Throwable {

        // Exceptions are not caught here; they propagate to the SDK caller, as the throws clause
        // allows.
        ConfigMergeResponse response = ConfigCentralManager.instance().getConfigMergeRequest().getConfigsByBizType
            (bizCode, bizContext, refresh, sliceLoad, isInit);

        // A null response gives a null result; otherwise the response is serialised to JSON with
        // JacksonUtil.
        String json = null;
        if (response != null) {
            json = JacksonUtil.obj2json(response);
        }

        LogHandler.w(TAG, "getConfigsByBizType, result=" + json);
        return json;
    }
}
