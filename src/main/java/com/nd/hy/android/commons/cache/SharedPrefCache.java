package com.nd.hy.android.commons.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * A key-value cache kept in one SharedPreferences file: each value is stored as JSON under the
 * key's text and read back as the value class given at construction.
 */
public class SharedPrefCache<K, V> {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final SharedPreferences preferences;
    private final Class<V> valueClass;

    public SharedPrefCache(Context context, String name, Class<V> valueClass) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.valueClass = valueClass;
    }

    /**
     * The stored value, or null when there is none or it can no longer be read as the value
     * class.
     */
    public V get(K key) {
        String json = preferences.getString(String.valueOf(key), null);
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, valueClass);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Stores the value; null removes the key.
     */
    public void put(K key, V value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            preferences.edit().putString(String.valueOf(key), MAPPER.writeValueAsString(value)).apply();
        } catch (IOException e) {
            throw new IllegalArgumentException("value cannot be written as JSON: " + value.getClass().getName(), e);
        }
    }

    public void remove(K key) {
        preferences.edit().remove(String.valueOf(key)).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
