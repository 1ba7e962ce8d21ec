/*
 * Exposes to scripts, under "ndConfigManager", a call that gathers the app's light configuration
 * for one page. updateConfig reads the LightConfig stored in the native context and converts its
 * service, pages, widgets and app maps to JSON. It then trims the pages config down to the
 * properties of the requested page, and the widgets config to the properties of each requested
 * widget id. All four parts are returned in one object. Missing config sections become empty
 * objects, while a missing LightConfig fails the call.
 */
package com.nd.smartcan.appfactory.script.react.jssdk;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.utilsimp.language.JsonUtilsImp;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager implements IJsModule {


    @Override
    public String getEntryName() {
        return "ndConfigManager";
    }

    @JsMethod(sync = false)
    public void updateConfig(NativeContext context, JSONObject arg) {
        // The LightConfig must have been stored under "config" in the native context before this
        // is called.
        LightConfig configManager = (LightConfig) context.getValue("config");
        if (configManager == null) {
            Logger.e(ConfigManager.class, "iConfigManager is null");
            context.fail(ProtocolUtils.getErrorMessage(false, "Config System error: ConfigManager is null"));
            return;
        }
        JsonUtilsImp jsonUtils = new JsonUtilsImp();
        JSONObject result = new JSONObject();

        try {
            //根据业务需求，返回对应的数据
            JSONObject serviceConfig = (configManager.getServiceConfig() != null)
                    ? jsonUtils.map2jsonObj(configManager.getServiceConfig()) : new JSONObject();
            JSONObject pagesConfig = (configManager.getPagesConfig() != null)
                    ? jsonUtils.map2jsonObj(configManager.getPagesConfig()) : new JSONObject();
            JSONObject widgetsConfig = (configManager.getWidgetsConfig() != null)
                    ? jsonUtils.map2jsonObj(configManager.getWidgetsConfig()) : new JSONObject();
            JSONObject appConfig = (configManager.getAppConfig() != null)
                    ? jsonUtils.map2jsonObj(configManager.getAppConfig()) : new JSONObject();

            // The "pageId" and "widgetIds" arguments are required: if either is absent, getString
            // or getJSONArray throws and the call fails with the syntax-error message.
            pagesConfig = filterPageConfig(pagesConfig,getPageIdWithoutParams(arg.getString("pageId")));
            widgetsConfig = filterWidgetConfig(widgetsConfig, arg.getJSONArray("widgetIds"));

            // The result holds the whole service and app configs but only the filtered page and
            // widget parts.
            result.put("serviceConfig", serviceConfig);
            result.put("pageConfig", pagesConfig);
            result.put("widgetsConfig", widgetsConfig);
            result.put("appConfig", appConfig);

        } catch (JSONException e) {
            e.printStackTrace();
            context.fail(ProtocolUtils.getErrorMessage(false, "Config System error: file syntax error"));
            return;
        }

        context.success(result);
    }

    private String getPageIdWithoutParams(String pageId) {
        // Keeps the part before the first ? or #, so "home?tab=1#top" gives "home". At least one
        // character is needed before the separator, so "?x" does not match and is returned
        // unchanged.
        Pattern p = Pattern.compile("^([^\\?\\#]+)([\\?\\#].*)?$", Pattern.MULTILINE);
        Matcher m = p.matcher(pageId);
        if (m.find()) {
            return m.group(1);
        } else {
            return pageId;
        }
    }

    private JSONObject filterPageConfig(JSONObject configs, String pageId) {
        JSONObject targetConfig = new JSONObject();
        try {
            // A page that is absent or lacks a "properties" object throws here, leaving the page
            // config as an empty object.
            targetConfig = configs.getJSONObject(pageId).getJSONObject("properties");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return targetConfig;
    }

    private JSONObject filterWidgetConfig(JSONObject widgetsConfig, JSONArray widgetIds) {
        JSONObject targetConfigs = new JSONObject();
        // Each requested id gets an entry: the widget's "properties" object when present, else an
        // empty object. A repeated id rewrites the same key, and an id whose lookup throws is left
        // out after logging.
        for (int i = 0 ; i < widgetIds.length() ; i++ ) {
            String widgetId = null;
            try {
                widgetId = widgetIds.getString(i);
                if (widgetsConfig.has(widgetId)) {
                    JSONObject widget = widgetsConfig.getJSONObject(widgetId);
                    if (widget.has("properties")) {
                        targetConfigs.put(widgetId,widget.getJSONObject("properties"));
                        continue;
                    }
                }
                targetConfigs.put(widgetId,new JSONObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return targetConfigs;
    }
}
