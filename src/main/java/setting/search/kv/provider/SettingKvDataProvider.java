package setting.search.kv.provider;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 设置页搜索: 以关键字查询, 返回标题包含关键字的设置页
 * [{"title": "...", "cmpAddress": "cmp://..."}]
 */
public class SettingKvDataProvider extends KvDataProviderBase {

    public static final String PROVIDER_NAME = "com.nd.social.appsetting.search";

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getString(String keyword) {
        JSONArray array = new JSONArray();
        try {
            for (Map.Entry<String, String> entry : SearchableSettings.search(
                    AppFactory.instance().getApplicationContext(), keyword)) {
                JSONObject item = new JSONObject();
                item.put("title", entry.getKey());
                item.put("cmpAddress", entry.getValue());
                array.put(item);
            }
        } catch (JSONException e) {
            return null;
        }
        return array.toString();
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
