/*
 * Shared base for the config readers. It holds the context, component and language, and returns
 * the app config from the AppFactory singleton. getDataConfig loads a JSON file from the
 * component's directory; when the file holds an array, it narrows it to the entry whose namespace
 * and name match the component id. readJssdkNames collects the keys of a JSON object read from
 * assets or disk.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonReader;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

abstract public class ConfigReader implements IConfigReader {

    private static final String KEY_PROPERTIES = "properties";

    private static final String KEY_NAME = "component.name";
    private static final String KEY_NAMESPACE = "component.namespace";


    private static final String PREFIX_PLUGIN_COMPONENT_ID = "com.nd.sdp.plugin";

    protected Context mContext;
    protected String mLanguage;

    protected LightComponent mLightComponent;

    public ConfigReader(Context context, LightComponent lightComponent, String language) {
        this.mContext = context;
        this.mLightComponent = lightComponent;
        this.mLanguage = language;
    }

    @Override
    public Map<String, Object> getAppConfig() {
        return AppFactory.instance().getConfigMap();
    }


    /**
     * 读取组件目录下的配置文件，数据源可能是对象格式，也可能是数组格式，这儿需要兼容
     * @param lightComponent 业务组件对象模型
     * @param path 相对路径
     * @return 配置信息，组件位于 asset 或读取失败时为 null
     */
    protected Map<String, Object> getDataConfig(Context context, LightComponent lightComponent, String path) {
        // Components in assets have no directory to read, so null lets callers such as
        // H5DataConfigReader fall back to preset data.
        if (lightComponent.getLocation() == LightComponent.Location.ASSET) {
            return null;
        }
        String relativePath = Path.getPath(context, lightComponent);
        File file = new File(relativePath, path);
        try {
            String jsonString = FileUtils.readFileToString(file, "utf-8");
            Json2Std json2Std = new Json2Std(jsonString);
            // A JSON object is returned as is and a JSON array is searched by component id; text
            // that is neither yields null.
            if (json2Std.isMap()) {
                return json2Std.getResultMap();
            } else if (json2Std.isValidJson()) {
                //数据信息为 json 数组格式，按组件Id查找对应的配置信息
                List<Object> list = json2Std.getResultArray();
               return getDataConfigByComponentId(list,lightComponent.getComponentId());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 在组件配置列表中，按 namespace.name 匹配组件Id，获取出对应的组件属性
     * @param maps 原始的组件配置信息
     * @param componentId 组件Id
     * @return properites 属性
     */
    protected Map<String, Object> getDataConfigByComponentId(List<Object> maps,String componentId) {
        if (maps != null && !TextUtils.isEmpty(componentId)) {
            for (Object object : maps) {
                if (object instanceof Map) {
                    try {
                        Map<String, Object> item = (Map<String, Object>) object;
                        String name = MapHelper.getStringValueByKey(item, KEY_NAME, "");
                        // The id is compared with "namespace.name" built from the item. For
                        // example, namespace "a.b" and name "c" give "a.b.c". Missing keys default
                        // to "", so an item with neither key builds ".".
                        if (componentId.contentEquals(String.format("%s.%s", MapHelper.getStringValueByKey(item, KEY_NAMESPACE, ""), name))) {
                            return MapHelper.getMapByKey(item, KEY_PROPERTIES);
                        }
                    } catch (ClassCastException e) {
                        Logger.e(ConfigReader.class,  String.format("cast component: %s config to map error", componentId));
                    }
                }
            }
            // An empty map rather than null comes back when nothing matches, and likewise below
            // for a null list or empty id, so a caller testing for null does not treat these as
            // missing.
            return new HashMap<>();
        }
        return new HashMap<>();
    }

    protected List<String> readJssdkNames(Context context, LightComponent lightComponent) throws IOException{
        String jssdkFilePath = Path.getJssdkDependenciesFilePath(context, lightComponent);
        // An empty path means there is no jssdk file, and this is reported as null rather than as
        // an empty list.
        if (TextUtils.isEmpty(jssdkFilePath)) {
            return null;
        }

        List<String> jssdkNames = new ArrayList<>();

        InputStream inputStream = null;
        // Asset components open the path through AssetManager and others open it as a plain file;
        // either may throw IOException to the caller.
        if (lightComponent.getLocation() == LightComponent.Location.ASSET) {
            inputStream = context.getAssets().open(jssdkFilePath);
        } else {
            inputStream = new FileInputStream(jssdkFilePath);
        }

        if (inputStream != null) {
            InputStreamReader isr = new InputStreamReader(inputStream);
            JsonReader jr = new JsonReader(isr);
            try {
                // The file must be one JSON object. Each key is kept as a name, and each value is
                // read as a string and dropped, so {"x":"1","y":"2"} gives [x, y].
                jr.beginObject();
                while (jr.hasNext()) {
                    jssdkNames.add(jr.nextName());
                    jr.nextString();
                }
                jr.endObject();
            } finally {
                // Closing the JsonReader also closes the wrapped reader and stream, even when
                // parsing fails.
                jr.close();
            }
        }

        return jssdkNames;
    }
}
