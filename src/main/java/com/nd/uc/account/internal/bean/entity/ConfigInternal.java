/*
 * Holds a configuration block made of a component code, a version and a free-form properties map,
 * and answers typed lookups on that map. getString, getInt and getBoolean all go through one
 * generic helper. That helper returns the caller's default when the map is null or empty, when the
 * key is absent, or when the stored value is not of the default's boxed type.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.Config;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigInternal implements Config {

    @JsonProperty("cmp_code")
    private String mCmpCode;

    @JsonProperty("version")
    private String mKeyVersion;

    @JsonProperty("properties")
    private Map mProperties;

    @Override
    public Map getProperties() {
        return mProperties;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    public String getCmpCode() {
        return mCmpCode;
    }

    /**
     * For getInt("n", 0) the default boxes to Integer, so a stored Integer 5 is returned, while a
     * String "5" or a Long yields 0. A null default skips the type check entirely.
     */
    private <T> T getProperty(String key, T defaultValue) {
        if (mProperties == null || mProperties.isEmpty()) {
            return defaultValue;
        }
        try {
            Object value = mProperties.get(key);
            // a missing key, or a value not of the default's type, falls back to the default value
            if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
                return defaultValue;
            }
            return (T) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getProperty(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return getProperty(key, defaultValue);
    }

    @Override
    public String toString() {
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
