/*
 * Holds the feedback service host, the content server name and the request language as static
 * state shared by the component. init(component) takes the host and server name from the
 * component's service config. For each value left empty, it falls back to one chosen by
 * environment type and refreshes the language from CmptUtils along the way. Reads and writes are
 * synchronized on the class, and getAppHost passes the stored host through
 * CmptUtils.fixRequestHost before returning it.
 */
package nd.sdp.elearning.feedback.base;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import nd.sdp.elearning.feedback.util.CmptUtils;

public final class AppConfig {
    private static final String APP_HOST_KEY = "feedback_url";
    private static final String FEEDBACK_CS_SERVER_NAME = "feedback_cs_server_name";

    private static volatile String appHost;
    private static volatile String serverName;

    private static volatile String appId;
    private static volatile boolean appDebug;

    private static volatile String appLang;

    /**
     * A null component changes nothing. If the config manager or bean is missing, appHost and
     * serverName keep whatever earlier calls stored.
     */
    public static synchronized void init(ComponentBase component) {
        if (component != null) {
            String propertyAppHost;
            String componentId = component.getId();
            if (!TextUtils.isEmpty(componentId)) {
                IConfigManager manager = AppFactory.instance().getConfigManager();
                if (manager != null) {
                    IConfigBean configBean = manager.getServiceBean(componentId);
                    if (configBean != null) {
                        propertyAppHost = configBean.getProperty(APP_HOST_KEY, null);
                        appHost = propertyAppHost;
                        String propertyServerName = configBean.getProperty(FEEDBACK_CS_SERVER_NAME, null);
                        serverName = propertyServerName;
                    }
                }
            }

            // 未配置地址时按环境取默认值
            if (TextUtils.isEmpty(appHost)) {
                AppConfig.init(component.getEnvironment(), component.getContext());
            } else {
                appLang = CmptUtils.getCurrentLanguage(component.getContext());
            }

            if (TextUtils.isEmpty(serverName)) {
                AppConfig.initServerName(component.getEnvironment(), component.getContext());
            }

        }
    }

    /**
     * Only DEV, TEST and PRE_FORMAL map to a host. Any other environment, or a null one, leaves
     * appHost unchanged, so without configuration it can stay null.
     */
    public static synchronized void init(ProtocolConstant.ENV_TYPE env_type, Context context) {
        appLang = CmptUtils.getCurrentLanguage(context);

        if (env_type != null) {
            switch (env_type) {
                case DEV:
                    appHost = "http://assist.dev.web.nd/v1/";
                    break;
                case TEST:
                    appHost = "http://assist.debug.web.nd/v1/";
                    break;
                case PRE_FORMAL:
                    appHost = "http://assist.beta.101.com/v1/";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses the same environment-to-host mapping as init(env, context) but leaves appLang
     * untouched.
     */
    public static synchronized void initWithEnvType(ProtocolConstant.ENV_TYPE env_type) {
        if (env_type != null) {
            switch (env_type) {
                case DEV:
                    appHost = "http://assist.dev.web.nd/v1/";
                    break;
                case TEST:
                    appHost = "http://assist.debug.web.nd/v1/";
                    break;
                case PRE_FORMAL:
                    appHost = "http://assist.beta.101.com/v1/";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Also sets appLang, so the language is read again even when the host came from configuration.
     * Other environments leave serverName unchanged.
     */
    public static synchronized void initServerName(ProtocolConstant.ENV_TYPE env_type, Context context) {
        appLang = CmptUtils.getCurrentLanguage(context);

        if (env_type != null) {
            switch (env_type) {
                case DEV:
                    serverName = "dev_content_feedback";
                    break;
                case TEST:
                    serverName = "qa_content_feedback";
                    break;
                case PRE_FORMAL:
                    serverName = "preproduction_content_feedback";
                    break;
                default:
                    break;
            }
        }
    }


    public static synchronized String getAppLang() {
        return appLang;
    }

    public static synchronized String getAppHost() {
        return CmptUtils.fixRequestHost(appHost);
    }

    public static synchronized boolean isAppDebug() {
        return appDebug;
    }

    public static synchronized String getServerName() {
        return serverName;
    }
}
