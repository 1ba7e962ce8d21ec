package setting.search.kv.provider;

import android.content.Context;

import com.elnerel.nd.social.settingui.R;
import com.nd.setting.guide.ComponentPageFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 可搜索的设置页: 标题(当前语言)与页面地址
 */
final class SearchableSettings {

    private SearchableSettings() {
    }

    /**
     * 标题 -> 页面地址, 按设置页中的顺序
     */
    static Map<String, String> all(Context context) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(context.getString(R.string.setting_title), ComponentPageFactory.CMP_URL_APP_SETTING);
        map.put(context.getString(R.string.setting_select_language), ComponentPageFactory.CMP_URL_CHANGE_LANGUAGE_2);
        map.put(context.getString(R.string.setting_version_history), ComponentPageFactory.CMP_URL_VERSION_HISTORY);
        map.put(context.getString(R.string.setting_about), ComponentPageFactory.CMP_URL_ABOUT_US);
        map.put(context.getString(R.string.setting_invite_friends), ComponentPageFactory.CMP_URL_INVITING_FRIENDS);
        map.put(context.getString(R.string.setting_shortcut), ComponentPageFactory.CMP_URL_SHORTCUTS);
        map.put(context.getString(R.string.setting_upload_log), ComponentPageFactory.CMP_URL_SETTING_UPLOAD_LOG);
        map.put(context.getString(R.string.setting_title_autoplay),
                ComponentPageFactory.SETTING_COMPONENT_CMP_URL_PREFIX + ComponentPageFactory.PAGE_AUTOPLAY_CONFIG);
        return map;
    }

    /**
     * 标题包含关键字(忽略大小写)的页面; 关键字为空时为全部
     */
    static List<Map.Entry<String, String>> search(Context context, String keyword) {
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.getDefault());
        List<Map.Entry<String, String>> result = new ArrayList<>();
        for (Map.Entry<String, String> entry : all(context).entrySet()) {
            if (entry.getKey().toLowerCase(Locale.getDefault()).contains(word)) {
                result.add(entry);
            }
        }
        return result;
    }
}
