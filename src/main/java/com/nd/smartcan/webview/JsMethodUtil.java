/*
 * Builds JavaScript source text for a web page to run and returns it as a String. getPageInfo
 * joins the icon, page-scan and content-model script constants with a sendMessageToNative tail.
 * The tail calls getContentModel, which calls scanDocumentModel, which reads the icon helper
 * objects defined earlier in the same text. The full variant adds a second icon helper and a
 * richer scanDocumentModel. The callback builders wrap a callback id and an escaped result in
 * Bridge.callbackSuccess, callbackFail or callbackListen statements, and the pause and resume
 * builders call optional page hooks; every method is static and keeps no state.
 */
package com.nd.smartcan.webview;

import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Map;

/**
 * JavaScript方法工具类
 * 
 */
public class JsMethodUtil {
    private static final String TAG = "JsMethodUtil";

    /**
     * 获取需要JS执行的脚本
     */
    public static String getPageInfo(Map map) {
        // A null map yields no script at all rather than a partial one.
        if (map == null) {
            return null;
        }
        // Appending "" turns any value into text, so a missing key becomes "null" and takes the
        // basic branch; only the exact, case-sensitive text FULL picks the full script.
        String ss = map.get("key_menu_parameter_type") + "";
        if (ss.equals("FULL")) {
            // The full script needs both FaviconsInstance and IconsInstance, because its
            // scanDocumentModel reads both. It also fills title, url, description, fav_icon and
            // image. Each later icon check overwrites image, so the priority is link rel='icon',
            // then apple-touch-icon, precomposed, shortcut icon, bookmark, and finally the guessed
            // favicon. For example, a page with only a bookmark link and an apple-touch-icon gets
            // the apple-touch-icon href as image.
            return JS_BASIC_IMAGES_ + JS_FULL_IMAGES_
                    + JS_SCAN_DOCUMENT_FULL + JS_GET_CONTENT_MODEL + sendMessageToNative(map);
        }
        // The basic script reports only title, url and the favicon map. Joining the constants in
        // this order assigns FaviconsInstance before the tail calls getContentModel.
        return JS_BASIC_IMAGES_ + JS_SCAN_DOCUMENT_BASIC + JS_GET_CONTENT_MODEL
                + sendMessageToNative(map);
    }

    public static String sendMessageToNative(Map map) {
        // getPageInfo already returns null for a null map, so this check matters only for direct
        // callers.
        if (null == map) {
            return null;
        }
        // The script needs getContentModel to be defined in the same evaluation. It overwrites
        // four keys on that model with map values, and a missing key writes '', which replaces the
        // scanned title or url. For example, a map holding code "share" and key_current_title
        // "Home" sends a model whose title is 'Home' and whose url is ''. The code value becomes
        // the first argument to Bridge.sendMessageToNative.
        String js = "var finalModelParam = getContentModel();\n"
                + "finalModelParam.key_menu_click_event_name = '"
                + jsStringValue(map, "key_menu_click_event_name")
                + "';\n"
                + "finalModelParam.key_menu_extend_message = '"
                + jsStringValue(map, "key_menu_extend_message")
                + "';\n"
                + "finalModelParam.key_current_title = '"
                + jsStringValue(map, "key_current_title")
                + "';\n"
                + "finalModelParam.key_current_url = '"
                + jsStringValue(map, "key_current_url")
                + "';\n"
                + "Bridge.sendMessageToNative('" + jsStringValue(map, "code") + "', finalModelParam);\n";
        return js;
    }

    private static String jsStringValue(Map map, String key) {
        Object value = map.get(key);
        if (value == null) {
            // A null value becomes an empty string, so the script emits '' instead of the text
            // null.
            return "";
        }
        // Raw CR, LF, U+2028 and U+2029 are replaced with backslash escapes, because JavaScript
        // engines may treat them as line terminators that break a single-quoted literal. For
        // example, a, LF, b becomes the four characters a\nb. These replacements run after
        // addSlashes, so the backslashes they add are never seen by it.
        return StringUtils.addSlashes(value + "")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * The function runs once when the script is evaluated and leaves a single Favicons object.
     * getAll maps each matching link href to its type code, 0 to 2. If nothing matches, it guesses
     * origin plus /favicon.ico with code 3.
     */
    public static final String JS_BASIC_IMAGES_ = "var FaviconsInstance = function() {\n"
            + "    var ICON = 0;\n"
            + "    var APPLE = 1;\n"
            + "    var APPLE_PRECOMPOSED = 2;\n"
            + "    var GUESS = 3;\n"
            + "    \n"
            + "    var Favicons = {\n"
            + "    selectors: { \"link[rel~='icon']\": ICON,\n"
            + "        \"link[rel='apple-touch-icon']\": APPLE,\n"
            + "        \"link[rel='apple-touch-icon-precomposed']\": APPLE_PRECOMPOSED\n"
            + "    },\n"
            + "    init: function() {\n"
            + "        \n"
            + "    },\n"
            + "    getAll: function() {\n"
            + "        var res = {};\n"
            + "        var foundIcons = false;\n"
            + "        \n"
            + "        for (selector in this.selectors) {\n"
            + "            var icons = document.querySelectorAll(selector);\n"
            + "            if (icons.length) {\n"
            + "                res = {};\n"
            + "            }\n"
            + "            for (var i = 0; i < icons.length; i++) {\n"
            + "                var href = icons[i].href;\n"
            + "                res[href] = this.selectors[selector];\n"
            + "                foundIcons = true;\n"
            + "            }\n"
            + "        }\n"
            + "        \n"
            + "        if (!foundIcons) {\n"
            + "            var href = document.location.origin + \"/favicon.ico\";\n"
            + "            res[href] = GUESS;\n"
            + "        }\n"
            + "        \n"
            + "        return res;\n"
            + "    }\n"
            + "    };\n"
            + "    return Favicons;\n"
            + "}();\n"
            + "\n";

    /**
     * The basic scanDocumentModel returns the page title, the URL and the favicon map under
     * key_current_favicon, and logs the result to the console.
     */
    public static final String JS_SCAN_DOCUMENT_BASIC = "function scanDocumentModel() {    \n"
            + "    var info = {};\n"
            + "    \n"
            + "    var title = document.title;\n"
            + "    info[\"key_current_title\"] = title;\n"
            + "    \n"
            + "    var URL = window.location.href;\n"
            + "    info[\"key_current_url\"] = URL;\n"
            + "\n"
            + "\n"
            + "    info[\"key_current_favicon\"]  = FaviconsInstance.getAll();\n"
            + "\n"
            + "    console.log(info);\n"
            + "\n"
            + "    return info;\n"
            + "}\n"
            + "\n";

    /**
     * Every key of window.contentModel is copied over the scanned model, so values the page
     * defines win over scanned ones of the same name. If contentModel is undefined, the scanned
     * model is returned alone. The four keys later set by the sendMessageToNative tail override
     * both.
     */
    public static final String JS_GET_CONTENT_MODEL = "function getContentModel() {\n"
            + "    var model = scanDocumentModel();\n"
            + "    var customModel = window.contentModel;\n"
            + "    if(customModel != undefined) {\n"
            + "        for(var k in customModel) {\n"
            + "            model[k] = customModel[k];\n"
            + "        }\n"
            + "    }\n"
            + "    return model;\n"
            + "}\n"
            + "\n";

    //--------------------------------------总结摘要菜单点击-------------------------------------------//
    public static final String JS_FULL_IMAGES_ = "var IconsInstance = function() {\n"
            + "    var ICON = 0;\n"
            + "    var APPLE = 1;\n"
            + "    var APPLE_PRECOMPOSED = 2;\n"
            + "    var SHORTCUT_ICON = 3;\n"
            + "    var BOOKMARK = 4;\n"
            + "    var GUESS = 5;\n"
            + "    \n"
            + "    var Favicons = {\n"
            + "    selectors: {\n"
            + "        \"link[rel='icon']\": ICON,\n"
            + "        \"link[rel='apple-touch-icon']\": APPLE,\n"
            + "        \"link[rel='apple-touch-icon-precomposed']\": APPLE_PRECOMPOSED,\n"
            + "        \"link[rel='shortcut icon']\": SHORTCUT_ICON,\n"
            + "        \"link[rel='bookmark']\": BOOKMARK\n"
            + "    },\n"
            + "    init: function() {\n"
            + "        \n"
            + "    },\n"
            + "    getAll: function() {\n"
            + "        var res = {};\n"
            + "        var foundIcons = false;\n"
            + "        \n"
            + "        for (selector in this.selectors) {\n"
            + "            var icons = document.querySelectorAll(selector);\n"
            + "            if (icons.length) {\n"
            + "                iconsFound = [];\n"
            + "                for (var i = 0; i < icons.length; i++) {\n"
            + "                    var href = icons[i].href;\n"
            + "                    var iconInfo = {\"url\": href};\n"
            + "                    var size = icons[i].getAttribute(\"sizes\");\n"
            + "                    if (size) {\n"
            + "                        iconInfo[\"size\"] = size;\n"
            + "                    }\n"
            + "                    iconsFound.push(iconInfo);\n"
            + "                    foundIcons = true;\n"
            + "                }\n"
            + "                res[this.selectors[selector]] = iconsFound;\n"
            + "            }\n"
            + "        }\n"
            + "        \n"
            + "        if (!foundIcons) {\n"
            + "            var href = document.location.origin + \"/favicon.ico\";\n"
            + "            res[GUESS] = [{\"url\": href}];\n"
            + "        }\n"
            + "        return res;\n"
            + "    }\n"
            + "    }\n"
            + "    return Favicons;\n"
            + "}();\n"
            + "\n";
    //--------------------------------------------------------------------------------------//

    public static final String JS_SCAN_DOCUMENT_FULL = "function scanDocumentModel() {\n"
            + "    var ICON = 0;\n"
            + "    var APPLE = 1;\n"
            + "    var APPLE_PRECOMPOSED = 2;\n"
            + "    var SHORTCUT_ICON = 3;\n"
            + "    var BOOKMARK = 4;\n"
            + "    var GUESS = 5;\n"
            + "    var info = {};\n"
            + "    var title = document.title;\n"
            + "    info[\"title\"] = title;\n"
            + "    info[\"key_current_title\"] = title;\n"
            + "    var URL = window.location.href;\n"
            + "    info[\"url\"] = URL;\n"
            + "    info[\"key_current_url\"] = URL;\n"
            + "    info[\"key_current_favicon\"]  = FaviconsInstance.getAll();\n"
            + "    var meta = document.querySelector(\"meta[name='description']\");\n"
            + "    if (meta) {\n"
            + "        meta = meta.getAttribute(\"content\");\n"
            + "    }\n"
            + "    info[\"description\"] = meta;\n"
            + "    var allIcons = IconsInstance.getAll();\n"
            + "    var favIcons = allIcons[GUESS];\n"
            + "    if (favIcons && favIcons[0]) {\n"
            + "        info[\"fav_icon\"] = favIcons[0][\"url\"];\n"
            + "         info[\"image\"] = info[\"fav_icon\"] ;\n"
            + "    }\n"
            + "    var bookmarkIcons = allIcons[BOOKMARK];\n"
            + "    if (bookmarkIcons && bookmarkIcons[0]) {\n"
            + "        info[\"image\"] = bookmarkIcons[0][\"url\"];\n"
            + "    }\n"
            + "    var shortcutIcons = allIcons[SHORTCUT_ICON];\n"
            + "    if (shortcutIcons && shortcutIcons[0]) {\n"
            + "        info[\"image\"] = shortcutIcons[0][\"url\"];\n"
            + "    }\n"
            + "    var appleIconPrecomposed = allIcons[APPLE_PRECOMPOSED];\n"
            + "    if (appleIconPrecomposed && appleIconPrecomposed[0]) {\n"
            + "        info[\"image\"] = appleIconPrecomposed[0][\"url\"];\n"
            + "    }\n"
            + "    var appleIcon = allIcons[APPLE];\n"
            + "    if (appleIcon && appleIcon[0]) {\n"
            + "        info[\"image\"] = appleIcon[0][\"url\"];\n"
            + "    }\n"
            + "    var icons = allIcons[ICON];\n"
            + "    if (icons && icons[0]) {\n"
            + "        info[\"image\"] = icons[0][\"url\"];\n"
            + "    }\n"
            + "    console.log(info);\n"
            + "    return info;\n"
            + "}\n"
            + "\n";
    //-------------------------------------------------------------总结摘要菜单点击---JS_END------//

    /**
     * 将回调给父类的成功结果封装成方法执行语句
     * 
     * @param callbackId 回调ID
     * @param result 回调的json结果
     * @return 执行语句
     */
    public static String toSuccessCallbackString(String callbackId, String result) {
        // The result passes through addSlashes before it is placed inside single quotes. The
        // returned statement ends in a semicolon and is ready to evaluate as is.
        return "Bridge.callbackSuccess('" + callbackId + "','" + StringUtils.addSlashes(result)
                + "');";
    }

    /**
     * 将回调给父类的失败结果封装成方法执行语句
     * 
     * @param callbackId 回调ID
     * @param result 回调的json结果
     * @return 执行语句
     */
    public static String toErrorCallbackString(String callbackId, String result) {
        // This differs from the success form only in the called function, callbackFail, and a
        // space after the comma.
        return "Bridge.callbackFail('" + callbackId + "', '" + StringUtils.addSlashes(result)
                + "');";
    }

    /**
     * 将回调给父类的监听返回结果封装成方法执行语句，每回调一次监听一次
     * 
     * @param callbackId 回调ID
     * @param result 回调的json结果
     * @return 执行语句
     */

    public static String toListenCallbackString(String callbackId, String result) {

        // A new statement is built on each call, so every listen result for the same id is sent as
        // its own callbackListen call.
        return "Bridge.callbackListen('" + callbackId + "', '" + StringUtils.addSlashes(result)
                + "');";
    }

    /**
     * 当activity执行onPause时，执行js代码
     */
    public static String onActivityPause() {
        // The typeof guard makes pages without an onPageHide function a no-op instead of throwing.
        String code = "if (typeof window.onPageHide === 'function') {\n" + "    window.onPageHide();\n"
                + "}";
        return code;
    }

    /**
     * 当activity执行onResume时，执行js代码
     */
    public static String onActivityResume() {
        // This mirrors the pause hook and calls onPageShow only when the page defines it as a
        // function.
        String code = "if (typeof window.onPageShow === 'function') {\n" + "    window.onPageShow();\n"
                + "}";
        return code;
    }
}
