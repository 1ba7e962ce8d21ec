/*
 * Supplies a component's language pack to React scripts under "lang". getLanguage picks the app's
 * current language, falling back to zh-CN. It finds the component by the id stored in the native
 * context, asks getMatchLanguagePath for the best available pack file and returns that file's
 * UTF-8 text. Matching tries the exact language, then other members of any configured language
 * group containing it, then the configured default language, then a pack named "default". Packs
 * are read from assets or from disk depending on the component's location; online components get
 * no pack.
 */
package com.nd.smartcan.appfactory.script.react.jssdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * 组件语言包获取
 */
public class Language implements IJsModule {
    private static final String DEFAULT_LANG_TYPE = "zh-CN";		//默认语言包
    private static final String DEFAULT_TYPE = "default";

    @JsMethod(sync = false)
    public void getLanguage(NativeContext context, JSONObject arg) {
        //获取当前使用的语言
        String language = ConfigUtils.getEnableLanguageName(AppFactory.instance().getAppLanguageType());
        if (TextUtils.isEmpty(language)) {
            Logger.w(getClass(), "Could not get language type, use default zh-cn");
            language = DEFAULT_LANG_TYPE;
        }
        //获取组件信息
        String componentId = (String)(context.getValue("component_id"));
        LightAppFactory lightAppFactory = LightAppFactory.getInstance();
        LightComponent component = lightAppFactory.getLightComponentList().getItem(componentId, 1);
        //获取匹配的语言包路径
        String languagePath = getMatchLanguagePath(context.getContext(), language, component);
        try {
            // A null path (no pack found) or an online component makes readLanguage return null,
            // which is reported as a failure rather than as an empty success.
            String languageValue = readLanguage(context.getContext(), languagePath, component.getLocation());
            if (TextUtils.isEmpty(languageValue)) {
                context.fail(ProtocolUtils.getErrorMessage(false, "failed to get language file content, componentId: "
                        + componentId + ", Location: " + component.getLocation()));
                return;
            }
            context.success(languageValue);
        } catch (IOException e) {
            final String errMsg = e.getMessage();
            Logger.e(Language.class, "getLanguage error: " + errMsg);
            context.fail(ProtocolUtils.getErrorMessage(false, "error read language file"));
        }
    }

    @Override
    public String getEntryName() {
        return "lang";
    }

    public String getMatchLanguagePath(Context context, String language,
                                            LightComponent lightComponent) {

        //获取language的路径，如果本地存在返回
        String matchPath = getLocalLanguagePath(context, lightComponent, language);
        if (matchPath != null) {
            return matchPath;
        }

        //获取language_group以及language_default
        Object objectGroup = AppFactory.instance().getEnvironmentObject("language_group");
        // language_group is expected as a list of string lists, for example
        // [["zh-CN","zh-TW"],["en-US","en"]]. Any other type ends the search with null, which also
        // skips the default-language steps.
        List<List<String>> languageGroup = objectGroup instanceof List<?> ? (List<List<String>>)objectGroup : null;
        if (languageGroup == null) {
            Logger.w(getClass(), "failed to get languages group");
            return null;
        }
        //在包含该语言的languageGroup中查找
        for (List<String> languageGroupItem : languageGroup) {
            // Groups are scanned in order, and within a matching group so are its members. With
            // zh-TW requested but missing, a group ["zh-CN","zh-TW","zh-HK"] returns zh-CN if
            // present, else zh-HK.
            if (languageGroupItem.contains(language)) {
                for (String languageItem : languageGroupItem) {
                    matchPath = getLocalLanguagePath(context, lightComponent, languageItem);
                    if (matchPath != null) {
                        Logger.i(getClass(), "find matched language in language_group");
                        return matchPath;		//有匹配的返回匹配路径
                    }
                }
            }
        }

        //获取默认语言包
        String defaultLanguage = null;
        // language_default is a map whose "default" entry names the fallback language; a missing
        // or non-string entry ends the search with null.
        Object objDefault = AppFactory.instance().getEnvironmentObject("language_default");
        if (objDefault instanceof Map<?, ?>) {
            Map<String, Object> languageDefault = (Map<String, Object>)objDefault;
            Object objectEml = languageDefault.get(DEFAULT_TYPE);
            defaultLanguage = objectEml instanceof String ? (String)objectEml : null;
        }
        if (defaultLanguage == null) {
            Logger.w(getClass(), "failed to get default language");
            return null;
        } else {
            matchPath = getLocalLanguagePath(context, lightComponent, defaultLanguage);
            if (matchPath != null) {
                return matchPath;
            } else {
                // A pack literally named "default" is tried last; this is reached only when a
                // default language is configured but its pack is absent.
                matchPath = getLocalLanguagePath(context, lightComponent, DEFAULT_TYPE);
                if (matchPath != null) {
                    return matchPath;		//存在默认语言包
                }
            }
        }
        return null;
    }

    /**
     * Builds the pack path through Path and returns it only when the file exists, checking assets
     * for ASSET components and the file system otherwise.
     */
    private String getLocalLanguagePath(Context context, LightComponent lightComponent, String language) {
        String matchPath = Path.getLanguagePath(context, lightComponent, language);
        if (matchPath != null) {
            if (Path.isFileExists(context, matchPath, lightComponent.getLocation() == LightComponent.Location.ASSET)) {
                return matchPath;
            }
        }
        return null;
    }

    private String readLanguage(Context context, String languagePath, LightComponent.Location location) throws IOException {
        // Null is returned without reading for an empty path or an ONLINE component. Asset
        // components are opened through AssetManager with the relative path; others are opened as
        // a file-system path.
        if (TextUtils.isEmpty(languagePath) || (location != null && location == LightComponent.Location.ONLINE)) {
            return null;
        }
        InputStream inputStream;
        if (location == LightComponent.Location.ASSET) {
            inputStream = context.getAssets().open(languagePath);
        } else {
            inputStream = new FileInputStream(languagePath);
        }
        try {
            return inputStream != null ? IOUtils.toString(inputStream, Charset.forName("UTF-8")) : null;
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

}
