/*
 * Builds, on each call to createMap, a fresh nested tree of LinkedHashMaps, ArrayLists, Strings
 * and one Long that holds the app's configuration: android and ios sections, entry and launcher
 * component URIs, service host URLs, and the language tables. createMap fills the root map key by
 * key. Three private helpers fill the i18n, language_default and private_light_cs_host sub-maps,
 * each after createMap has created that map and inserted it. Every nested container is reached
 * again by looking it up from the root by key and casting it, so insertion order and value types
 * must line up exactly. Nothing is shared between calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so an instance carries no state and createMap can be called any number of times,
 * each call giving an independent graph. Every leaf value is a String except build_time, which is
 * a Long: flags such as dns_enable hold the text "true" or "false", and versions such as
 * targetSdkVersion hold digit strings, so casting them to Boolean or Integer throws
 * ClassCastException. android and ios each hold a one-element list that wraps a map, so a reader
 * needs get(0) first, and versionMinSdk is unique only within its platform map.
 */
public class G_app_config implements IJsonMapCreator {

    /**
     * Returns a map whose 41 top-level keys keep the order of their puts, because LinkedHashMap
     * preserves insertion order, so anything that iterates or serialises it sees that order. The
     * 18 language_list entries are each added and then reached by a literal index: the third add
     * creates index 2, and the five lines after it use get(2). Inserting a language in the middle
     * therefore means renumbering every later get, or its fields land in a neighbouring entry. In
     * that list each name is distinct while display is not: pt_PT and pt share the same display
     * text.
     */
    @Override
    public Map<String, Object> createMap() { 
        // The stack holds only the root map. It is pushed once and never popped, so every s.peek()
        // here returns that root, and each nested value is reached by a fresh get plus an
        // unchecked cast to the type its put stored. For example, get("android") is cast to
        // ArrayList because an ArrayList was put under android first. Changing that put without
        // changing every later cast fails only at run time, with ClassCastException. A get made
        // before its put returns null and throws NullPointerException.
        Stack<Object> s = new Stack<Object>();
        // Each initial capacity in this method equals the number of entries later written into
        // that container: 41 here, 6 for each platform map, 18 for language_list, 3 for each
        // language entry, 2 for each alias map, 1 for i18n and 0 for the empty multi_channel list.
        // These are only sizing hints. A capacity of 41 rounds the table up to 64 slots, with a
        // resize threshold of 48 at the default 0.75 load factor, so adding a few keys still works
        // and only the hint goes stale.
        s.push( new LinkedHashMap<String, Object>(41) );
        ((Map<String, Object>)(s.peek())).put("android", new ArrayList<Object>(1) );
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("android"))).add(new LinkedHashMap<String, Object>(6) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("android"))).get(0))).put("android_app_bundles", "");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("android"))).get(0))).put("android_lancher_icon", "");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("android"))).get(0))).put("versionMinSdk", "21");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("android"))).get(0))).put("android_debug_mode", "");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("android"))).get(0))).put("targetSdkVersion", "28");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("android"))).get(0))).put("notice", "https://storage.customer.example/v0.1/static/app_native_storage_demo/1605148751860.png");
        ((Map<String, Object>)(s.peek())).put("label", "示例应用");
        ((Map<String, Object>)(s.peek())).put("uc_version", "1");
        ((Map<String, Object>)(s.peek())).put("ios", new ArrayList<Object>(1) );
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("ios"))).add(new LinkedHashMap<String, Object>(6) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("ios"))).get(0))).put("ios_standard_architecture", "");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("ios"))).get(0))).put("pad", "false");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("ios"))).get(0))).put("versionMinSdk", "");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("ios"))).get(0))).put("ios_ats_arbitrary", "");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("ios"))).get(0))).put("universal_link_paths", new ArrayList<Object>(1) );
        ((ArrayList<Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("ios"))).get(0))).get("universal_link_paths"))).add("/qq_conn/YOUR_QQ_APP_ID/*");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("ios"))).get(0))).put("UIFileSharing", "");
        ((Map<String, Object>)(s.peek())).put("unified_url", "https://customer.example");
        ((Map<String, Object>)(s.peek())).put("support_cdn", "");
        ((Map<String, Object>)(s.peek())).put("main_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        ((Map<String, Object>)(s.peek())).put("filename", "");
        ((Map<String, Object>)(s.peek())).put("multi_channel", new ArrayList<Object>(0) );
        ((Map<String, Object>)(s.peek())).put("sdp-migrated", "");
        ((Map<String, Object>)(s.peek())).put("appid", "YOUR_APP_ID");
        ((Map<String, Object>)(s.peek())).put("launcher", "cmp://com.nd.sdp.uc_component/user_agreement");
        ((Map<String, Object>)(s.peek())).put("version_code_start", "");
        ((Map<String, Object>)(s.peek())).put("env", "25");
        ((Map<String, Object>)(s.peek())).put("dns_enable", "false");
        ((Map<String, Object>)(s.peek())).put("rn_debug_mode", "false");
        ((Map<String, Object>)(s.peek())).put("stage", "prod-eduyun");
        ((Map<String, Object>)(s.peek())).put("env_client", "prod-eduyun");
        ((Map<String, Object>)(s.peek())).put("language", new ArrayList<Object>(1) );
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language"))).get(0))).put("name", "zh-CN");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language"))).get(0))).put("display", "简体中文");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language"))).get(0))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language"))).get(0))).get("alias"))).put("android", "zh-CN");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language"))).get(0))).get("alias"))).put("ios", "zh-Hans");
        ((Map<String, Object>)(s.peek())).put("i18n", new LinkedHashMap<String, Object>(1) );
        // This call must come after the put just above, which stores an empty i18n map; the helper
        // receives that same object by lookup and writes into it in place, and moving the call
        // earlier would pass null. The helper adds one entry keyed by zh-CN. The same code is used
        // by the language entry above, by language_enable, by the inner list of language_group and
        // by every value in language_default, so changing it in one place leaves the others naming
        // the old code.
        putDefaultLanguage((Map<String, Object>)((Map<String, Object>)(s.peek())).get("i18n"));
        ((Map<String, Object>)(s.peek())).put("build_time", 1649474740518L);
        ((Map<String, Object>)(s.peek())).put("scope", "app");
        ((Map<String, Object>)(s.peek())).put("allow_check_update", "true");
        ((Map<String, Object>)(s.peek())).put("language_list", new ArrayList<Object>(18) );
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(0))).put("display", "English");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(0))).put("name", "en");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(0))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(0))).get("alias"))).put("android", "en");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(0))).get("alias"))).put("ios", "en");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(1))).put("display", "简体中文");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(1))).put("name", "zh-CN");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(1))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(1))).get("alias"))).put("android", "zh-CN");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(1))).get("alias"))).put("ios", "zh-Hans");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(2))).put("display", "繁體中文（香港）");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(2))).put("name", "zh-HK");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(2))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(2))).get("alias"))).put("android", "zh-HK");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(2))).get("alias"))).put("ios", "zh-Hant-HK");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(3))).put("display", "繁體中文（台灣）");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(3))).put("name", "zh-TW");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(3))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(3))).get("alias"))).put("android", "zh-TW");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(3))).get("alias"))).put("ios", "zh-Hant");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(4))).put("display", "Indonesia");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(4))).put("name", "id");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(4))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(4))).get("alias"))).put("android", "in");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(4))).get("alias"))).put("ios", "id");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(5))).put("display", "ไทย");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(5))).put("name", "th");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(5))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(5))).get("alias"))).put("android", "th");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(5))).get("alias"))).put("ios", "th");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(6))).put("display", "عربي");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(6))).put("name", "ar");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(6))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(6))).get("alias"))).put("android", "ar");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(6))).get("alias"))).put("ios", "ar");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(7))).put("display", "Malay");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(7))).put("name", "ms");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(7))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(7))).get("alias"))).put("android", "ms");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(7))).get("alias"))).put("ios", "ms");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(8))).put("display", "русский");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(8))).put("name", "ru");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(8))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(8))).get("alias"))).put("android", "ru");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(8))).get("alias"))).put("ios", "ru");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(9))).put("display", "Türkçe");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(9))).put("name", "tr");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(9))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(9))).get("alias"))).put("android", "tr");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(9))).get("alias"))).put("ios", "tr");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(10))).put("display", "German");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(10))).put("name", "de");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(10))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(10))).get("alias"))).put("android", "de");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(10))).get("alias"))).put("ios", "de");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(11))).put("display", "French");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(11))).put("name", "fr");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(11))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(11))).get("alias"))).put("android", "fr");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(11))).get("alias"))).put("ios", "fr");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(12))).put("display", "Spanish");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(12))).put("name", "es");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(12))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(12))).get("alias"))).put("android", "es");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(12))).get("alias"))).put("ios", "es");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(13))).put("display", "日本語");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(13))).put("name", "ja");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(13))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(13))).get("alias"))).put("android", "ja");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(13))).get("alias"))).put("ios", "ja");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(14))).put("display", "Português");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(14))).put("name", "pt_PT");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(14))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(14))).get("alias"))).put("android", "pt_PT");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(14))).get("alias"))).put("ios", "pt_PT");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(15))).put("display", "Português");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(15))).put("name", "pt");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(15))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(15))).get("alias"))).put("android", "pt");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(15))).get("alias"))).put("ios", "pt");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(16))).put("display", "English-US");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(16))).put("name", "en-US");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(16))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(16))).get("alias"))).put("android", "en-US");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(16))).get("alias"))).put("ios", "en-US");
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).add(new LinkedHashMap<String, Object>(3) );
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(17))).put("display", "བོད་ཡིག");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(17))).put("name", "bo");
        ((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(17))).put("alias", new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(17))).get("alias"))).put("android", "bo");
        ((Map<String, Object>)(((Map<String, Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_list"))).get(17))).get("alias"))).put("ios", "bo");
        ((Map<String, Object>)(s.peek())).put("language_enable", new ArrayList<Object>(1) );
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_enable"))).add("zh-CN");
        ((Map<String, Object>)(s.peek())).put("language_group", new ArrayList<Object>(1) );
        ((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_group"))).add(new ArrayList<Object>(1) );
        ((ArrayList<Object>)(((ArrayList<Object>)(((Map<String, Object>)(s.peek())).get("language_group"))).get(0))).add("zh-CN");
        ((Map<String, Object>)(s.peek())).put("language_default", new LinkedHashMap<String, Object>(3) );
        // The helper maps three keys, default, chs and zh, all to zh-CN, so any of them looks up
        // the same code. Just above, language_enable is built as a one-element list and
        // language_group as a list holding one inner list, so language_group is two levels deep
        // and a reader must unwrap both levels to reach zh-CN. Alias values need not copy the
        // name: the entry named id has android alias in and ios alias id, and zh-TW maps to
        // zh-Hant on ios.
        putLanguageDefaults((Map<String, Object>)((Map<String, Object>)(s.peek())).get("language_default"));
        ((Map<String, Object>)(s.peek())).put("portal_app_config_host", "https://portal-app-config.vendor.example");
        ((Map<String, Object>)(s.peek())).put("portal_app_config_host_cdn", "https://customer.example/portal-app-config");
        ((Map<String, Object>)(s.peek())).put("portal_web_domain_host", "https://portal-web-domain-manage.vendor.example");
        ((Map<String, Object>)(s.peek())).put("portal_web_domain_host_cdn", "https://customer.example/portal-web-domain-manage");
        ((Map<String, Object>)(s.peek())).put("update_host", "https://portal-android-grey.vendor.example/");
        ((Map<String, Object>)(s.peek())).put("update_host_cdn", "https://customer.example/portal-android-grey");
        ((Map<String, Object>)(s.peek())).put("history_url", "https://app-history-server.vendor.example/");
        ((Map<String, Object>)(s.peek())).put("history_url_cdn", "https://customer.example/portal-android-grey");
        ((Map<String, Object>)(s.peek())).put("lite_app_host", "https://lite-app-server.vendor.example/v1");
        ((Map<String, Object>)(s.peek())).put("lite_app_host_cdn", "https://customer.example/portal-android-grey/v1");
        ((Map<String, Object>)(s.peek())).put("private_light_cs_host", new LinkedHashMap<String, Object>(3) );
        // Like the other two helpers, this fills a map that was just put empty, here with capacity
        // 3, and it writes exactly three String entries. Five of the host keys set above, from
        // portal_app_config_host to lite_app_host, each have a sibling key with a _cdn suffix at
        // the same top level rather than inside a nested map, so code that needs both must read
        // two keys. The three keys set after this call have no such sibling.
        putPrivateLightCsHost((Map<String, Object>)((Map<String, Object>)(s.peek())).get("private_light_cs_host"));
        ((Map<String, Object>)(s.peek())).put("cs_offline_host", "http://cs-offline.vendor.example");
        ((Map<String, Object>)(s.peek())).put("sub_app_manage", "https://sub-app-manage.vendor.example/");
        ((Map<String, Object>)(s.peek())).put("domain_service", "https://portal-app-server.vendor.example/");
        // Returns the root map itself, the object pushed at the start, and the local stack is then
        // dropped. Because the root and every container are created inside this call, two calls
        // return separate graphs: a caller that adds a key to its android map does not change what
        // the next call returns. multi_channel is present as an empty list, so containsKey reports
        // true and get returns a list of size 0, not null.
        return (Map<String, Object>)s.peek();
    }
    /**
     * Writes the single i18n entry into the map it is given, changing that map rather than
     * returning a new one. Since nothing is returned, it only has an effect when handed the very
     * map already stored under i18n in the root; passing a separate map would leave the root
     * unchanged.
     */
    private void putDefaultLanguage(final Map<String, Object> i18n) {
        // Each helper seeds its own local stack with its argument and never pops it, the same
        // shape as in createMap, so peek always yields the argument map.
        Stack<Object> s = new Stack<Object>();
        // Pushing the argument, not a new map, is what makes the following put land in the root's
        // i18n map.
        s.push(i18n);
        ((Map<String, Object>)s.peek()).put("zh-CN", "简体中文");
    }
    /**
     * Fills language_default with three aliases that all resolve to zh-CN, in the order default,
     * chs, zh, which LinkedHashMap keeps. A duplicate key here would overwrite the earlier value
     * without adding an entry, so the size would stay below 3.
     */
    private void putLanguageDefaults(final Map<String, Object> language_defaults) {
        Stack<Object> s = new Stack<Object>();
        // Each peek below returns the passed map, so the puts write into the language_default map
        // owned by the root.
        s.push(language_defaults);
        ((Map<String, Object>)s.peek()).put("default", "zh-CN");
        ((Map<String, Object>)s.peek()).put("chs", "zh-CN");
        ((Map<String, Object>)s.peek()).put("zh", "zh-CN");
    }
    /**
     * Fills the nested private_light_cs_host map with a host URL, a CDN host URL and a
     * server_name, all as Strings. The map is found by a plain key lookup in createMap, so
     * renaming the key in only the put or only the get hands this method null. Pushing null is
     * allowed, but the first put then throws NullPointerException.
     */
    private void putPrivateLightCsHost(final Map<String, Object> private_light_cs_host) {
        Stack<Object> s = new Stack<Object>();
        // Pushing the passed map rather than creating one means the three puts below go into the
        // map createMap already stored, not into a copy.
        s.push(private_light_cs_host);
        ((Map<String, Object>)s.peek()).put("host", "https://cs.vendor.example/v0.1");
        ((Map<String, Object>)s.peek()).put("cdn_host", "https://gcdncs.vendor.example/v0.1");
        ((Map<String, Object>)s.peek()).put("server_name", "release_package_repository");
    }
}
