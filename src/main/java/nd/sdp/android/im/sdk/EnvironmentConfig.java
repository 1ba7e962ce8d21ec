/*
 * Resolves server addresses, a port and storage service names for the IM module from app
 * configuration, with a built-in default for each. Most getters read one property from a config
 * service bean and, when it is non-empty, overwrite the matching static field before returning it,
 * so each field serves as both the default and the last configured value. Three beans are used:
 * the main IM bean, the core SDK component's bean for the chat file service, and the group-share
 * plug-in's bean for group file settings. getIMCoreAPIUrl delegates to CoreUrlConfig, and
 * getPspServiceName has no default.
 */
package nd.sdp.android.im.sdk;

import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public final class EnvironmentConfig {
    /**
     * Property keys looked up in the config beans; each maps to one of the mutable defaults below.
     */
    private static final String PROPERTY_IM_GROUP_FILE_SERVICE = "PROPERTY_SERVICE_NAME_NORMAL_GROUP";    //群文件服务
    private static final String PROPERTY_IM_GROUP_FILE_URL = "PROPERTY_BASE_URL";                        //群文件URL
    private static final String PROPERTY_IM_LBS_HOST = "IM_LBS_HOST";
    private static final String PROPERTY_IM_LBS_HOST_PORT = "IM_LBS_HOST_PORT";
    private static final String PROPERTY_FRIEND_URL = "FRIEND_URL";
    private static final String PROPERTY_PSP_URL = "PSP_URL";                                            //PSP
    private static final String PROPERTY_GROUP_URL = "GROUP_URL";                                        // 群组地址
    private static final String PROPERTY_ENTITY_GROUP_URL = "ENTITY_GROUP_URL";                            //实体群组
    private static final String PROPERTY_AGENT_URL = "AGENT_URL";                                        // 门户地址
    private static final String PROPERTY_HISTORY_MSG_URL = "HISTORY_MSG_URL";                            // 历史消息地址
    private static final String PROPERTY_QRCODE_LOGIN_URL = "QRCODE_LOGIN_URL";                            // 二维码登录URL
    private static final String PROPERTY_AGENT_AVATAR_SERVICE = "AGENT_AVATAR_SERVICE";                    // 门户头像地址
    private static final String PROPERTY_GROUP_AVATAR_SERVICE = "GROUP_AVATAR_SERVICE";                    // 群头像地址
    private static final String PROPERTY_APP_MENU_URL = "APP_MENU_URL";                                    // 工具地址
    private static final String PROPERTY_MEETING_URL = "MEETING_URL";
    private static final String PROPERTY_IM_GROUP_LEVEL_H5_URL = "IM_GROUP_LEVEL_H5_URL";
    private static final String PROPERTY_IM_GROUP_ROLE_SYSTEM_H5_URL = "IM_GROUP_ROLE_SYSTEM_H5_URL";
    private static final String PROPERTY_IM_CONFIG_URL = "IM_CONFIG_URL";
    private static final String PROPERTY_IM_CONV_FILE_URL = "IM_CONV_FILE_URL";
    private static final String PROPERTY_IM_RECOMMEND_GROUP_URL = "IM_RECOMMEND_GROUP_URL"; // 群推荐列表URL

    private static final String PROPERTY_IM_CHAT_SERVICE = "IM_CHAT_SERVICE";                                        //单聊服务

    /**
     * Built-in defaults that the getters overwrite in place when configuration supplies a
     * non-empty value; a later missing or empty property does not restore them.
     */
    private static String IM_LBS_HOST = "lbsim.example";
    private static int IM_LBS_HOST_PORT = 443;

    private static String FRIEND_URL = "https://im-friend.example/v0.1";
    private static String GROUP_URL = "https://im-group.example/v0.2";
    private static String ENTITY_GROUP_URL = "https://imcore.example/v0.2/api";
    private static String PSP_URL = "https://imoa.example/v1.8";
    private static String AGENT_URL = "https://im-agent.example/v0.2/api";
    private static String MEETING_URL = "https://im-conference.example";
    private static String HISTORY_MSG_URL = "https://im-message-search.example/v2.0/";
    private static String QRCODE_LOGIN_URL = "https://qrcode.example/v2.0";
    private static String AGENT_AVATAR_SERVICE = "product_content_im_agent_avata";
    private static String GROUP_AVATAR_SERVICE = "im_group_file";
    private static String CORE_TOOLS_URL = "https://im-tools.example/v0.1";
    private static String GROUP_ROLE_SYSTEM_H5_BASE_URL = "http://im-h5-pages.debug.example";
    private static String GROUP_LEVEL_H5_BASE_URL = "http://im-group-grade.debug.example";
    private static String IM_CONFIG_URL = "https://im-config.example";
    private static String IM_CONV_FILE_URL = "https://im-conv-file.example/v0.2";
    private static String GROUP_RECOMMEND_URL = ""; // 群推荐列表URL

    private static String IM_CHAT_SERVICE = "im_conversation_file";

    private static String IM_GROUP_FILE_SERVICE = "im_group_file";                    //群文件服务
    private static String IM_GROUP_FILE_URL = "https://im-group-file.example/v0.2";    //群文件URL

    /**
     * Looked up on every call rather than kept, so getters see whatever the config manager holds
     * at the time of the call.
     */
    private static IConfigBean getConfigBean() {

        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.im");

    }

    /**
     * Example: if the property is missing, getProperty returns the null fallback, isEmpty is true
     * and the stored host is returned unchanged; if it is set, that value is stored and returned
     * by this and later calls.
     */
    public static String getImLbsHost() {
        String imLbsHost = getConfigBean().getProperty(PROPERTY_IM_LBS_HOST, null);
        if (!TextUtils.isEmpty(imLbsHost)) {
            IM_LBS_HOST = imLbsHost;
        }
        return IM_LBS_HOST;
    }

    /**
     * Only a positive port overrides the stored one; a missing property gives the fallback 0 and a
     * negative value is ignored too, so 443 is returned until a value such as 8443 is configured,
     * after which 8443 sticks for later calls.
     */
    public static int getImLbsHostPort() {
        int serverPort = getConfigBean().getPropertyInt(PROPERTY_IM_LBS_HOST_PORT, 0);
        if (serverPort > 0) {
            IM_LBS_HOST_PORT = serverPort;
        }
        return IM_LBS_HOST_PORT;
    }

    public static String getFriendUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_FRIEND_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            FRIEND_URL = serviceUrl;
        }
        return FRIEND_URL;
    }

    public static String getGroupUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_GROUP_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            GROUP_URL = serviceUrl;
        }
        return GROUP_URL;
    }

    public static String getEntityGroupUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_ENTITY_GROUP_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            ENTITY_GROUP_URL = serviceUrl;
        }
        return ENTITY_GROUP_URL;
    }

    /**
     * Not read from this class's beans; the core API address comes from CoreUrlConfig instead.
     */
    public static String getIMCoreAPIUrl() {
        return CoreUrlConfig.getCoreApiUrl();
    }

    public static String getPspUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_PSP_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            PSP_URL = serviceUrl;
        }
        return PSP_URL;
    }

    public static String getAgentUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_AGENT_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            AGENT_URL = serviceUrl;
        }
        return AGENT_URL;
    }

    /**
     * Same override-and-keep pattern as the getters above, applied to the history message address.
     */
    public static String getHistoryMsgUrl() {
        String historyMsgUrl = getConfigBean().getProperty(PROPERTY_HISTORY_MSG_URL, null);
        if (!TextUtils.isEmpty(historyMsgUrl)) {
            HISTORY_MSG_URL = historyMsgUrl;
        }
        return HISTORY_MSG_URL;
    }

    public static String getQrcodeLoginUrl() {
        String qrcodeLoginUrl = getConfigBean().getProperty(PROPERTY_QRCODE_LOGIN_URL, null);
        if (!TextUtils.isEmpty(qrcodeLoginUrl)) {
            QRCODE_LOGIN_URL = qrcodeLoginUrl;
        }
        return QRCODE_LOGIN_URL;
    }

    public static String getAgentAvatarService() {
        String serviceName = getConfigBean().getProperty(PROPERTY_AGENT_AVATAR_SERVICE, null);
        if (!TextUtils.isEmpty(serviceName)) {
            AGENT_AVATAR_SERVICE = serviceName;
        }
        return AGENT_AVATAR_SERVICE;
    }

    public static String getGroupAvatarService() {
        String serviceName = getConfigBean().getProperty(PROPERTY_GROUP_AVATAR_SERVICE, null);
        if (!TextUtils.isEmpty(serviceName)) {
            GROUP_AVATAR_SERVICE = serviceName;
        }
        return GROUP_AVATAR_SERVICE;
    }

    /**
     * Reads the APP_MENU_URL key but stores into CORE_TOOLS_URL, the value
     * CoreTools.getCoreToolsUrl returns.
     */
    public static String getCoreToolsUrl() {
        String serviceName = getConfigBean().getProperty(PROPERTY_APP_MENU_URL, null);
        if (!TextUtils.isEmpty(serviceName)) {
            CORE_TOOLS_URL = serviceName;
        }
        return CORE_TOOLS_URL;
    }

    public static String getMeetingUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_MEETING_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            MEETING_URL = serviceUrl;
        }
        return MEETING_URL;
    }

    public static String getImConfigUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_IM_CONFIG_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            IM_CONFIG_URL = serviceUrl;
        }
        return IM_CONFIG_URL;
    }

    public static String getImConvFileUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_IM_CONV_FILE_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            IM_CONV_FILE_URL = serviceUrl;
        }
        return IM_CONV_FILE_URL;
    }

    /**
     * Separate bean used just for the chat file service name.
     */
    private static IConfigBean getImCoreSdkConfigBean() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.im.im-coresdk");
    }

    /**
     * Same pattern as the other getters but read from the core SDK bean, so setting
     * IM_CHAT_SERVICE on the main IM bean has no effect here.
     */
    public static String getImChatService() {
        String imConversationRootPath = getImCoreSdkConfigBean().getProperty(PROPERTY_IM_CHAT_SERVICE, null);
        if (!TextUtils.isEmpty(imConversationRootPath)) {
            IM_CHAT_SERVICE = imConversationRootPath;
        }
        return IM_CHAT_SERVICE;
    }

    /**
     * The group file address and service name come from this group-share bean, under the keys
     * PROPERTY_BASE_URL and PROPERTY_SERVICE_NAME_NORMAL_GROUP rather than IM-prefixed ones.
     */
    private static IConfigBean getGroupShareConfigBean() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.groupshareplug-in");
    }

    public static String getImGroupFileUrl() {
        String groupFilePath = getGroupShareConfigBean().getProperty(PROPERTY_IM_GROUP_FILE_URL, null);
        if (!TextUtils.isEmpty(groupFilePath)) {
            IM_GROUP_FILE_URL = groupFilePath;
        }
        return IM_GROUP_FILE_URL;
    }

    public static String getImGroupFileService() {
        String serviceName = getGroupShareConfigBean().getProperty(PROPERTY_IM_GROUP_FILE_SERVICE, null);
        if (!TextUtils.isEmpty(serviceName)) {
            IM_GROUP_FILE_SERVICE = serviceName;
        }
        return IM_GROUP_FILE_SERVICE;
    }

    /**
     * The two H5 page base addresses follow the same pattern on the main IM bean.
     */
    public static String getGroupRoleSystemH5BaseUrl() {
        String H5GroupRoleBase = getConfigBean().getProperty(PROPERTY_IM_GROUP_ROLE_SYSTEM_H5_URL, null);
        if (!TextUtils.isEmpty(H5GroupRoleBase)) {
            GROUP_ROLE_SYSTEM_H5_BASE_URL = H5GroupRoleBase;
        }
        return GROUP_ROLE_SYSTEM_H5_BASE_URL;
    }

    public static String getGroupLevelH5BaseUrl() {
        String H5GroupLevelBase = getConfigBean().getProperty(PROPERTY_IM_GROUP_LEVEL_H5_URL, null);
        if (!TextUtils.isEmpty(H5GroupLevelBase)) {
            GROUP_LEVEL_H5_BASE_URL = H5GroupLevelBase;
        }
        return GROUP_LEVEL_H5_BASE_URL;
    }

    public static String getGroupRecommendUrl() {
        String serviceUrl = getConfigBean().getProperty(PROPERTY_IM_RECOMMEND_GROUP_URL, null);
        if (!TextUtils.isEmpty(serviceUrl)) {
            GROUP_RECOMMEND_URL = serviceUrl;
        }
        return GROUP_RECOMMEND_URL;
    }

    /**
     * No default and no stored copy: the raw property is returned on each call, and null when the
     * key is absent, since null is the fallback passed in.
     */
    public static String getPspServiceName() {
        final String PROPERTY_IM_OFFICIAL_SERVER_NAME = "IM_OFFICIAL_SERVER_NAME";
        return getConfigBean().getProperty(PROPERTY_IM_OFFICIAL_SERVER_NAME, null);
    }


}
