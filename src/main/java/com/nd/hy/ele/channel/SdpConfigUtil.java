/*
 * Reads the channel component's settings from the app's component and service configuration and
 * from the config centre, using fallbacks. URL lookups try the stored component id first and then
 * the fixed COMPONENT_ID, and initUrl pushes the resolved hosts into ChannelUrl. The config-centre
 * helpers query by COMPONENT_ID_CONFIGER and a business type; they turn failures into null or
 * false, and callers supply defaults. componentId is static state set by
 * ChannelComponentHelper.onInit.
 */
package com.nd.hy.ele.channel;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一管理从SDP的配置文件中获取的参数
 */
public class SdpConfigUtil {
    public static final String TAG = SdpConfigUtil.class.getSimpleName();
    public static final String ECHANNEL_HOST = "echannel_new_host";
    public static final String CDN_REQUEST_HOST = "cdn_echannel_new_host";

    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-channel";
    public static final String COMPONENT_ID_CONFIGER = "com.nd.sdp.component:ele-channel";
    private static final String XST_CS_HOST_PROVIDER = "com.nd.dynamicCSHostProvider";
    private static final String KEY_CS_HOST_PROVIDER = "cshost";
    /**
     * Null until setComponentId is called. initUrl() replaces an empty value with COMPONENT_ID,
     * but getCategoriesId and getContentUrlHost read it as it is.
     */
    private static String componentId;

    /**
     * 动态获取的在线配置文件值： 阅读通用框架：获取各主题分类ID
     */
    public static final String CATEGORIES_ID = "news_id";

    /**
     * 设置ComponentId
     */
    public static void setComponentId(String componentId) {
        SdpConfigUtil.componentId = componentId;
    }

    public static void initUrl() {
        checkComponentId();
        initUrl(componentId);
    }

    private static void checkComponentId() {
        if (TextUtils.isEmpty(componentId)) {
            componentId = COMPONENT_ID;
        }
    }

    public static void initUrl(String componentId) {
        // The channel host falls back from the given id to COMPONENT_ID and may end up empty or
        // null.
        String url = getServicePropertySecondaryGuarantee(componentId, ECHANNEL_HOST, "");
        ChannelUrl.INSTANCE.setChannelUrl(url);

        String cdnUrl = null;
        // The CDN host is first read from the cs-host key-value provider. Only when there is no
        // provider or it returns an empty string does the service configuration key apply.
        IKvDataProvider xstProvider = AppFactory.instance()
                .getIApfData()
                .getDataCenter().
                        getKvProvider(XST_CS_HOST_PROVIDER);
        if (xstProvider != null) {
            cdnUrl = xstProvider.getString(KEY_CS_HOST_PROVIDER);
        }
        cdnUrl = TextUtils.isEmpty(cdnUrl) ? getServicePropertySecondaryGuarantee(componentId, CDN_REQUEST_HOST, "") : cdnUrl;
        ChannelUrl.INSTANCE.setCdnRequestHost(cdnUrl);

        // hasInit becomes true even when both hosts resolved blank.
        ChannelUrl.INSTANCE.setHasInit(true);
    }


    /** 通过配置组件获取 优先自己组件的配置 如果没有就获取频道默认组件的配置 **/
    private static String getServicePropertySecondaryGuarantee(String componentId, String key, String defaultValue) {
        // The first lookup defaults to "", so a missing key counts as blank and moves on to
        // COMPONENT_ID. Only that fallback uses the caller's default, and the result is null when
        // neither service bean exists.
        String value = null;
        IConfigBean serviceBean = getServiceBean(componentId);
        if (serviceBean != null) {
            value = serviceBean.getProperty(key, "");
            Ln.d(key + value);
        }

        if (StringUtil.isBlank(value)) {
            serviceBean = getServiceBean(COMPONENT_ID);
            if (serviceBean != null) {
                value = serviceBean.getProperty(key, defaultValue);
                Ln.d("直接通过频道中环境变量属性获取：" + COMPONENT_ID + " " + key + value);
            }
        }
        return value;
    }


    private static IConfigBean getComponentBean(String componentId) {
        IConfigBean iConfigBean = AppFactory
                .instance()
                .getConfigManager()
                .getComponentConfigBean(componentId);
        return iConfigBean;
    }

    private static IConfigBean getServiceBean(String componentId) {
        IConfigBean iConfigBean = AppFactory
                .instance()
                .getConfigManager()
                .getServiceBean(componentId);
        return iConfigBean;
    }

    /**
     * 获得阅读通用框架的分类ID
     */
    public static String getCategoriesId() {

        // If componentId was never set, the null id is passed to the config manager as it is. A
        // missing bean gives "".
        IConfigBean iConfigBean = getComponentBean(componentId);
        if (null != iConfigBean) {
            return iConfigBean.getProperty("news_id", "");
        }
        return "";
    }


    /**
     * 获取内容的服务器地址
     */
    public static String getContentUrlHost() {
        // Tries the stored id, then COMPONENT_ID. An exception is logged and leaves host at its
        // last value, for example "" when the first call throws. An empty or null host makes
        // checkHost throw, so callers never receive a blank host.
        String host = "";
        try {

            host = EleConfigPropertyUtils.getServerHost(componentId, "econtent", "host");
            if (!StringUtil.isBlank(host)) {
                return host;
            }
            host = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, "econtent", "host");
        } catch (Exception e) {
            Ln.e(e.getMessage());
        }
        checkHost("econtent_host", host);
        return host;
    }


    private static void checkHost(String key, String contentUrlHost) {
        if (TextUtils.isEmpty(contentUrlHost)) {
            throw new RuntimeException("key=" + key + "时，host为空");
        }
    }

    /**
     * sdp APPId
     */
    public static String getSdpAppId() {
        return AppFactory.instance().getEnvironment("appid", "");
    }

    /**
     * 获取应用所用语言
     */
    public static String getAppLanguage() {
        // A blank language is returned unchanged. Otherwise underscores become hyphens, so "zh_CN"
        // becomes "zh-CN".
        String language = ClientResourceUtils.getAppMafAcceptLanguage();
        if (StringUtil.isBlank(language)) {
            return language;
        }
        language = language.replace("_", "-");   // 将_替换为-
        return language;
    }

    /**
     * 是否使用新版的分组请求
     */

    public static boolean isUseNewSection() {
        // Uses the empty business type and returns false when the key is absent or cannot be read.
        return getConfigRequestFromStaticConfigCentral("", Constant.DYNAMIC_GET_SECTION);
    }


    /**
     * 获取cs服务名
     */
    public static String getCsServiceName() {


        IConfigBean configBean = AppFactory
                .instance()
                .getConfigManager()
                .getServiceBean(SdpConfigUtil.COMPONENT_ID);
        // configBean is used without a null check, so a missing service bean raises
        // NullPointerException here.
        String csServiceName = configBean.getProperty("cs_service_name", "");
        Logger.i(TAG, "从业务组件----读取配置cs_service_name " + csServiceName);
        return csServiceName;

    }

    /**
     * 通过动态配置中心获取CDN版本时间间隔的单位
     */
    public static String getCDNVersionUnit(String defaultUnit) {


        Object property = getConfigRequestObjectFromStaticConfigCentral("", Constant.TIME_GAP_UTIL);
        // Any non-null config value is returned through toString, otherwise the caller's default.
        return property != null ? property.toString() : defaultUnit;


    }

    /**
     * 通过动态配置中心获取CDN版本时间间隔
     */
    public static int getCDNVersionTimeGap(int defaultGap) {


        Object property = getConfigRequestObjectFromStaticConfigCentral("", Constant.TIME_GAP);
        // A value that is not an integer, such as "1.5", makes Integer.valueOf throw
        // NumberFormatException, which is not caught here.
        return property != null ? Integer.valueOf(property.toString()) : defaultGap;

    }


    public static List<String> getStaticLanguageList() {

        Object property = getConfigRequestObjectFromStaticConfigCentral("", Constant.STATIC_LANGUAGE);
        // Keeps the toString of each non-null element. Returns null when the property is absent or
        // is not a List.
        if (property instanceof List) {
            List<String> l = new ArrayList();

            for (Object p : (List) property) {
                if (p != null)
                    l.add(p.toString());
            }
            return l;
        }
        return null;
    }


    /**
     * 是否开启CDN请求，配置中心未开启时读取组件配置
     */
    public static boolean isOpenCdnRequest() {
        boolean property = getConfigRequestFromStaticConfigCentral("", Constant.CHANNEL_OPEN_CDN);
        // A true from the config centre wins. A false or missing value falls back to the component
        // config, so CDN requests stay off only when both sources say off.
        return !property ? isOpenCdnRequestFromStaticConfig() : property;
    }


    public static boolean getConfigRequestFromStaticConfigCentral(String biz, String key) {
        try {
            Object value = getConfigRequestObjectFromStaticConfigCentral(biz, key);
            // Boolean.valueOf gives true only for "true" in any case, so "1" or "yes" read as
            // false.
            return value != null ? Boolean.valueOf(value.toString()) : false;
        } catch (Exception e) {
            Logger.e(TAG, "根据biz 和key 从频道产品配置中心读取配置 biz=" + key + ":" + e.getMessage());
        }
        return false;
    }


    public static Object getConfigRequestObjectFromStaticConfigCentral(String biz, String key) {
        try {
            ConfigMergeResponse mConfigMergeResponse = getConfigMergeResponse(biz);
            // Returns the raw value of any type. Returns null when there is no response, no
            // property map or an exception.
            if (mConfigMergeResponse != null && mConfigMergeResponse.getProperties() != null) {
                Object value = mConfigMergeResponse.getProperties().get(key);
                String tip = value != null ? value.toString() : "is null";
                Logger.i(TAG, "从产品配置---读取配置 " + key + ":" + tip);
                return value;
            }
        } catch (Exception e) {
            Logger.e(TAG, "根据biz 和key 从频道产品配置中心读取配置 biz=" + key + ":" + e.getMessage());
        }
        return null;

    }

    public static ConfigMergeResponse getConfigMergeResponse(String biz) {
        ConfigMergeResponse mConfigMergeResponse = null;
        try {
            // Only DaoException is caught here and turned into null. Other exceptions go up to
            // getConfigRequestObjectFromStaticConfigCentral, which catches them.
            mConfigMergeResponse = ConfigCentralManager.instance().getConfigurationCenter()
                    .getConfigsByBizType(COMPONENT_ID_CONFIGER, biz, false, false);

        } catch (DaoException e) {
            Logger.e(TAG, "读取配置中心数据异常 biz=" + biz + e.getMessage());
        }
        return mConfigMergeResponse;
    }


    public static boolean isOpenCdnRequestFromStaticConfig() {
        IConfigBean configBean = AppFactory
                .instance()
                .getConfigManager()
                .getComponentConfigBean(COMPONENT_ID);

        // A missing key reads as "false", so CDN requests are off by default.
        return Boolean.valueOf(configBean.getProperty(Constant.CHANNEL_OPEN_CDN, "false"));

    }


}
