package com.nd.smartcan.appfactory.Config.Bean;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.Config.ConfigConstant;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.utilsimp.language.JsonUtilsImp;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件声明配置文件管理器
 *
 */
public final class ConfigBean implements IConfigBean {

    /**
     * 组件本地注入配置内容
     */
    private Map<String, Object> nativeInjectionsData = null;

    private Map<String, Object> propertyData = null;

    private String mConfigId = null;

    /**
     * 组件配置类构造函数
     *
     * @param configId 配置id
     * @param data     json配置表数据
     * @param injectData 本地注入配置数据
     */
    public ConfigBean(String configId, Map<String, Object> data, Map<String, Object> injectData) {
        mConfigId = configId;
        propertyData = data;
        nativeInjectionsData = injectData;
        // Null data becomes an empty map so setProperty can always put. nativeInjectionsData may
        // stay null and is passed on as is.
        if (propertyData == null) {
            propertyData = new HashMap<String, Object>();
        }
    }

    /**
     * 组件配置类构造函数
     *
     * @param configId 配置id
     * @param data     json配置表数据
     */
    public ConfigBean(String configId, Map<String, Object> data) {
        this(configId, data, null);
    }

    /**
     * 获取配置文件id
     *
     * @return 配置id
     */
    @Override
    public String getConfigId() {
        return mConfigId;
    }

    /**
     * 设置某属性值
     *
     * @param name  属性名称
     * @param value 属性值
     */
    @Override
    public void setProperty(String name, String value) {
        // A null or empty name is ignored without notice.
        if (!TextUtils.isEmpty(name)) {
            propertyData.put(name, value);
        }
    }

    /**
     * 获取属性值
     *
     * @param name         属性名称
     * @param defaultValue 属性默认值
     * @return 属性值，非空字符串以外返回默认值
     */
    @Override
    public String getProperty(String name, String defaultValue) {
        if (ConfigUtils.isProEmpty(propertyData, name, mConfigId)) {
            return defaultValue;
        }
        Object object = propertyData.get(name);
        // Only non-empty String values count. A number, boolean or map stored under the name
        // yields defaultValue.
        if (object != null && object instanceof String && !TextUtils.isEmpty(object.toString())) {
            return object.toString();
        }
        return defaultValue;
    }

    /**
     * 获取属性值
     *
     * @param name         属性名称
     * @param defaultValue 属性默认值
     * @return 属性值
     */
    @Override
    public Object getProperty(String name, Object defaultValue) {
        if (ConfigUtils.isProEmpty(propertyData, name, mConfigId)) {
            return defaultValue;
        }
        Object value = propertyData.get(name);
        // A key present with a null value also yields defaultValue.
        return value != null ? value : defaultValue;
    }

    /**
     * 获取配置文件中某群组属性Json字符串
     *
     * @param columns      群组内某对象属性名称
     * @param defaultValue 属性默认值
     * @return 群组内某对象属性
     */
    @Override
    public String getGroupProperty(String columns, String defaultValue) {
        // Reads entry 0 of the group named by columns.
        return getProperty(columns, 0, defaultValue);
    }

    /**
     * 获取boolean属性值
     *
     * @param name         属性名称
     * @param defaultValue 属性默认值
     * @return 属性值(boolean)
     */
    @Override
    public boolean getPropertyBool(String name, boolean defaultValue) {
        // The default goes in as text. A missing key therefore round-trips back to defaultValue.
        String defaultValueString = "" + defaultValue;
        String result = getProperty(name, defaultValueString);
        if (result != null) {
            result = result.trim();
        }
        // Boolean.valueOf is true only for "true" in any case. A stored "1" or "yes" gives false,
        // not defaultValue.
        return Boolean.valueOf(result);
    }

    /**
     * 获取int属性值
     *
     * @param name         属性名称
     * @param defaultValue 属性默认值
     * @return 属性值(int)
     */
    @Override
    public int getPropertyInt(String name, int defaultValue) {
        // result is never null here, since the default string is passed in.
        String defaultValueString = "" + defaultValue;
        String result = getProperty(name, defaultValueString);
        int value = defaultValue;

        try {
            // Integer.valueOf does not trim. " 12" or "abc" is logged and defaultValue is
            // returned.
            value = Integer.valueOf(result);
        } catch (NumberFormatException e) {
            LogHandler.w("ComponentConfigBean", "getPropertyInt error key=" + name + " " + e.getMessage());
        }
        return value;
    }

    /**
     * 获取配置文件群组属性Json字符串
     *
     * @param name         群组名称
     * @param index        组内索引
     * @param defaultValue 属性默认值
     * @return 群组内某对象属性Json字符串
     */
    @Override
    public String getProperty(String name, int index, String defaultValue) {
        Object value = ConfigUtils.getPropertyObject(propertyData, name, index, defaultValue, mConfigId);
        // A null from the lookup becomes an empty string, not defaultValue.
        return value != null ? value.toString() : "";
    }

    /**
     * 获取配置文件groupName群组下index组中某个属性Json字符串
     *
     * @param groupName    群组名称
     * @param index        组内索引
     * @param defaultValue 属性默认值
     * @return 群组内某对象属性Json字符串
     */
    @Override
    public Map<String, Object> getPropertyMap(String groupName, int index, String defaultValue) {
        Object value = ConfigUtils.getPropertyObject(propertyData, groupName, index, defaultValue, mConfigId);
        // A non-Map entry gives null rather than any default.
        if (value != null && value instanceof Map) {
            return (Map<String, Object>) value;
        }
        return null;
    }

    /**
     * 获取配置文件中的列表属性
     *
     * @param name         属性名称
     * @return 字符串列表，不存在时为空列表
     */
    @Override
    public List<String> getPropertyList(String name) {
        // A new empty list is built on each call, so a missing property never shares state.
        List<String> associatedDimensionList = new ArrayList<String>();
        if (ConfigUtils.isProEmpty(propertyData, name, mConfigId)) {
            return associatedDimensionList;
        }
        Object object = propertyData.get(name);
        if (object != null && object instanceof List) {
            // The stored list itself is returned after an unchecked cast. Its elements are not
            // checked to be Strings, and changes made by the caller land in the config.
            return (List<String>) object;
        }
        return associatedDimensionList;
    }

    /**
     * 获取某组数量
     *
     * @param name 属性名称
     * @return 数量
     */
    @Override
    public int getGroupItemCount(String name) {
        return ConfigUtils.getGroupItemCount(propertyData, name, mConfigId);
    }

    /**
     * 获取所有单个属性
     *
     * @return 所有单个属性的Map
     */
    @Override
    @Deprecated
    public HashMap<String, String> getAllSingleProperty() {
        return ConfigUtils.getAllSinglePro(propertyData);
    }

    /**
     * 获取所有单个属性表
     *
     * @return 所有单个属性
     */
    @Override
    @Deprecated
    public Map<String, Object> getAllSinglePropertyWithObject() {
        return ConfigUtils.getAllSingleProWithObject(propertyData);
    }

    /**
     * 根据名称获取图片
     *
     * @param context 上下文环境
     * @param name    图片名称
     * @return 图片id, 0表示不存在
     */
    @Override
    public int getDrawableId(Context context, String name) {
        return ProtocolUtils.getDrawableId(context, name);
    }

    /**
     * 获取目标页面组件属性值
     *
     * @param name         可以是一级，比如“name”，也可以是二级
     * @param defaultValue 默认值
     * @return 页面地址
     */
    @Override
    public PageUri getPropertyPageUri(String name, PageUri defaultValue) {
        // Only a non-empty String value builds a PageUri. Anything else returns defaultValue,
        // which may be null.
        String uri = getProperty(name, null);
        if (uri == null) {
            return defaultValue;
        } else {
            return new PageUri(uri);
        }
    }

    /**
     * 转化为JS标准字符串
     */
    @Override
    public String toJsString() {
        // Installs a fresh JsonUtilsImp on every call before serializing, with "{}" passed as the
        // fallback.
        JsonUtils.setJsonUtils(new JsonUtilsImp());
        return ConfigUtils.toJsonString(propertyData, "{}");
    }

    /**
     * 获取本地注入属性群组自定义数据
     *
     * @param index        组内索引
     * @param defaultValue 属性默认值
     * @return 本地注入属性群组自定义数据
     */
    @Override
    public String getInjectionsGroupData(int index, String defaultValue) {
        // nativeInjectionsData is null when the two-argument constructor was used.
        Object value = ConfigUtils.getPropertyObject(nativeInjectionsData,
                ConfigConstant.KEY_NATIVE_INJECTION_GROUP_NAME,
                index, defaultValue, mConfigId);
        return value != null ? value.toString() : "";
    }

    /**
     * 获取本地注入属性群组自定义数据数量
     *
     * @return 本地注入属性群组自定义数据数量
     */
    @Override
    public int getInjectionsGroupItemCount() {
        return ConfigUtils.getGroupItemCount(nativeInjectionsData, ConfigConstant.KEY_NATIVE_INJECTION_GROUP_NAME, mConfigId);
    }
}
