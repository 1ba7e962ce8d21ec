package setting.search.kv.provider;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 供 AI 助手按名称打开设置页: 查询 {"searchName": "..."}, 标题相同(忽略大小写与首尾空格)时返回
 * {"cmpAddress": "cmp://..."}, 否则返回 null
 */
public class SettingExtraKvDataProvider extends KvDataProviderBase {

    public static final String PROVIDER_NAME = "com.nd.social.appsetting.function";

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return Collections.singletonList("com.nd.sdp.component.ai-assistant");
    }

    @Override
    public String getString(String key) {
        try {
            String name = new JSONObject(key).optString("searchName").trim().toLowerCase(Locale.getDefault());
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            for (Map.Entry<String, String> entry : SearchableSettings.all(
                    AppFactory.instance().getApplicationContext()).entrySet()) {
                if (entry.getKey().trim().toLowerCase(Locale.getDefault()).equals(name)) {
                    return new JSONObject().put("cmpAddress", entry.getValue()).toString();
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public void upDate(Map<String, String> data) {
    }
}
