/*
 * Builds a lookup of configuration sections keyed by file path, filled once in the constructor.
 * Each section is taken from a JSON object whose top-level keys are those paths. If a section is
 * missing or empty there, it comes from an earlier factory instead. setMap fills the object-valued
 * sections, and setList fills the array-valued ones the same way. Both include per-language page
 * and component files, found through the language_enable list in /app/app.json. Nested JSONObject
 * and JSONArray values are converted recursively to Map and ArrayList. Lookups normalise the
 * requested path before matching it against the stored keys.
 */
package com.nd.smartcan.appfactory.businessInterface.config;

import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonFactory implements IJsonFactory {

    private static final String TAG = "JsonFactory";
    // 由于要考虑多语言的问题，所有第一个String是路径
    private Map<String, Map<String, Object>> mMaps = new HashMap<String, Map<String, Object>>();

    /**
     * Array-valued sections by path; a key may map to null when neither the new JSON nor the
     * fallback factory supplies that section.
     */
    private Map<String, List<Object>> mLists = new HashMap<String, List<Object>>();

    /**
     * 构造方法
     * 
     * @param jsonObject
     *            配置内容
     * @param iJsonFactory
     *            配置工厂接口
     */
    public JsonFactory(JSONObject jsonObject, IJsonFactory iJsonFactory) {
        // setMap must run before setList, because setList reads the language list from the
        // /app/app.json entry that setMap stores.
        setMap(jsonObject, iJsonFactory);
        setList(jsonObject, iJsonFactory);
    }

    /**
     * 处理路径
     * 
     * @param strPath
     *            配置内容的路径
     * @return 返回处理后的路径
     */
    private String preprocessPath(String strPath) {
        // Null or empty input yields null, which no stored key matches, so the lookups log a
        // warning and return null.
        if (strPath == null || strPath.isEmpty()) {
            return null;
        }
        // Backslashes become slashes and a leading slash is added, e.g. app\config.json becomes
        // /app/config.json, which matches the stored keys.
        String strResult = strPath.replace('\\', '/');
        if (!strResult.startsWith("/")) {
            strResult = "/" + strResult;
        }
        return strResult;
    }

    @Override
    public Map<String, Object> getMapByPath(String strPath) {
        String strResult = preprocessPath(strPath);
        // containsKey is used rather than a null check, so a path stored with a null value returns
        // null here without the warning.
        if (mMaps.containsKey(strResult)) {
            return mMaps.get(strResult);
        } else {
            Logger.w(TAG, "找不到" + strPath + "对应的配置！");
            return null;
        }
    }

    @Override
    public List<Object> getListByPath(String strPath) {
        String strResult = preprocessPath(strPath);
        // Same lookup as getMapByPath, but against the array-valued sections.
        if (mLists.containsKey(strResult)) {
            return mLists.get(strResult);
        } else {
            Logger.w(TAG, "找不到" + strPath + "对应的配置！");
            return null;
        }
    }

    /**
     * 初始化哈希映射对象
     * 
     * @param jsonObject
     *            配置内容
     * @param iJsonFactory
     *            配置工厂接口
     */
    private void setMap(JSONObject jsonObject, IJsonFactory iJsonFactory) {
        try {
            // The fixed app-level paths are stored first; the last one, /app/app.json, must be
            // stored before getLans runs below.
            List<String> listOcmmstePaths = new ArrayList<String>();
            listOcmmstePaths.add("/app/routes.json");
            listOcmmstePaths.add("/app/announce.json");
            listOcmmstePaths.add("/app/page_attributes.json");
            listOcmmstePaths.add("/app/page_controller.json");
            listOcmmstePaths.add("/app/nd_sdk.json");
            listOcmmstePaths.add("/app/config.json");
            listOcmmstePaths.add("/app/extension.json");
            listOcmmstePaths.add("/app/app.json");
            List<String> listPaths = new ArrayList<String>();
            Iterator<String> it = listOcmmstePaths.iterator();
            String strSinglePath;
            while (it.hasNext()) {
                strSinglePath = it.next();
                mMaps.put(strSinglePath, getMap(jsonObject, iJsonFactory, strSinglePath));
            }
            List<String> listLans = getLans();
            // Without a language_enable list, only the app-level sections exist and no
            // per-language path is registered.
            if (listLans == null) {
                return;
            }
            Iterator<String> itLan = listLans.iterator();
            String strLan;
            String strPath;
            // Each language adds four paths, e.g. a two-language list gives eight entries such as
            // /zh/pages/pages.json.
            while (itLan.hasNext()) {
                strLan = itLan.next();
                listPaths.add("/" + strLan + "/pages/widgets.json");
                listPaths.add("/" + strLan + "/pages/pages.json");
                listPaths.add("/" + strLan + "/components/permission_config_data.json");
                listPaths.add("/" + strLan + "/components/android_config_data.json");
            }
            it = listPaths.iterator();
            while (it.hasNext()) {
                strPath = it.next();
                mMaps.put(strPath, getMap(jsonObject, iJsonFactory, strPath));
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    /**
     * 初始化ArrayList对象
     * 
     * @param jsonObject
     *            配置内容
     * @param iJsonFactory
     *            配置工厂接口
     */
    private void setList(JSONObject jsonObject, IJsonFactory iJsonFactory) {
        try {
            // These app-level array sections mirror the list in setMap, but they are read with
            // optJSONArray.
            List<String> listOcmmstePaths = new ArrayList<String>();
            listOcmmstePaths.add("/app/service.json");
            listOcmmstePaths.add("/app/protocol_config.json");
            listOcmmstePaths.add("/app/datasources.json");
            listOcmmstePaths.add("/app/components.json");
            List<String> listPaths = new ArrayList<String>();
            Iterator<String> it = listOcmmstePaths.iterator();
            String strSinglePath;
            while (it.hasNext()) {
                strSinglePath = it.next();
                mLists.put(strSinglePath, getList(jsonObject, iJsonFactory, strSinglePath));
            }
            List<String> listLans = getLans();
            if (listLans == null) {
                return;
            }
            Iterator<String> itLan = listLans.iterator();
            String strLan;
            String strPath;
            // Each language adds two paths under its components folder.
            while (itLan.hasNext()) {
                strLan = itLan.next();
                listPaths.add("/" + strLan + "/components/build.json");
                listPaths.add("/" + strLan + "/components/biz_env.json");
            }
            it = listPaths.iterator();
            while (it.hasNext()) {
                strPath = it.next();
                mLists.put(strPath, getList(jsonObject, iJsonFactory, strPath));
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    /**
     * 获取配置映射对象
     * 
     * @param jsonObject
     *            配置内容
     * @param iJsonFactory
     *            配置工厂接口
     * @param strPath
     *            配置内容的路径
     * @return 返回类型为哈希映射对象
     */
    private Map<String, Object> getMap(JSONObject jsonObject, IJsonFactory iJsonFactory,
            String strPath) {
        // optJSONObject returns null when the path key is absent or not an object, so the new
        // section is used only when it converts to a non-empty map. Otherwise the fallback
        // factory's section is reused unchanged, and it may itself be null.
        Map<String, Object> result = turnJsonToMap(jsonObject.optJSONObject(strPath));
        if (result == null || result.isEmpty()) {
            result = iJsonFactory.getMapByPath(strPath);
            Logger.d(TAG, strPath + "配置不变");
        }
        return result;
    }

    /**
     * 获取配置列表对象
     * 
     * @param jsonObject
     *            配置内容
     * @param iJsonFactory
     *            配置工厂接口
     * @param strPath
     *            配置内容的路径
     * @return 返回类型为列表对象
     */
    private List<Object> getList(JSONObject jsonObject, IJsonFactory iJsonFactory, String strPath) {
        // An empty array also converts to null, so an empty array in the new JSON keeps the
        // fallback factory's list rather than clearing it.
        List<Object> result = turnJsonToList(jsonObject.optJSONArray(strPath));
        if (result == null || result.isEmpty()) {
            result = iJsonFactory.getListByPath(strPath);
            Logger.d(TAG, strPath + "配置不变");
        }
        return result;
    }

    /**
     * 获取语言列表
     * 
     * @return 返回语言列表
     */
    private List<String> getLans() {
        // Reads the already stored /app/app.json map. A value that is missing or not a List gives
        // null; a List is cast to List<String> without checking its elements.
        String strkey = "language_enable";
        Map<String, Object> mapApp = mMaps.get("/app/app.json");
        Object object = mapApp.get(strkey);
        if (null == object || !(object instanceof List)) {
            Logger.w(TAG, "language_enable is null");
            return null;
        }
        return (List<String>) object;
    }

    /**
     * 将JSONObject转化为Map
     * 
     * @param jsonObject
     *            配置内容
     * @return 返回转换后的哈希映射
     */
    private Map<String, Object> turnJsonToMap(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        try {
            Map<String, Object> mapResult = new HashMap<String, Object>();
            String strkey;
            Object value;
            // The for-loop's update clause does the put, so each value is stored after the body
            // has converted it; nested objects and arrays recurse.
            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); mapResult.put(strkey, value)) {
                strkey = String.valueOf(it.next());
                value = jsonObject.get(strkey);
                if (value instanceof JSONObject) {
                    value = turnJsonToMap((JSONObject) value);
                } else {
                    if (value instanceof JSONArray) {
                        value = turnJsonToList((JSONArray) value);
                    }
                }
            }
            return mapResult;
        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
        }
        return null;
    }

    /**
     * 将JSONArray转化为List
     * 
     * @param jsonArray
     *            配置内容
     * @return 返回转换后的列表
     */
    private ArrayList<Object> turnJsonToList(JSONArray jsonArray) {
        if (null == jsonArray) {
            return null;
        }
        try {
            int size = jsonArray.length();
            // A zero-length array returns null rather than an empty list, so nested empty arrays
            // become null elements or null values.
            if (size > 0) {
                ArrayList<Object> list = new ArrayList<Object>();
                for (int i = 0; i < size; ++i) {
                    Object value = jsonArray.get(i);
                    if (value instanceof JSONObject) {
                        value = turnJsonToMap((JSONObject) value);
                    } else {
                        if (value instanceof JSONArray) {
                            value = turnJsonToList((JSONArray) value);
                        }
                    }
                    list.add(value);
                }
                return list;
            }
        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
        }
        return null;
    }
}
