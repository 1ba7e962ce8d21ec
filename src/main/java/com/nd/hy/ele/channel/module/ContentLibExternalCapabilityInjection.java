/*
 * Supplies configuration values to the compliance SDK base class. The two property lookups read
 * the app factory's config manager and fall back to the caller's default on any Throwable. The
 * biz-type lookup asks the central config manager for a merged response and returns it as JSON, or
 * null. Its failures propagate to the caller. Every result is logged at warn level.
 */
package com.nd.hy.ele.channel.module;

import com.nd.hy.ele.channel.util.JacksonUtil;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.LogHandler;

public class ContentLibExternalCapabilityInjection extends AbsExternalCapabilityInjection {

    private static final String TAG = "ContentLibExternalCapabilityInjection";

    @Override
    public String getComProperty(String compNam, String propName, String defValue) {

        String value = defValue;
        // Catching Throwable also covers a null component bean, whose getProperty call would
        // throw. In that case value stays defValue.
        try {
            value = AppFactory.instance().getConfigManager().getComponentConfigBean(compNam).getProperty(propName, defValue);
        } catch (Throwable t) {
            t.printStackTrace();
            LogHandler.w(TAG, "getComProperty error, " + t);
        }

        LogHandler.w(TAG, "getComProperty value=" + value);

        return value;
    }

    @Override
    public String getServiceProperty(String serviceName, String propName, String defaultValue) {

        String value = defaultValue;
        try {
            // Same fallback as getComProperty, here against the service bean for serviceName.
            value = AppFactory.instance().getConfigManager().getServiceBean(serviceName).getProperty(propName, defaultValue);
        } catch (Throwable t) {
            t.printStackTrace();
            LogHandler.w(TAG, "getServiceProperty error, " + t);
        }

        LogHandler.w(TAG, "getServiceProperty, host=" + value);

        return value;
    }

    @Override
    public String getConfigsByBizType(String s, String s1, boolean b, boolean b1, boolean b2) throws Throwable {

        // The five arguments pass straight through, and any exception from the request leaves
        // through the declared throws Throwable.
        ConfigMergeResponse configsByBizType = ConfigCentralManager.instance().getConfigMergeRequest().getConfigsByBizType(s, s1, b, b1, b2);

        String result = null;
        // A null response yields a null result rather than JSON text.
        if (configsByBizType != null) {
            result = JacksonUtil.obj2json(configsByBizType);
        }
        LogHandler.w(TAG, "getConfigsByBizType, result=" + result);

        return result;
    }
}
