/*
 * String constants shared by this package: a log tag, plus key names for module names, bundle
 * names, the debug flag and page parameters.
 */
package com.nd.android.react.wrapper;

public class IntentConstant {
    public static final String TAG = "NdReactNative";
    public static final String BUNDLE_ASSET_NAME_KEY = "bundle_asset_name";
    public static final String MAIN_MODULE_NAME_KEY = "main_module_name";
    public static final String JS_MODULE_NAME_KEY = "js_module_name";
    public static final String IS_DEBUG = "is_debug";
    public static final String PAGE_PARAM = "page_param";

    public static final String BUNDLE_NAME_KEY = "bundle_name";
}
