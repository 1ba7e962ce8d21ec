/*
 * Key names for the JSON config and the per-call arguments that DefaultJsCacheDao reads from the
 * JS side.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

public class DaoConstants {
    public final static String KEY_TYPE = "type";
    public final static String KEY_URL = "url";
    public final static String KEY_PAGESIZE = "pagesize";
    public final static String KEY_KEY_FIELD = "key_field";
    public final static String KEY_MODE = "mode";
    /**
     * Config object holding the ns and name keys below, which are used to build the cache Api.
     */
    public final static String KEY_APIID = "apiId";
    public final static String KEY_APIID_NS = "ns";
    public final static String KEY_APIID_NAME = "name";
    /**
     * Config object holding key_field and sort_field.
     */
    public final static String KEY_RESPONSE_FIELD = "response_field";
    public final static String KEY_SORT_FIELD = "sort_field";
    public final static String KEY_API = "api";
    public final static String KEY_LAST_PAGE_CONDITION = "lastPageCondition";
    public final static String KEY_LANGUAGE_SENSITIVE = "languageSensitive";
    public final static String KEY_EXPIRE = "expire";
    public final static String KEY_OPTIONS = "options";
    public final static String KEY_FORCE = "force";

    public final static String KEY_BIND = "bind";

    /**
     * Read from both the config and each call's options; a value given in the options wins.
     */
    public final static String KEY_NO_AUTH = "_maf_no_authorization";
}
