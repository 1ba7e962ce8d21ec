/*
 * Reads per-component settings from the app factory config and caches them in static fields. init
 * sets the component id, falls back to the built-in id when it is empty, then loads tenant id and
 * feedback code from that component's config bean and the censor settings from the built-in id's
 * bean. The tenant and feedback getters rerun init while their value is empty. The censor getters
 * only return what the last init stored, so they hold their defaults until init has run.
 */
package com.nd.sdp.android.appraise.utils.component;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class SdpConfigUtil {
    /**
     * 组件ID
     */
    private static String componentId;
    /**
     * Fallback used when init gets an empty id; the censor settings are always read under this id.
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-appraise-pro";

    private static String tenantId;
    public static final String TENANT_ID = "tenant_id";

    /**
     * 反馈Code
     */
    private static String feedbackCode;
    public static final String FEEDBACK_CODE = "feedback_code";

    /**
     * 内容审查是否启用
     */
    public static final String CENSOR_ENABLE = "censor_enable";
    /**
     * 内容审查结果 高亮颜色
     */
    public static final String CENSOR_HIGHLIGHT_COLOR = "censor_highlight_color";
    private static boolean censorCheckEnable;
    /**
     * Starts empty and is only replaced by a non-empty configured colour, so an empty config value
     * keeps the previous colour.
     */
    private static String censorHighlightColor = "";


    public static void init(String componentId) {
        setComponentId(componentId);
        checkComponentId();
        initProperties();
        initCensor();
    }

    private static void setComponentId(String componentId) {
        SdpConfigUtil.componentId = componentId;
    }

    private static void checkComponentId() {
        if (TextUtils.isEmpty(SdpConfigUtil.componentId)) {
            SdpConfigUtil.componentId = SdpConfigUtil.COMPONENT_ID;
        }
    }

    private static void initProperties() {
        // Both lookups fetch the component bean under the current componentId; missing keys give
        // empty strings.
        tenantId = getComponentBean().getProperty(TENANT_ID, "");
        feedbackCode = getComponentBean().getProperty(FEEDBACK_CODE, "");
    }

    /**
     * Init runs again on every call while the value is empty, for example when the config has no
     * tenant_id. init reuses the current componentId, which falls back to COMPONENT_ID only when unset.
     */
    public static String getTenantId() {
        if (TextUtils.isEmpty(tenantId)) {//tenantId没有初始化的场景，初始化一次
            init(componentId);
        }
        return tenantId;
    }

    public static String getFeedBackCode() {
        // Same retry rule as the tenant id: while feedback_code is empty in config, every call
        // runs the full init again.
        if (TextUtils.isEmpty(feedbackCode)) {//feedbackCode没有初始化的场景，初始化一次
            init(componentId);
        }
        return feedbackCode;
    }

    private static IConfigBean getComponentBean() {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
    }

    private static IConfigBean getServiceBean(){
        return AppFactory.instance().getConfigManager().getServiceBean(componentId);
    }

    /**
     * 内容审查是否启用
     */
    public static boolean isCensorCheckEnable() {
        return censorCheckEnable;
    }

    private static void setCensorCheckEnable(boolean censorCheckEnable) {
        SdpConfigUtil.censorCheckEnable = censorCheckEnable;
    }

    /**
     * 内容审查结果 高亮颜色
     */
    public static String getCensorHighlightColor() {
        return censorHighlightColor;
    }

    private static void setCensorHighlightColor(String censorHighlightColor) {
        SdpConfigUtil.censorHighlightColor = censorHighlightColor;
    }


    private static void initCensor() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        // A missing manager or bean leaves both censor fields as they were; otherwise the flag is
        // overwritten on every init, with false when the key is absent.
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(COMPONENT_ID);
            if (configBean != null) {
                boolean censorEnable = configBean.getPropertyBool(CENSOR_ENABLE, false);
                String censorColor = configBean.getProperty(CENSOR_HIGHLIGHT_COLOR, "");

                setCensorCheckEnable(censorEnable);
                if (!TextUtils.isEmpty(censorColor)) {
                    setCensorHighlightColor(censorColor);
                }
            }
        }
    }

}
