/*
 * Holds the component's request host and language in static fields shared by the whole process,
 * filled by one of the two init methods and read when the HTTP client is built.
 * init(ComponentBase) first looks for a host in the component's service configuration, and falls
 * back to a host chosen by environment type. Both paths record the current language. Every method
 * locks on the class, so an init call and a getter never interleave.
 */
package nd.sdp.elearning.autoform.base;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import nd.sdp.elearning.autoform.uitl.CmptUtils;

/**
 * App全局配置
 */

public final class AppConfig {
    /**
     * 组件名称
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.custom-form";
    /**
     * 开发者自定义host key
     */
    private static final String APP_HOST_KEY = "custom_form_host";

    /**
     * Null until an init call sets it. The environment switch leaves it unchanged for a null
     * environment or for environment types it does not list.
     */
    private static volatile String appHost;
    private static volatile boolean appDebug;
    private static volatile String appLang;

    /**
     * 初始化配置
     *
     * @param componentBase 组件
     */
    public static synchronized void init(ComponentBase componentBase) {
        // A null component leaves both host and language untouched.
        if (componentBase != null) {
            String cmptId = componentBase.getId();
            if (!TextUtils.isEmpty(cmptId)) {
                // 优先从配置获取host
                IConfigManager configManager = AppFactory.instance().getConfigManager();
                // When the config manager or service bean is missing, appHost keeps any value an
                // earlier init stored, and that value then decides whether the environment
                // fallback runs.
                if (configManager != null) {
                    IConfigBean configBean = configManager.getServiceBean(cmptId);
                    if (configBean != null) {
                        appHost = configBean.getProperty(APP_HOST_KEY, null);
                    }
                }
            }

            // A configured host wins; otherwise the environment init picks a host and sets the
            // language, so each branch sets appLang exactly once.
            if (TextUtils.isEmpty(appHost)) {
                init(componentBase.getEnvironment(), componentBase.getContext());
            } else {
                // 当前语言
                appLang = CmptUtils.getCurrentLanguage(componentBase.getContext());
            }
        }
    }

    /**
     * 指定环境初始化配置
     *
     * @param env 环境
     * @param context 上下文
     */
    public static synchronized void init(ProtocolConstant.ENV_TYPE env, Context context) {
        // 当前语言
        appLang = CmptUtils.getCurrentLanguage(context);

        if (env != null) {
            switch (env) {
                case DEV:
                    appHost = "http://api.dev.example/v1/";
                    break;
                case TEST:
                    appHost = "http://api.test.example/v1/";
                    break;
                case PRE_FORMAL:
                    appHost = "https://api.beta.example/v1/";
                    break;
                default:
                    break;
            }
        }
    }

    public static synchronized String getAppLang() {
        return appLang;
    }

    /**
     * 获取应用Host地址
     */
    public static synchronized String getAppHost() {
        return CmptUtils.fixRequestHost(appHost);
    }

    /**
     * 是否为调试模式
     */
    public static synchronized boolean isAppDebug() {
        return appDebug;
    }
}
