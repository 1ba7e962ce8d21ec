package com.nd.sdp.nduc.base;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.uc.account.bean.Config;

import java.util.Map;

/**
 * 用于反序列化配置的 bean
 */

@JsonAutoDetect(setterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigInternal implements Config {

    /**
     * Jackson does not see getters and setters as properties, and unknown keys in the input are
     * ignored.
     */
    private Map mProperties;
    private String mCmpCode;
    private String mKeyVersion;

    @Override
    public Map getProperties() {
        return mProperties;
    }

    @Override
    public String getString(String key, String defValue) {
        return getProperty(key, defValue);
    }

    public String getCmpCode(){
        return mCmpCode;
    }

    /**
     * Returns defValue when the map is null or empty, or the key is absent or maps to null,
     * or the stored object is not an instance of defValue's class. Otherwise the stored object
     * is returned as is, so nothing is converted here.
     */
    private <T> T getProperty(String key, T defValue) {
        if (mProperties == null || mProperties.isEmpty()) {
            return defValue;
        }

        try {
            Object value = mProperties.get(key);
            if (value == null || (defValue != null && !defValue.getClass().isInstance(value))) {
                return defValue;
            }
            return (T) value;
        } catch (Exception e) {
            return defValue;
        }
    }

    @Override
    public int getInt(String key, int defValue) {
        return getProperty(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return getProperty(key, defValue);
    }

}
