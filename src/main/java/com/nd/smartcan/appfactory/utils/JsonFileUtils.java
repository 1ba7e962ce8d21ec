/*
 * Static helpers that load JSON text from app assets, a local file or an HTTP address. They turn
 * the app-factory config files (widgets, build, datasources, components, per-id online config)
 * into maps keyed by component or plugin id. Asset reads go through getJosnFromFile, which returns
 * "" on failure. Paths outside assets go through getJsonStringFromHttpOrLocal, which returns null
 * on failure. Each properties string is converted to a map by parseProMap through Json2Std. Most
 * public methods report bad arguments, empty content or JSON errors by logging and returning null
 * rather than throwing. The class holds no state.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBean;
import com.nd.smartcan.appfactory.Config.dao.ComponentJsonBean;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.LogHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json文件解析工具类
 */
public final class JsonFileUtils {
    private static final String TAG = "JsonFileUtils";

    /**
     * Private so the utility class cannot be instantiated.
     */
    private JsonFileUtils() {

    }

    /**
     * 获取assets下的JSON文件
     * @param context
     * @param fileId
     * @return
     * @throws IOException
     */
    public static InputStream getAssetsJsonFile(Context context, String fileId) throws IOException {
        // Returns null for a null context or an empty name; getInputStreamString turns a null
        // stream into "".
        if (context != null && !TextUtils.isEmpty(fileId)) {
            AssetManager assetManager = context.getAssets();
            return assetManager.open(fileId);
        }
        return null;
    }

    /**
     * 获取流中的字符串.
     * @param inputStream
     * @return
     */
    public static String getInputStreamString(InputStream inputStream) {
        if (inputStream != null) {

            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies the stream in 1024-byte chunks until read returns -1 at end of stream.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                byte[] data = outputStream.toByteArray();
                outputStream.close();
                // Decoding happens once over the whole byte array, so UTF-8 characters that span
                // two buffer reads are not split.
                return new String(data, "utf-8");
            } catch (IOException e) {
                // After logging, control falls through to the final return of "".
                LogHandler.w(TAG, "读取 getInputStreamString  失败，请检查文件是否存在" + e.getMessage());
            } finally {
                // The finally block closes the caller's stream on every path, so callers must not
                // reuse it after this call.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Logger.w(TAG, e.getMessage() + "");
                     }
                }
            }
        }
        return "";
    }

    /**
     * 从文件中获取json字符串
     * @param context
     * @param fileName
     * @return
     */
    public static String getJosnFromFile(Context context, String fileName) {
        // AssetManager.open throws IOException for a missing asset. That is caught here and turned
        // into "".
        try {
            //获取assets中的文件流
            InputStream is = getAssetsJsonFile(context, fileName);
            return getInputStreamString(is);
        } catch (IOException e) {
            LogHandler.w(TAG, "读取 fileName=" + fileName + " 失败，请检查文件是否存在" + e.getMessage());
        }
        return "";
    }

    /**
     * 解析组件配置文件中的staticProperties,键为配置文件中组件的id。
     * @param context
     * @param localWidgetJsonPath 组件配置文件路径
     * @param isInAssets  为true 说明 localWidgetJsonPath 为 assets相对路径.否则为http地址或本地路径
     * @return id - staticProperties
     */
    public static Map<String, Map<String, Object>> parseWidget(Context context, String localWidgetJsonPath, boolean isInAssets) {
        // Returns null, not an empty map, for a null context or blank path.
        if (context == null || localWidgetJsonPath == null || localWidgetJsonPath.trim().length() == 0) {
            Logger.w(TAG, "parseWidget 发现参数是空");
            return null;
        }

        String widgetProperties = "";

        if (isInAssets) {
            widgetProperties = JsonFileUtils.getJosnFromFile(context, localWidgetJsonPath);
        } else {
            widgetProperties = JsonFileUtils.getJsonStringFromHttpOrLocal(localWidgetJsonPath);
        }

        // Both null (from the http/local reader) and blank text (from the asset reader) count as
        // empty here.
        if (widgetProperties == null || widgetProperties.trim().length() == 0) {
            Logger.w(TAG, "parseWidget 解析 " + localWidgetJsonPath  + " 文件发现内容是空");
            return null;
        }

        JSONObject jsonObject;
        try {
            // The widget file is a JSON object whose keys are widget ids and whose values are
            // objects.
            jsonObject = new JSONObject(widgetProperties);
            Iterator<String> iterator = jsonObject.keys();
            Map<String, Map<String, Object>> widgetPropertiesMap = new HashMap<String, Map<String, Object>>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getJSONObject throws when a value is not an object. That aborts the whole parse
                // and the method returns null.
                JSONObject objItem = jsonObject.getJSONObject(key);
                // When "properties" holds an object, optString returns its JSON text, which is
                // what parseProMap expects.
                String propertiesString = objItem.optString("properties");
                if (key != null && propertiesString != null) {
                    Map<String, Object> widgetMap = parseProMap(propertiesString,"widgets.json 解析 id " + key);
                    if (widgetMap != null) {
                        // The file's "__parent" and "__top" are copied in as "_parent" and "_top"
                        // only when the properties do not already set them. For example,
                        // {"__parent":"a","properties":{"_parent":"b"}} keeps "b".
                        if (objItem.has("__parent") && ! widgetMap.containsKey("_parent")) {
                            widgetMap.put("_parent",objItem.optString("__parent"));
                        }
                        if (objItem.has("__top") && ! widgetMap.containsKey("_top")) {
                            widgetMap.put("_top",objItem.optString("__top"));
                        }
                        // Widgets whose properties are empty or fail to parse are left out of the
                        // map.
                        widgetPropertiesMap.put(key, widgetMap);
                    }
                }
            }
            return widgetPropertiesMap;
        } catch (JSONException ex) {
            LogHandler.w(TAG, "解析文件" + localWidgetJsonPath + " 出现异常，请检查" + ex.getMessage());
        }
        return null;
    }


    /**
     * 从build文件中get到组件的staticProperties配置
     *
     * @param context
     * @param localBuildJsonPath
     * @param isInAssets 是否读取assets文件
     * @return Map &lt;id , staticProperties &gt;
     */
    @Deprecated
    public static Map<String, Map<String, Object>> parseBuildProperty(Context context, String localBuildJsonPath, boolean isInAssets) {

        if (context == null || localBuildJsonPath == null || localBuildJsonPath.trim().length() == 0) {
            Logger.w(TAG, "parseBuildProperty 发现参数是空");
            return null;
        }
        String buildJsonPropertes = "";

        if (isInAssets) {
            buildJsonPropertes = JsonFileUtils.getJosnFromFile(context, localBuildJsonPath);
        } else {
            buildJsonPropertes = JsonFileUtils.getJsonStringFromHttpOrLocal(localBuildJsonPath);
        }

        if (buildJsonPropertes == null || buildJsonPropertes.trim().length() == 0) {
            Logger.w(TAG, "parseBuildProperty 解析 " + localBuildJsonPath  + " 文件发现内容是空");
            return null;
        }

        try {
            // The build file is an array. Entries without a "component" object are skipped.
            JSONArray jsonArray = new JSONArray(buildJsonPropertes);
            int len = jsonArray.length();
            Map<String, Map<String, Object>> buildPropertiesMap = new HashMap<String, Map<String, Object>>();
            for (int i = 0; i < len; i++) {
                JSONObject json2 = jsonArray.getJSONObject(i);

                JSONObject jcomponent = json2.optJSONObject("component");
                String properties = json2.optString("properties");
                if (jcomponent != null && properties != null) {
                    String namespace = jcomponent.optString("namespace");
                    String name = jcomponent.optString("name");
                    String componentId = ProtocolUtils.getComId(namespace, name);
                    Map<String, Object> pProps = parseProMap(properties, "build.json 解析 id " + componentId);
                    if (pProps != null) {
                        // Duplicate component ids overwrite each other, so the last entry wins.
                        buildPropertiesMap.put(componentId, pProps);
                    }
                }
            }
            return buildPropertiesMap;
        } catch (JSONException ex) {
            LogHandler.w(TAG, "解析文件" + localBuildJsonPath + " 出现异常，请检查" + ex.getMessage());
        }
        return null;
    }

    public static String getJsonStringFromHttpOrLocal(String zipPathOrNetAddress) {
        // The "http" prefix test also matches https addresses. Any other string is treated as a
        // local file path.
        if (zipPathOrNetAddress.startsWith("http")) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("_maf_no_authorization", true);
                ClientResource clientResource = new ClientResource(zipPathOrNetAddress);
                clientResource.setOptions( map );
                // Any exception from the request is caught below and logged, and null is returned.
                return clientResource.get();
            } catch (Exception e) {
                Logger.w(TAG, "传入的http地址无法解析json数据:" + zipPathOrNetAddress);
                return null;
            }
        } else {
            File file = new File(zipPathOrNetAddress);
            if (!file.exists()) {
                Logger.w(TAG, "传入的地址对应的文件不存在:" + zipPathOrNetAddress);
                return null;
            }
            String result = "";
            try {
                // Lines are joined with no separator, so line breaks are dropped. Valid JSON
                // cannot hold raw line breaks inside strings, so it still parses.
                List<String> lines = FileUtils.readLines(file);
                for(int i = 0; i< lines.size(); ++i){
                    result += lines.get(i);
                }
            } catch (IOException e) {
                Logger.w(TAG, "读取文件出错:" + zipPathOrNetAddress);
                return null;
            }
            return result;
        }
    }

    /**
     * 解析properties字符串为map
     * @param properties properties json字符串
     * @param message
     * @return
     */
    public static Map<String, Object> parseProMap(String properties, String message) {
        Map<String, Object> pProps = null;
        try {
            // Null or empty text returns null without invoking Json2Std.
            if(TextUtils.isEmpty(properties)){
                Logger.w(TAG, message + "解析发现是空");
                return null;
            }
            Json2Std json2Std = new Json2Std(properties);
            pProps = json2Std.getResultMap();//properties json字符串 转换为map对象
        } catch (Exception e) {
            Logger.w(TAG, message + "解析发现是空" + e.getMessage());
        }
        return pProps;
    }

    /**
     * 从预置的组件数据组装为 Map &lt;comId , AnnounceJsonBean &gt; 组件信息映射
     * @param context
     * @param relativePlatformBuildName platform文件路径
     * @param relativeInnerBuildName 内置文件路径
     * @return
     */
    public static Map<String, AnnounceJsonBean> parserNewComponent(Context context, String relativePlatformBuildName,
                                                                   String relativeInnerBuildName) {
        if (context == null || relativePlatformBuildName == null || relativePlatformBuildName.trim().length() == 0
            || relativeInnerBuildName == null || relativeInnerBuildName.trim().length() == 0) {

            Logger.w(TAG, "parserNewComponent 发现参数是空");
            return null;
        }

        // The component map comes from AppFactory's JSON factory. relativePlatformBuildName takes
        // part only in the argument check and the warning below.
        Map<String, ComponentJsonBean> componentJsonBeanMap = Json2JavaUtil.presetComponentToBeanMap(AppFactory.instance().getJsonFactory());
        if (componentJsonBeanMap != null && componentJsonBeanMap.size() != 0) {

            Map<String, AnnounceJsonBean> jsonBeanHashMap = new HashMap<String, AnnounceJsonBean>();
            for (Map.Entry<String, ComponentJsonBean> jsonBeanEntry : componentJsonBeanMap.entrySet()) {
                // Components whose conversion returns null are left out.
                AnnounceJsonBean jsonBean = jsonBeanEntry.getValue().toAnnounceJsonBean(relativeInnerBuildName);
                if (jsonBean != null){
                    jsonBeanHashMap.put(jsonBeanEntry.getKey(), jsonBean);
                }
            }
            // An empty result is reported as null, not as an empty map.
            if (jsonBeanHashMap.size() > 0) {
                return jsonBeanHashMap;
            }

            return null;
        } else {
            Logger.w(TAG, "parserNewComponent 解析 " + relativePlatformBuildName  + " 文件发现内容是空");
            // When there are no preset components, the result falls back to the preset announce
            // data for relativeInnerBuildName.
            return Json2JavaUtil.presetAnnounceToBeanMap(AppFactory.instance().getJsonFactory(), relativeInnerBuildName);
        }
    }

    /**
     * 解析老的 components.json 文件
     * Map &lt;comId , ComponentJsonBean &gt; 组件信息映射。
     * @param context
     * @param relativeComponentName 文件相对路径
     * @return Map(组件映射表)
     */
    @Deprecated
    public static Map<String, ComponentJsonBean> parserComponents(Context context, String relativeComponentName) {
        if (context == null || relativeComponentName == null || relativeComponentName.trim().length() == 0) {
            Logger.w(TAG, "parserComponents 发现参数是空");
            return null;
        }
        // Unlike parseWidget, this method reads only from assets.
        String componentsJson = JsonFileUtils.getJosnFromFile(context, relativeComponentName);

        if (componentsJson == null || componentsJson.trim().length() == 0) {
            Logger.w(TAG, "parserComponents 解析 " + relativeComponentName  + " 文件发现内容是空");
            return null;
        }

        try {
            JSONArray array = new JSONArray(componentsJson);
            // An empty array returns null rather than an empty map.
            if (array.length() == 0) {
                return null;
            }

            int len = array.length();
            Map<String, ComponentJsonBean> componentsMap = new HashMap<String, ComponentJsonBean>();
            for (int i = 0; i < len; i++) {

                JSONObject json2 = array.getJSONObject(i);
                JSONObject componentItem = json2.optJSONObject("component");
                JSONArray typeArray = json2.optJSONArray("type");

                // Structural errors throw IllegalArgumentException, which the handler below logs
                // and turns into a null result.
                if (componentItem == null || typeArray == null || typeArray.length() <= 0) {
                    //参数不合法
                    throw new IllegalArgumentException("components.json 数据结构异常 :字段与规范不一致");

                }
                String namespace = componentItem.optString("namespace");
                // Blank namespace or name aborts the whole file, not just this entry.
                if (TextUtils.isEmpty(namespace)) {
                    throw new IllegalArgumentException("components.json 数据结构异常 : namespace字段为空");
                }

                String name = componentItem.optString("name");
                if (TextUtils.isEmpty(name)) {
                    throw new IllegalArgumentException("components.json 数据结构异常 : name字段为空");
                }
                // array 转换为 枚举列表 list
                int typeLen = typeArray.length();
                List<String> typeList = new ArrayList<String>();
                for (int k = 0; k < typeLen; k++) {
                    // getString converts number and boolean entries to their text form.
                    typeList.add(typeArray.getString(k));
                }

                // Every key other than component and type must be listed in "type". For example,
                // type ["a"] with an extra key "b" throws, and the whole file yields null.
                Iterator<String> iterator = json2.keys();
                Map<String, Map>  mValue = new HashMap<String, Map>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // 与枚举列表对应
                    if (key.equalsIgnoreCase("component") || key.equalsIgnoreCase("type")) {
                        continue;
                    }
                    if (typeList.contains(key)) {
                        // A listed key whose value is not an object makes getJSONObject throw
                        // JSONException. The outer catch handles it and the method returns null.
                        Map<String, String> mInnerValue = getJSONObjectAllData(json2.getJSONObject(key));
                        mValue.put(key, mInnerValue);
                    } else {
                        throw new IllegalArgumentException("components.json 数据结构异常 : type与扩展数据不一致");
                    }
                }
                ComponentJsonBean componentItemBean = new ComponentJsonBean(namespace, name, typeList, mValue);
                // Keyed by the comid, so a repeated namespace and name pair keeps the last
                // definition.
                componentsMap.put(ProtocolUtils.getComId(namespace, name), componentItemBean);
            }
            return componentsMap;
        } catch (JSONException ex) {
            // After logging, control falls through to the final return of null.
            LogHandler.w(TAG, "解析文件 parserComponents " + relativeComponentName + " 出现异常，请检查 " + ex.getMessage());
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            LogHandler.e(TAG, "解析文件 parserComponents " + relativeComponentName + " 出现异常，请检查 " + ex.getMessage());
            ex.printStackTrace();
            // Malformed components.json is logged and null is returned to the caller.
            return null;
        }

        return null;
    }

    /**
     * 处理Components.json扩展字段的数据
     * 读取components.json type&扩展字段类型 JSONObject 的key对应 value列表。
     * @param jsonObject
     * @return 返回解析数据map
     * @throws JSONException
     */
    private static Map<String, String> getJSONObjectAllData(JSONObject jsonObject) throws JSONException{
        // A null object yields null rather than an empty map.
        if (jsonObject == null) return null;
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // getString returns non-string values as text; nested objects and arrays become their
            // JSON text.
            map.put(key, jsonObject.getString(key));
        }
        return map;
    }

    /**
     * 从配置文件中，获取组件及容器的configId对应的properties属性数据
     * @param context
     * @param onlineWidgetConfigName 配置文件名
     * @param widgetConfigId configId
     * @return 返回properties字符串
     */
    public static String getWidgetConfigById(Context context, String onlineWidgetConfigName, String widgetConfigId) {
        if (context == null || onlineWidgetConfigName == null || onlineWidgetConfigName.trim().length() == 0
                || widgetConfigId == null || widgetConfigId.trim().length() == 0) {
            Logger.w(TAG, "getWidgetConfigById 发现参数是空");
            return null;
        }
        // The config file is read from assets at the prefix path joined directly to the file name,
        // with no separator added.
        String configPath = ProtocolUtils.getConfigPrePath(context, ProtocolUtils.getLocalConfig());
        String onlineConfigJson = JsonFileUtils.getJosnFromFile(context, configPath + onlineWidgetConfigName);
        if (onlineConfigJson == null || onlineConfigJson.trim().length() == 0) {
            Logger.w(TAG, "getWidgetConfigById 解析 " + onlineWidgetConfigName  + " 文件发现内容是空");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(onlineConfigJson);

            // A missing id, or "properties" that is missing or not an object, yields null.
            JSONObject objItem = jsonObject.optJSONObject(widgetConfigId);
            if (objItem == null) return null;
            JSONObject propertiesJsonObj = objItem.optJSONObject("properties");
            if (propertiesJsonObj == null) return null;
            LogHandler.i(TAG, "解析文件 getWidgetConfigById " + onlineWidgetConfigName + "---内容：" + propertiesJsonObj.toString());
            // Returns the properties object serialized back to a JSON string.
            return propertiesJsonObj.toString();
        } catch (JSONException ex) {
            LogHandler.w(TAG, "解析文件 getWidgetConfigById " + onlineWidgetConfigName + "---" + widgetConfigId + " 出现异常，请检查" + ex.getMessage());
        }

        return null;
    }

    /**
     * 截取字符串中 ${} 的值
     * @param objectValue
     * @return ${}的值
     */
    public static String extractString(String objectValue) {
        if (objectValue != null && objectValue.trim().length() != 0) {
            // The lookbehind and lookahead keep "${" and "}" out of the match. The greedy .* runs
            // from the first "${" to the last "}", so "a${x}b${y}" gives "x}b${y". The dot does
            // not match line breaks.
            Pattern pattern = Pattern.compile("(?<=\\$\\{)(.*)(?=\\})");
            Matcher matcher = pattern.matcher(objectValue);
            if (matcher.find()) {
                return matcher.group(0);
            }
        }
        // When there is no match, the input comes back unchanged; null and blank input are
        // returned as they are.
        return objectValue;
    }

    /**
     * 获取assets中datasources.json文件数据
     * @param context
     * @param localDataSourcePath assets中数据源文件路径
     * @return
     *      Map &lt;plugin_id, staticProperties&gt;
     */
    @Deprecated
    public static Map<String, Map<String, Object>> parseDataSource(Context context, String localDataSourcePath) {

        if (context == null || localDataSourcePath == null || localDataSourcePath.trim().length() == 0) {
            Logger.w(TAG, "parseDataSource 发现参数是空");
            return null;
        }
        String dataSourceJson = JsonFileUtils.getJosnFromFile(context, localDataSourcePath);
        if (dataSourceJson == null || dataSourceJson.trim().length() == 0) {
            Logger.w(TAG, "parseDataSource 解析 " + localDataSourcePath  + " 文件发现内容是空");
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(dataSourceJson);
            int len = jsonArray.length();
            Map<String, Map<String, Object>> widgetPropertiesMap = new HashMap<String, Map<String, Object>>();
            for (int i = 0; i < len; i++) {
                JSONObject json2 = jsonArray.getJSONObject(i);
                // optString never returns null, so the null checks below never filter anything.
                // Only parseProMap returning null drops an entry.
                String id = json2.optString("plugin_id");
                String properties = json2.optString("properties");
                if (id != null && properties != null) {
                    Map<String, Object> pProps = parseProMap(properties, "datasources.json 解析 id " + id);
                    if (pProps != null) {
                        // Repeated plugin ids overwrite each other, so the last entry wins.
                        widgetPropertiesMap.put(id, pProps);
                    }
                }
            }
            return widgetPropertiesMap;
        } catch (JSONException ex) {
            // Entries read before the failing element are discarded, because the whole method
            // returns null.
            LogHandler.w(TAG, "解析文件" + localDataSourcePath + " 出现异常，请检查" + ex.getMessage());
        }

        return null;
    }
}
