/*
 * Static helpers that read app-level settings: the H5 host from this component's service config,
 * the current user's UC key, the app id from the packaged app.json, and the language from the
 * device locale. Only the app id persists across calls; the other values are looked up again each
 * time.
 */
package nd.sdp.elearning.lecture.api.service;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.Locale;
import java.util.Map;

import nd.sdp.elearning.lecture.LectureComponent;

/**
 * 服务入口配置信息
 */
public class AppConfig {

    private static final String LECTUREH5_SERVICE_HOST_KEY = "lectureH5_url";

    /**
     * Both are written only inside synchronized getters, and volatile makes each new value visible
     * to other threads.
     */
    private static volatile String appId;
    private static volatile String appLang;

    public static String getH5Host(){
        // Stays empty when there is no config manager or no service bean for this component; when
        // a bean exists, the property falls back to a built-in default host.
        String h5_url = "";
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null){
            IConfigBean serviceBean = configManager.getServiceBean(LectureComponent.getInstance().getId());
            if (serviceBean != null) {
                h5_url = serviceBean.getProperty(LECTUREH5_SERVICE_HOST_KEY, "https://lecturer-webapp.example");
            }
        }
        return h5_url;
    }

    public static String getUcKey() {
        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        if (currentUser != null) {
            if (currentUser.generateUCKey() != null) {
                return ProtocolUtils.UriEncode(currentUser.generateUCKey());
            }
        }
        // Returns an empty string when nobody is logged in or the user yields no key; otherwise
        // the key is URI-encoded.
        return "";
    }

    /**
     * 获取APPID
     */
    public static synchronized String getAppId() {
        // Looks up app.json again on each call until a non-empty id is stored, so a missing
        // factory or file leaves the id null and the next call tries again.
        if(TextUtils.isEmpty(appId)) {
            IJsonFactory factory = AppFactory.instance().getJsonFactory();
            if (factory != null) {
                Map<String, Object> json = factory.getMapByPath("/app/app.json");
                if (json != null) {
                    appId = String.valueOf(json.get("appid"));
                }
            }
        }
        return appId;
    }

    public static synchronized String getAppLang() {
        appLang = AppConfig.getCurrentLanguage(AppContextUtils.getContext());
        return appLang;
    }

    public static String getCurrentLanguage(Context context) {
        String str = "";
        if (context != null) {
            str = context.getResources().getConfiguration().locale.getLanguage();
        }
        // Falls back to the Chinese language code when no context is available or the locale
        // reports an empty language.
        if (TextUtils.isEmpty(str)) {
            str = Locale.CHINA.getLanguage();
        }
        return str;
    }



}
