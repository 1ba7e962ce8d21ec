/*
 * Turns the app's preset JSON configuration, read through an IJsonFactory, into Java maps and
 * beans. Each reader fetches one fixed path with getMapByPath or getListByPath, keeps only entries
 * of the expected shape, and keys them by component id, "namespace.name", protocol key, plugin id
 * or the file's own keys. The widget and page readers fall back to the zh-CN folder when the
 * requested language yields nothing. Readers differ on absent input: some return an empty map,
 * others null. Several readers log the time they took, and the getMapStringProp and query helpers
 * turn loosely typed values into strings or integers.
 */
package com.nd.smartcan.appfactory.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBean;
import com.nd.smartcan.appfactory.Config.dao.ComponentJsonBean;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Json到Java.util工具类转换
 */
public class Json2JavaUtil {
    public static final String DEFAULT_LANG_ENV = "zh-CN";
    private static final String TAG = "Json2JavaUtil";
    /**
     * KEY_CLASS and KEY_CONSTRUCTOR are both read from protocol_config.json entries and used as
     * keys in each per-protocol map that presetProtocalConfigToMap returns.
     */
    public static final String KEY_CLASS = "class";
    public static final String KEY_KEY = "key";
    public static final String KEY_CONSTRUCTOR = "constructor";
    /**
     * Keys read from component, service and datasource entries; they are package-private, so only
     * code in this package uses them directly.
     */
    static final String KEY_TYPE = "type";
    static final String KEY_COMPONENT = "component";
    static final String KEY_NAME = "name";
    static final String KEY_HOST = "host";
    static final String KEY_VERSION = "version";
    static final String KEY_NAMESPACE = "namespace";
    static final String KEY_PROPERTIES = "properties";
    static final String KEY_PLUGIN_ID = "plugin_id";


    /**
     * 获取预先设定的 announce 生成一组AnnounceJsonBeans
     *
     * @param factory IJsonFactory
     * @param lang    目标语言环境，比如zh_CN
     * @return Map<String, AnnounceJsonBean>
     */
    @Deprecated
    public static Map<String, AnnounceJsonBean> presetAnnounceToBeanMap(IJsonFactory factory, String lang) {
        Map<String, AnnounceJsonBean> map = new HashMap<>();
        long startTime = System.currentTimeMillis();
        try {
            if (factory != null) {
                Map<String, Object> maps = factory.getMapByPath("app/announce.json");
                if (maps != null) {
                    // The top level of announce.json is keyed by language, and each value is a
                    // list of announce entries.
                    Object obj = maps.get(lang);
                    if (obj != null && obj instanceof List) {
                        List objs = (List) obj;
                        for (Object o : objs) {
                            if (!(o instanceof Map)) {
                                continue;
                            }
                            Map<String, Object> JMaps = (Map<String, Object>) o;
                            // Missing fields come back as "" rather than null, so host.trim()
                            // cannot fail on null; an entry without a component block is still
                            // stored, under an id built from empty strings.
                            String componentName = getMapStringProp(JMaps, KEY_COMPONENT, KEY_NAME);
                            String componentNameSpace = getMapStringProp(JMaps, KEY_COMPONENT, KEY_NAMESPACE);
                            String host = getMapStringProp(JMaps, KEY_HOST);
                            host = host.trim();
                            String version = getMapStringProp(JMaps, KEY_VERSION);
                            // A later entry with the same component id overwrites an earlier one.
                            map.put(ProtocolUtils.getComId(componentNameSpace, componentName), new AnnounceJsonBean(lang, componentNameSpace, componentName, host, version));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole parse; entries collected before it are still returned.
            Logger.e(TAG, "Something wrong @presetAnnounceToBeanMap." + e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "Make-announce.json costs " + (endTime - startTime) + " ms");
        return map;
    }

    /**
     * 获取预先设定的Extension信息 生成一组 ExtensionBeans
     *
     * @param factory IJsonFactory
     * @return Map<String, String>
     */
    public static Map<String, String> presetExtension2Map(IJsonFactory factory) {
        Map<String, String> stringMap = new HashMap<String, String>();
        if (factory != null) {
            Map<String, Object> maps = factory.getMapByPath("app/extension.json");
            if (maps != null) {
                for (String key : maps.keySet()) {
                    // Only String values are kept; nested objects and numbers are dropped.
                    if (maps.get(key) instanceof String) {
                        String tmp = key.replace("com.nd.smartcan.appfactory.main_component", "com.nd.smartcan.appfactory.demo.main_component");
                        if (tmp.equals("cmp://com.nd.smartcan.appfactory.demo.main_component/main_virtual")) {
                            tmp = "cmp://com.nd.smartcan.appfactory.demo.main_component/main";
                        }
                        stringMap.put(tmp, (String) maps.get(key));
                    }
                }
            }
        }
        return stringMap;
    }

    /**
     * 获取预先设定的Components信息 生成一组ComponentBeans
     *
     * @param factory IJsonFactory
     * @return Map<String, ComponentJsonBean>
     */
    public static Map<String, ComponentJsonBean> presetComponentToBeanMap(IJsonFactory factory) {
        Map<String, ComponentJsonBean> map = new HashMap<String, ComponentJsonBean>();
        if (factory != null) {
            try {
                // Each list element describes one component; elements that are null or not maps
                // are skipped.
                List<Object> maps = factory.getListByPath("app/components.json");
                if (maps != null) {
                    for (Object o : maps) {
                        if (o == null || !(o instanceof Map)) {
                            continue;
                        }
                        Map<String, Object> component = (Map<String, Object>) o; //component所在map
                        String componentName = getMapStringProp(component, KEY_COMPONENT, KEY_NAME);
                        String componentNameSpace = getMapStringProp(component, KEY_COMPONENT, KEY_NAMESPACE);
                        // Entries without a "type" list are skipped. Each element of the list is
                        // read as a String in the loop below, so a non-String element throws
                        // ClassCastException; the outer catch then ends the whole parse.
                        if (!(component.get(KEY_TYPE) instanceof List)) continue;//type 需要是List
                        List<String> types = (List<String>) component.get(KEY_TYPE);//获取type的内容，并解析出来。
                        if (types == null) {
                            continue;
                        }
                        //取出component提供的所有type的值，放入到typeMap中
                        Map<String, Map> typeMap = new HashMap<String, Map>();
                        for (String typeKey : types) {
                            // Each type name is also a top-level key of the entry that holds that
                            // type's settings: with types ["page"], component.get("page") is read.
                            // A type with no Map value stays in types but is missing from typeMap.
                            Object data = component.get(typeKey);
                            if (data instanceof Map) {
                                typeMap.put(typeKey, (Map<String, String>) data);//将单个key:value数据放到type map中。
                            }
                        }
                        ComponentJsonBean componentJsonBean = new ComponentJsonBean(componentNameSpace, componentName, types, typeMap);
                        // Same-id components overwrite earlier ones.
                        map.put(ProtocolUtils.getComId(componentNameSpace, componentName), componentJsonBean);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Something wrong @presetComponentToBeanMap." + e.getMessage());
            }
        }
        return map;
    }

    /**
     * 根据key提取map中的第二个参数
     *
     * @param map  Map<String, Object>
     * @param key1 String
     * @param key2 String
     * @return String
     */
    static String getMapStringProp(Map<String, Object> map, String key1, String key2) {
        // Returns "" when the map, the first key or the second key is missing; for example
        // {"component":{"name":"x"}} with key2 "namespace" gives "".
        String str = "";
        if (map != null) {
            Object obj = map.get(key1);
            if (obj instanceof Map) {
                Map<String, Object> mapObj = (Map<String, Object>) obj;
                if (mapObj != null && mapObj.get(key2) != null) {
                    str = mapObj.get(key2).toString();
                }
            }
        }
        return str;
    }

    /**
     * 根据key提取map中的参数
     *
     * @param map Map<String, Object>
     * @param key String
     * @return String
     */
    static String getMapStringProp(Map<String, Object> map, String key) {
        // Any non-null value is stringified, so a number 3 becomes "3"; a missing key gives "".
        String str = "";
        if (map != null) {
            Object obj = map.get(key);
            if (obj != null) {
                str = obj.toString();
            }
        }
        return str;
    }

    /**
     * 获取初始化全部 Services
     *
     * @param factory IJsonFactory
     * @return 组件id到properties的映射
     */
    public static Map<String, Map<String, Object>> presetServiceToMap(IJsonFactory factory) {
        long startTime = System.currentTimeMillis();
        Map<String, Map<String, Object>> servicesBean = new HashMap<String, Map<String, Object>>();
        if (factory != null) {
            try {
                List<Object> services = factory.getListByPath("/app/service.json");
                if (services != null) {
                    for (Object obj : services) {

                        // Non-map elements are skipped.
                        if (!(obj instanceof Map)) {
                            continue;
                        }
                        try {
                            Map<String, Object> service = (Map<String, Object>) obj;
                            // A component value that is not a map throws ClassCastException, which
                            // the inner catch logs, so only that one entry is skipped.
                            Map<String, Object> components = (Map) service.get(KEY_COMPONENT);
                            if (components == null) continue;
                            if (components.get(KEY_NAMESPACE) == null) continue;
                            if (components.get(KEY_NAME) == null) continue;
                            // The key is namespace + "." + name: namespace "com.nd" and name "im"
                            // give "com.nd.im". The value is null when the entry has no
                            // properties, and a later entry with the same key overwrites an
                            // earlier one.
                            servicesBean.put(new StringBuilder(components.get(KEY_NAMESPACE).toString()).append(".").append(components.get(KEY_NAME).toString()).toString(), (Map<String, Object>) service.get(KEY_PROPERTIES));
                        } catch (ClassCastException e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Something wrong @presetServiceToMap." + e.getMessage());
            }
        }
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "Make-services.json costs " + (endTime - startTime) + " ms");
        return servicesBean;
    }

    /**
     * 获取初始化全部协议设置
     *
     * @param factory IJsonFactory
     * @return 协议key到协议配置的映射
     */
    public static Map<String, Map<String,String>> presetProtocalConfigToMap(IJsonFactory factory){
        long startTime = System.currentTimeMillis();
        // Each value maps "class" and/or "constructor" to the strings read from one protocol
        // entry.
        Map<String, Map<String, String>> protocalConfigBeanMap = new HashMap();
        if (factory != null) {
            try {
                List<Object> protocalList = factory.getListByPath("/app/protocol_config.json");
                if (protocalList != null) {
                    for (Object obj : protocalList) {
                        if (!(obj instanceof Map)) {
                            continue;
                        }
                        try {
                            Map<String, Object> proContainer = (Map<String, Object>) obj;    //一个协议配置项的相关信息
                            Map<String, String> protocalConfig = new HashMap();
                            Object key = proContainer.get(KEY_KEY);
                            // A missing key, class or constructor in an entry skips that entry,
                            // keeping entries already parsed. Callers therefore receive a map,
                            // which may be empty.
                            if(key==null){
                                continue;
                            }
                            String keyString = key.toString();
                            Object intenClass = proContainer.get(KEY_CLASS);
                            if(intenClass == null){
                                continue;
                            }
                            String intenClassString = intenClass.toString();
                            // An empty class string is left out while the entry goes on: class ""
                            // with constructor "x" stores only {constructor: "x"}, and with both
                            // empty the stored map is empty.
                            if (!TextUtils.isEmpty(intenClassString)){
                                protocalConfig.put(KEY_CLASS, intenClassString);
                            }
                            Object constructor = proContainer.get(KEY_CONSTRUCTOR);
                            if(constructor==null){
                                continue;
                            }
                            String constructorString = constructor.toString();
                            if (!TextUtils.isEmpty((constructorString))){
                                protocalConfig.put(KEY_CONSTRUCTOR,constructorString);
                            }
                            // Keyed by the entry's key as text; a repeated key overwrites the
                            // earlier entry.
                            protocalConfigBeanMap.put(keyString, protocalConfig);
                        } catch (ClassCastException e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Something wrong @presetProtocalConfigToMap." + e.getMessage());
            }
        }
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "Make-protocol_config.json costs " + (endTime - startTime) + " ms");
        return protocalConfigBeanMap;
    }


    /**
     * 根据语言参数获取全部组件
     *
     * @param factory IJsonFactory
     * @param lang    String
     * @return 组件名到组件配置的映射
     */
    public static Map<String, Map<String, Object>> presetWidgeToMap(IJsonFactory factory, String lang) {
        long startTime = System.currentTimeMillis();
        Map<String, Map<String, Object>> widgetsBean = new HashMap<String, Map<String, Object>>();
        if (factory != null) {
            // lang "en-US" reads "/en-US/pages/widgets.json"; a null lang yields the path
            // "/null/pages/widgets.json" through string concatenation, which normally misses and
            // falls back to zh-CN.
            Map<String, Object> map = factory.getMapByPath("/" + lang + "/pages/widgets.json");
            if (map == null) {
                map = factory.getMapByPath("/zh-CN/pages/widgets.json");
            }
            if (map != null) {
                for (String key : map.keySet()) {
                    Object object = map.get(key);
                    // Only values that are JSON objects are kept, under their widget name.
                    if (object instanceof Map) {
                        widgetsBean.put(key, (Map<String, Object>) object);
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "Make-widgets.json costs " + (endTime - startTime) + " ms");
        return widgetsBean;
    }

    /**
     * 根据语言参数获取全部页面
     *
     * @param factory IJsonFactory
     * @param lang    String
     * @return pages.json 的内容
     */
    public static Map<String, Object> presetPagesToMap(IJsonFactory factory, String lang) {
        long startTime = System.currentTimeMillis();
        Map<String, Object> map = null;
        if (factory != null) {
            // The content is returned as-is; null when the factory is null or both the language
            // path and the zh-CN path give nothing.
            map = factory.getMapByPath("/" + lang + "/pages/pages.json");
            if (map == null) {
                map = factory.getMapByPath("/zh-CN/pages/pages.json");
            }
        }
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "Make-pages.json costs " + (endTime - startTime) + " ms");
        return map;
    }

    /**
     * 读取 routes.json 生成路由映射
     *
     * @param factory IJsonFactory
     * @return 路由映射
     */
    public static Map<String, String> presetRouteToRouteBean(IJsonFactory factory) {
        Map<String, String> settingMap = new HashMap<String, String>();
        long startTime = System.currentTimeMillis();
        if (factory != null) {
            Map<String, Object> map = factory.getMapByPath("/app/routes.json");
            if (map != null) {
                for (String key : map.keySet()) {
                    // Every value is stringified; a null value throws NullPointerException, which
                    // nothing in this method catches.
                    settingMap.put(key, map.get(key).toString());
                }
            }
        }
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "Make-routes.json costs " + (endTime - startTime) + " ms");
        return settingMap;
    }

    /**
     * 获取配置JSON文件 app.json 的内容
     *
     * @param factory IJsonFactory
     * @return app.json 的内容
     */
    public static Map<String, Object> getConfigJson(IJsonFactory factory) {
        // An empty map when the factory is null; otherwise whatever the factory returns, which may
        // be null.
        Map<String, Object> map = new HashMap<String, Object>();
        if (factory != null) {
            long startTime = System.currentTimeMillis();
            map = factory.getMapByPath("/app/app.json");
            long endTime = System.currentTimeMillis();
            Logger.i(TAG, "Make-config.json costs " + (endTime - startTime) + " ms");
        }
        return map;
    }

    /**
     * 预设置Datasource 到 plugin_id 与 properties 的映射中
     *
     * @param factory IJsonFactory
     * @return plugin_id到properties的映射
     */
    public static Map<String, Map<String, Object>> presetDatasourceToMap(IJsonFactory factory) {
        // Stays null, not empty, when the factory is null or no entry qualifies; it is created
        // only on the first stored entry.
        Map<String, Map<String, Object>> datasourcesMap = null;
        if (factory != null) {
            try {
                List<Object> datasources = factory.getListByPath("/app/datasources.json");
                if (datasources != null) {
                    for (Object object : datasources) {
                        if (!(object instanceof Map)) {
                            continue;
                        }
                        Map<String, Object> datasource = (Map<String, Object>) object;
                        if (datasource == null) {
                            continue;
                        }
                        if (datasource.get(KEY_PLUGIN_ID) == null) {
                            continue;
                        }
                        // A plugin_id that is not a String throws ClassCastException; the outer
                        // catch ends the loop and keeps the entries stored so far.
                        String pluginId = (String) datasource.get(KEY_PLUGIN_ID);
                        if (datasourcesMap == null) {
                            datasourcesMap = new HashMap<String, Map<String, Object>>();
                        }
                        // A missing properties field stores null for that plugin id, and a
                        // repeated plugin id overwrites the earlier one.
                        datasourcesMap.put(pluginId, (Map<String, Object>) datasource.get(KEY_PROPERTIES));
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Something wrong @presetDatasourceToMap." + e.getMessage());
            }
        }
        return datasourcesMap;
    }

    /**
     * 读取 page_attributes.json 的内容
     *
     * @param factory IJsonFactory
     * @return page_attributes.json 的内容
     */
    public static Map<String, Object> presetPageAttrToMap(IJsonFactory factory) {
        // These three readers return the file content unchanged, or null when the factory is null.
        Map<String, Object> map = null;
        if (factory != null) {
            map = factory.getMapByPath("/app/page_attributes.json");
        }
        return map;
    }

    /**
     * 读取 page_controller.json 的内容
     *
     * @param factory IJsonFactory
     * @return page_controller.json 的内容
     */
    public static Map<String, Object> presetPageControllerToMap(IJsonFactory factory) {
        Map<String, Object> map = null;
        if (factory != null) {
            map = factory.getMapByPath("/app/page_controller.json");
        }
        return map;
    }

    /**
     * 读取 nd_sdk.json 的内容
     *
     * @param factory IJsonFactory
     * @return nd_sdk.json 的内容
     */
    public static Map<String, Object> presetNdSdkToMap(IJsonFactory factory) {
        Map<String, Object> map = null;
        if (factory != null) {
            map = factory.getMapByPath("/app/nd_sdk.json");
        }
        return map;
    }

    /**
     * 查询map的key对应为String类型的值
     *
     * @param map Map<String, Object>
     * @param key String
     * @return 非空值返回
     */
    public static String queryString(Map<String, Object> map, String key) {
        // A null map, null key or all-whitespace key gives null without any lookup.
        if (map != null && key != null && key.trim().length() != 0) {
            Object obj = map.get(key);
            if (obj != null) {
                // Non-map values use toString, so a List comes back in its toString form rather
                // than as JSON; only maps are serialized to JSON text with Jackson.
                if (!(obj instanceof Map)) {
                    return obj.toString();
                } else {
                    try {
                        return new ObjectMapper().writeValueAsString(obj);
                    } catch (JsonProcessingException e) {
                        // On a serialization failure the error is logged and the method falls
                        // through to return null.
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }
        }
        return null;
    }

    /**
     * 查询map的key对应为Integer类型的值
     *
     * @param map Map<String, Object>
     * @param key String
     * @return 非空值返回
     */
    public static Integer queryInteger(Map<String, Object> map, String key) {
        if (map != null && key != null && key.trim().length() != 0) {
            Object obj = map.get(key);
            if (obj != null) {
                // Only an Integer or a String that parses as an int gives a value: "42" gives 42,
                // while "4.2" or a Long value gives null.
                if (obj instanceof Integer) {
                    return (Integer) obj;
                } else if (obj instanceof String) {
                    try {
                        return Integer.valueOf((String) obj);
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }
        }
        return null;
    }
}
