/*
 * Supplies server host addresses and component settings for the component identified by
 * componentId. Each instance host getter asks the server-host lookup for the "host" property under
 * one fixed service key, logs the value, and falls back to an empty string when the lookup throws.
 * The static readers fetch the component's config bean and return the caller's default when no
 * bean exists; the named static getters wrap them with fixed keys and defaults. The instance holds
 * no state, so the host getters can be called in any order once get() has returned it.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class AppFactoryConfWrapper {
    private static final String TAG = "AppFactoryConfWrapper";

    // 服务配置
    private static final String HOST_KEY_COM_CHANNEL = "elcreatecommunity_channel";
    private static final String HOST_KEY_MESSAGE = "message";
    private static final String HOST_KEY_IM_GROUP = "im_group";
    private static final String HOST_KEY_DYNAMIC = "elcreatecommunity_dynamic";
    private static final String HOST_KEY_ADMIN = "edu_admin_api";
    private static final String COMPONENT_KEY_DATA_TO_SPACE = "data_to_space";

    // 业务配置
    private static String COMPONENT_KEY = "com.nd.sdp.component.edu-schoolspace";
    private static final String COMPONENT_KEY_TENANT_ID = "tenant_id";
    private static final String COMPONENT_KEY_FEEDBACK_CODE = "feedback_code";
    private static final String COMPONENT_KEY_IS_SHOW_PARENT_COUNT = "is_show_parent_count";
    private static final String COMPONENT_KEY_IS_OPEN_CLASS_MEMBER = "is_open_class_member";

    /**
     * Key read by getPageId; an absent key or missing config bean yields "".
     */
    private static String PAGE_ID = "page_id";

    /**
     * Every host lookup and config-bean fetch in this class reads this field, so changing it
     * redirects all of them to another component's configuration.
     */
    private static String componentId = "com.nd.sdp.component.edu-schoolspace";

    /**
     * Created on the first call to get() and reused after that.
     */
    private static AppFactoryConfWrapper wrapper;

    /**
     * Private, so callers reach the host getters only through get().
     */
    private AppFactoryConfWrapper() {
    }

    /**
     * Lazily creates the shared instance on first call; later calls return the same object.
     */
    public static AppFactoryConfWrapper get() {
        if (wrapper == null) {
            wrapper = new AppFactoryConfWrapper();
        }
        return wrapper;
    }

    /**
     * Result starts as "", so a throwing lookup leaves "", while any value the lookup returns is
     * passed back unchanged; every host getter below follows this pattern with a different service
     * key.
     */
    public String getHostServiceByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "elcreatecommunity_service", "host");
            Log.d(TAG, "readServiceConf propertiesKey=elcreatecommunity_service, propertiesValue=" + result);
        } catch (Exception e) {
            // The exception is swallowed after logging its message, so callers get the initial ""
            // and must treat an empty host as "not configured or lookup failed".
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "elcreatecommunity_dynamic", the same text as HOST_KEY_DYNAMIC.
     */
    public String getHostDynamicByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "elcreatecommunity_dynamic", "host");
            Log.d(TAG, "readServiceConf propertiesKey=elcreatecommunity_dynamic, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "elcreatecommunity_channel", the same text as HOST_KEY_COM_CHANNEL.
     */
    public String getHostChannelByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "elcreatecommunity_channel", "host");
            Log.d(TAG, "readServiceConf propertiesKey=HOST_KEY_COM_CHANNEL, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "message", the same text as HOST_KEY_MESSAGE.
     */
    public String getHostMessageByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "message", "host");
            Log.d(TAG, "readServiceConf propertiesKey=HOST_KEY_MESSAGE, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "im_group", the same text as HOST_KEY_IM_GROUP.
     */
    public String getHostImGroupByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "im_group", "host");
            Log.d(TAG, "readServiceConf propertiesKey=HOST_KEY_IM_GROUP, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "k12".
     */
    public String getKeGatewayByEframe() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "k12", "host");
            Log.d(TAG, "readServiceConf propertiesKey=k12_host, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "classmember".
     */
    public String getClassmemberByEframe() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "classmember", "host");
            Log.d(TAG, "readServiceConf propertiesKey=k12_host, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "teaching_class".
     */
    public String getTeachingByEframe() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "teaching_class", "host");
            Log.d(TAG, "readServiceConf propertiesKey=teaching_class_host, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "space_config".
     */
    public String getSpaceLibraryByEframe() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "space_config", "host");
            Log.d(TAG, "readServiceConf propertiesKey=space_config_host, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "library_gateway".
     */
    public String getLibraryGatewayByEframe() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "library_gateway", "host");
            Log.d(TAG, "readServiceConf propertiesKey=library_gateway_host, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "eoms".
     */
    public String getEomsByEframe() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "eoms", "host");
            Log.d(TAG, "readServiceConf propertiesKey=eoms_host, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "edu_admin_api", the same text as HOST_KEY_ADMIN.
     */
    public String getHostAdminByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "edu_admin_api", "host");
            Log.d(TAG, "readServiceConf propertiesKey=edu_admin_api, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "elcreatecommunity_gateway".
     */
    public String getHostGatewayByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "elcreatecommunity_gateway", "host");
            Log.d(TAG, "readServiceConf propertiesKey=elcreatecommunity_gateway, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "elcreatecommunity_cs".
     */
    public String getHostCsByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "elcreatecommunity_cs", "host");
            Log.d(TAG, "readServiceConf propertiesKey=elcreatecommunity_cs, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "saas".
     */
    public String getHostSaasesByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "saas", "host");
            Log.d(TAG, "readServiceConf propertiesKey=saas_host, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Service key "eappkey".
     */
    public String getHostAppByEFrame() {
        String result = "";
        try {
            result = EleConfigPropertyUtils.getServerHost(componentId, "eappkey", "host");
            Log.d(TAG, "readServiceConf propertiesKey=eappkey_host, propertiesValue=" + result);
        } catch (Exception e) {
            Ln.d(e.getMessage(), new Object[0]);
        }

        return result;
    }

    /**
     * Fetches the config bean on every call, with no caching. With no bean it returns the default
     * without logging; otherwise the bean supplies the value or the default. For example,
     * getTenantId with no bean returns "".
     */
    public static String readComponentConfigString(String propertiesKey, String defPropertiesValue) {
        String result;
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
        if (bean == null) {
            return defPropertiesValue;
        } else {
            result = bean.getProperty(propertiesKey, defPropertiesValue);
            Ln.d(TAG, "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + result);
            return result;
        }
    }

    /**
     * Boolean counterpart of readComponentConfigString with the same no-bean fallback; the feature
     * getters below default to true, so both features count as on when the component has no
     * config.
     */
    public static boolean readComponentConfigBoolean(String propertiesKey, boolean defPropertiesValue) {
        boolean result;
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
        if (bean == null) {
            return defPropertiesValue;
        } else {
            result = bean.getPropertyBool(propertiesKey, defPropertiesValue);
            Ln.d(TAG + "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + result);
            return result;
        }
    }

    /**
     * Empty string when the component config has no tenant_id.
     */
    public static String getTenantId() {
        return readComponentConfigString(COMPONENT_KEY_TENANT_ID, "");
    }

    public static String getFeedBackCode() {
        return readComponentConfigString(COMPONENT_KEY_FEEDBACK_CODE, "");
    }

    /**
     * Defaults to true when unset or when no config bean exists.
     */
    public static boolean isShowParentCount() {
        return readComponentConfigBoolean(COMPONENT_KEY_IS_SHOW_PARENT_COUNT, true);
    }

    /**
     * Defaults to true when unset or when no config bean exists.
     */
    public static boolean isOpenClassMember() {
        return readComponentConfigBoolean(COMPONENT_KEY_IS_OPEN_CLASS_MEMBER, true);
    }

    public static String getPageId() {
        return readComponentConfigString(PAGE_ID, "");
    }

    /**
     * Reads the literal key "sdp_app_id", which has no constant, with default "".
     */
    public static String getAppId() {
        return readComponentConfigString("sdp_app_id", "");
    }
}
