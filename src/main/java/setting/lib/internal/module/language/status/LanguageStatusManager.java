package setting.lib.internal.module.language.status;

import android.content.Context;
import android.text.TextUtils;

import com.elnerel.nd.social.settingui.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

/**
 * 设置页中语言项的状态文字: 当前语言的名称
 */
public final class LanguageStatusManager {

    private static final LanguageStatusManager sInstance = new LanguageStatusManager();

    private LanguageStatusManager() {
    }

    public static LanguageStatusManager getInstance() {
        return sInstance;
    }

    /**
     * @param languageType 当前语言类型, 为空或 "default" 时为跟随系统
     * @return 支持的语言中该类型的名称; 不在其中时返回类型本身
     */
    public String getLanguageStatus(String languageType) {
        Context context = AppFactory.instance().getApplicationContext();
        if (TextUtils.isEmpty(languageType) || "default".equals(languageType)) {
            return context.getString(R.string.setting_language_auto);
        }
        JSONObject supports = AppFactory.instance().getAppSupportedLanguages();
        if (supports != null && !TextUtils.isEmpty(supports.optString(languageType))) {
            return supports.optString(languageType);
        }
        return languageType;
    }
}
