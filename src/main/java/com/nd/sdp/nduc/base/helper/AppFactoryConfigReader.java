package com.nd.sdp.nduc.base.helper;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.LazyComponentBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads a component's properties and its pages' properties from the app's config. Properties added with
 * {@link #addConfigs(Map)} (for example the ones a configuration service sent) take the place of the app's
 * values for the component. A value that is missing or can't be read gives the default.
 */
public class AppFactoryConfigReader {

    private final String mComponentId;
    private final Map<String, Object> mConfigs = new ConcurrentHashMap<>();

    /**
     * @param componentId the component's id, namespace.name, e.g. "com.nd.sdp.component.nduccomponent"
     */
    public AppFactoryConfigReader(String componentId) {
        mComponentId = componentId;
    }

    public String getComponentId() {
        return mComponentId;
    }

    /**
     * Adds properties that win over the app's component properties; null keys and values are skipped.
     */
    public void addConfigs(Map<String, Object> configs) {
        if (configs == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : configs.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                mConfigs.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public String getComponentPropertyString(String key, String defaultValue) {
        Object value = mConfigs.get(key);
        if (value != null) {
            return String.valueOf(value);
        }
        IConfigBean bean = componentBean();
        return bean == null ? defaultValue : bean.getProperty(key, defaultValue);
    }

    public boolean getComponentPropertyBool(String key, boolean defaultValue) {
        Object value = mConfigs.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value != null) {
            return toBool(String.valueOf(value), defaultValue);
        }
        IConfigBean bean = componentBean();
        return bean == null ? defaultValue : bean.getPropertyBool(key, defaultValue);
    }

    public int getComponentPropertyInt(String key, int defaultValue) {
        Object value = mConfigs.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            return toInt(String.valueOf(value), defaultValue);
        }
        IConfigBean bean = componentBean();
        return bean == null ? defaultValue : bean.getPropertyInt(key, defaultValue);
    }

    public String getPagePropertyString(String key, String defaultValue, String pageId) {
        IConfigBean bean = pageBean(pageId);
        return bean == null ? defaultValue : bean.getProperty(key, defaultValue);
    }

    public boolean getPagePropertyBool(String key, boolean defaultValue, String pageId) {
        IConfigBean bean = pageBean(pageId);
        return bean == null ? defaultValue : bean.getPropertyBool(key, defaultValue);
    }

    public int getPagePropertyInt(String key, int defaultValue, String pageId) {
        IConfigBean bean = pageBean(pageId);
        return bean == null ? defaultValue : bean.getPropertyInt(key, defaultValue);
    }

    private IConfigBean componentBean() {
        LazyComponentBase component = AppFactory.instance().getLazyComponentBase(mComponentId);
        return component == null ? null : component.getComponentConfigBean();
    }

    private IConfigBean pageBean(String pageId) {
        if (TextUtils.isEmpty(pageId) || AppFactory.instance().getConfigManager() == null) {
            return null;
        }
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://" + mComponentId + "/" + pageId);
    }

    private static boolean toBool(String value, boolean defaultValue) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
