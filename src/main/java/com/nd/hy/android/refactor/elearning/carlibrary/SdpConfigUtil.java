/*
 * Resolves the resource-config host from the app's service config beans, stores it in TempUrl, and
 * also reads the request language. The component id is set by LearningCardComponentHelper during
 * init; the no-argument initUrl uses it, or COMPONENT_ID when none was set. The host lookup tries
 * the given id, then COMPONENT_ID, then COMPONENT_ID_HD, and throws when all of them come back
 * empty.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;

/**
 * 处理SDPconfig的相关逻辑
 */

public class SdpConfigUtil {

    public static final String TAG = SdpConfigUtil.class.getName();
    public static final String COMPONENT_ID = "com.nd.sdp.component.el-rescard";
    public static final String COMPONENT_ID_HD = "com.nd.sdp.component.edu-rescard-hd";
    /**
     * 分类ID key
     */
    public static final String CATEGORIES_ID = "news_id";
    /**
     * 接口域名配置KEY
     */
    public static final String RESOURCE_CONFIG_HOST = "resource_config_host";
    /**
     * Written by setComponentId, and replaced with COMPONENT_ID by checkComponentId when it is
     * null or empty.
     */
    private static String componentId;

    public static void setComponentId(final String componentId) {
        SdpConfigUtil.componentId = componentId;
    }

    public static void initUrl() {
        // Must run first, so that a null or empty id falls back to COMPONENT_ID before the lookup.
        checkComponentId();
        initUrl(componentId);
    }

    private static void checkComponentId() {
        if (TextUtils.isEmpty(componentId)) {
            componentId = COMPONENT_ID;
        }
    }

    /**
     * 初始化请求域名
     * 若传入componentId获取为空的情况下，则获取卡片默认的domain
     */
    public static void initUrl(final String componentId) {
        // Each later lookup only runs while the host is still blank, so the first non-blank value
        // among the given id, COMPONENT_ID and COMPONENT_ID_HD wins. For example, if the given id
        // has no bean and COMPONENT_ID has a host, the HD bean is never read. A missing key yields
        // "" rather than null.
        String resourceConfigHost = null;
        /**
         * 通过传入的componentId获取domain
         */
        final IConfigBean comWrapper = getServiceBean(componentId);
        if (comWrapper != null) {
            resourceConfigHost = comWrapper.getProperty(RESOURCE_CONFIG_HOST, "");
            Log.d(TAG, "resource_host:" + resourceConfigHost);
        }

        if (StringUtil.isBlank(resourceConfigHost)) {
            /**
             * 获取卡片默认的domain
             */
            final IConfigBean channelWrapper = getServiceBean(COMPONENT_ID);
            if (channelWrapper != null) {
                resourceConfigHost = channelWrapper.getProperty(RESOURCE_CONFIG_HOST, "");
                Log.d(TAG, "resource_host Channel:" + resourceConfigHost);
            }
        }
        if (StringUtil.isBlank(resourceConfigHost)) {
            final IConfigBean channelWrapper = getServiceBean(COMPONENT_ID_HD);
            if (channelWrapper != null) {
                resourceConfigHost = channelWrapper.getProperty(RESOURCE_CONFIG_HOST, "");
                Log.d(TAG, "resource_host Channel:" + resourceConfigHost);
            }
        }
        LogHandler.w( TAG, "key="+ RESOURCE_CONFIG_HOST+",host="+ resourceConfigHost);
        //throw exception
        if (TextUtils.isEmpty(resourceConfigHost)) {
            // Throws before TempUrl is touched, so neither the URL nor hasInit changes when no
            // host is found.
            throw new RuntimeException("key="+ RESOURCE_CONFIG_HOST + "时，host为空");
        }
        TempUrl.INSTANCE.setResourceConfigUrl(resourceConfigHost);
        TempUrl.INSTANCE.setHasInit(true);
    }

    /**
     * @return 获取指定sdpID的ComponentBean
     */
    private static IConfigBean getComponentBean(final String sdpID) {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(sdpID);
    }

    /**
     * @return 获取指定sdpID的ServiceBean
     */
    private static IConfigBean getServiceBean(String sdpId) {
        return AppFactory.instance().getConfigManager().getServiceBean(sdpId);
    }

    /**
     * 获取语言
     *
     * @return
     */
    public static String getLanguage() {
        String language = "";
        try {
            // Any exception leaves the language empty; LearningCardComponentHelper then uses that
            // empty value as its flag key and falls back to the zh-CN templates.
            language = ClientResourceUtils.getAppMafAcceptLanguage();
        } catch (Exception ex) {
            Ln.d(ex.getMessage());
        }
        return language;
    }
}
