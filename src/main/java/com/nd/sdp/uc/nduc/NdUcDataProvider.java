/*
 * Exposes a few component values through a key-value provider registered under a fixed provider
 * name. getString maps three fixed keys to constant strings: the component id and two JS interface
 * class names. getInt maps two keys to the configured business type or the stored agreement flag.
 * Unknown keys give an empty string from getString and null from the numeric getters. upDate(key,
 * value) only forwards to the base class's change notification, and the provider's single filter
 * is set once in the constructor.
 */
package com.nd.sdp.uc.nduc;

import android.text.TextUtils;

import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NdUcDataProvider extends KvDataProviderBase {
    private static final String PROVIDER_NAME = "com.nd.sdp.component.uc";

    private static final String PROVIDER_KEY_COMPONENT_ID = "uc_subcomponent_id";
    private static final String PROVIDER_KEY_JS_MODULE_PATH = "uc_js_module";
    private static final String PROVIDER_KEY_JS_MODULE_PATH_1_1= "uc1.1_js_module";
    private static final String PROVIDER_KEY_BUSINESS_TYPE= "uc_business_type";
    private static final String PROVIDER_KEY_AGREE_TO_AGREEMENT = "uc_agree_to_agreement";

    private static final String PROVIDER_FILTER = "com.nd.sdp.uc.provider.filter.SUBCOMPONENT";
    private final ArrayList<String> mFilterList = new ArrayList<>();

    private static final String JS_MODULE_PATH = "com.nd.sdp.uc.nduc.js.UcJsInterface";
    private static final String JS_MODULE_PATH_1_1 = "com.nd.sdp.uc.nduc.js.NdUcJsInterface";


    /**
     * Adds the only filter entry; getProviderFilter hands out this same list object each time.
     */
    public NdUcDataProvider(){
        mFilterList.add(PROVIDER_FILTER);
    }

    @Override
    public void upDate(Map<String, String> map) {
    }

    @Override
    public void upDate(String key, String value) {
        // Nothing is stored here, so getString and getInt keep returning their fixed or configured
        // values after an update.
        notifyChange(key, value);
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilterList;
    }

    @Override
    public String getString(String key) {

        if (PROVIDER_KEY_COMPONENT_ID.equals(key)) {
            return UcComponentConst.KEY_COMPONENT_ID;
        } else if (PROVIDER_KEY_JS_MODULE_PATH.equals(key)) {
            return JS_MODULE_PATH;
        } else if (PROVIDER_KEY_JS_MODULE_PATH_1_1.equals(key)) {
            return JS_MODULE_PATH_1_1;
        }
        // Unknown keys yield an empty string, whereas the numeric getters yield null for unknown
        // keys.
        return "";
    }

    @Override
    public Integer getInt(String key) {
        // TextUtils.equals accepts a null key and just falls through to return null.
        if (TextUtils.equals(key, PROVIDER_KEY_BUSINESS_TYPE)) {
            return ConfigPropertyHelper.getBusinessType();
        } else if (TextUtils.equals(key, PROVIDER_KEY_AGREE_TO_AGREEMENT)) {
            PreferencesConfig preferences = PreferencesConfig.getInstance(AppContextUtils.getContext());
            // The boolean is encoded for the integer channel: 1 when agreed, 0 otherwise.
            return preferences.agreeAgreement() ? 1 : 0;
        }
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }
}
