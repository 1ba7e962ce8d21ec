/*
 * Wraps one private SharedPreferences file behind a process-wide instance. It offers typed reads
 * and writes, and stores the current project as JSON through Jackson. The current role is kept
 * only in a static field, not in the file, so it lasts only as long as the process.
 */
package com.nd.hy.android.configs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.configs.data.model.UcOrganizationItem;

import java.io.IOException;

public class EleSharePreUtil {

    private static final String CONFIG_NAME = "e-frame-module.sp";
    private static final String KEY_ROLE_SWITCH = "key_role_switch_";
    /**
     * Static, so it is assigned when the first instance is built. Later getInstatce calls ignore
     * the Context passed to them.
     */
    private static SharedPreferences mSharePreferences;
    private static EleSharePreUtil mInstance;
    private static final String KEY_NAME_VR_LEARNING_PROJECT = "event_e_vr_learning_project";

    //角色
    public static String CURRENT_ROLE;

    public static EleSharePreUtil getInstatce(Context context) {

        if (mInstance == null) {
            mInstance = new EleSharePreUtil(context);
        }
        return mInstance;
    }

    private EleSharePreUtil(Context context) {
        mSharePreferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public boolean removeCfgItem(String key) {
        // Uses commit, which writes synchronously and reports success. Each setValue uses apply
        // instead, which returns at once and writes in the background.
        return mSharePreferences.edit().remove(key).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSharePreferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultvalue) {
        return mSharePreferences.getLong(key, defaultvalue);
    }


    public int getInt(String key, int defaultvalue) {
        return mSharePreferences.getInt(key, defaultvalue);
    }

    public String getString(String key, String defaultvalue) {
        return mSharePreferences.getString(key, defaultvalue);
    }

    public void setValue(String key, long value) {
        mSharePreferences.edit().putLong(key, value).apply();
    }

    public void setValue(String key, int value) {
        mSharePreferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, String value) {
        mSharePreferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        mSharePreferences.edit().putBoolean(key, value).apply();
    }

    public boolean isContains(String key) {
        return mSharePreferences.contains(key);
    }


    public void saveCurrentProject(UcOrganizationItem ucOrganizationItem) {
        // Null clears the project by storing an empty string, which getCurrentProject reads back
        // as no project.
        if (ucOrganizationItem == null) {
            setValue(KEY_NAME_VR_LEARNING_PROJECT, "");
        } else {
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                String json = objectMapper.writeValueAsString(ucOrganizationItem);
                setValue(KEY_NAME_VR_LEARNING_PROJECT, json);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

    }

    public UcOrganizationItem getCurrentProject() {

        String json = getString(KEY_NAME_VR_LEARNING_PROJECT, "");
        // An empty or absent value, or JSON that does not parse into UcOrganizationItem, yields
        // null.
        if (!TextUtils.isEmpty(json)) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                return objectMapper.readValue(json, UcOrganizationItem.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    public void saveRole(String role) {
        // The role is not persisted, so it is lost when the process ends. Because the field is
        // static, every caller shares the same value.
        CURRENT_ROLE = role;
    }


    public String getRole() {
        return CURRENT_ROLE;
    }
}
