/*
 * Reads React component configuration from JSON files in the component's directory. Services and
 * the page controller come from "app", and pages and widgets come from a language folder under
 * "config". Every getter goes through getDataConfig, so each returns null for an asset component
 * or an unreadable file, and otherwise returns an object or a matched array entry.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import android.content.Context;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReactNativeDataConfigReader extends ConfigReader implements IReactConfigReader {

    private static final String SERVICE_JSON_RELATIVE_PATH = "app/service.json";
    private static final String PAGES_JSON_RELATIVE_PATH = "config/%s/pages.json";
    private static final String WIDGETS_JSON_RELATIVE_PATH = "config/%s/widgets.json";
    private static final String PAGE_CONTROLLER_JSON_RELATIVE_PATH = "app/page_controller.json";

    public ReactNativeDataConfigReader(Context context, LightComponent lightComponent, String language) {
        super(context, lightComponent, language);
    }

    @Override
    public Map<String, Object> getServiceConfig() {
        return getDataConfig(mContext, mLightComponent, SERVICE_JSON_RELATIVE_PATH);
    }

    @Override
    public Map<String, Object> getPagesConfig() {
        // With language "en" the path becomes "config/en/pages.json".
        String pagesRelativePath = String.format(PAGES_JSON_RELATIVE_PATH, mLanguage);
        return getDataConfig(mContext, mLightComponent, pagesRelativePath);

    }

    @Override
    public Map<String, Object> getWidgetsConfig() {
        String widgetsRelativePath = String.format(WIDGETS_JSON_RELATIVE_PATH, mLanguage);
        return getDataConfig(mContext, mLightComponent, widgetsRelativePath);
    }

    @Override
    public Map<String, Object> getPageController() {
        // There is no preset fallback here; ReactLightConfigImpl sends asset components to
        // MainAppConfigReader instead.
        return getDataConfig(mContext, mLightComponent, PAGE_CONTROLLER_JSON_RELATIVE_PATH);
    }

    @Override
    public List<String> getJssdkNames() {
        // An IOException is logged and yields an empty list, but an empty jssdk path still yields
        // null from readJssdkNames.
        try {
            return readJssdkNames(mContext, mLightComponent);
        } catch (IOException e) {
            Logger.e(ReactNativeDataConfigReader.class, "read jssdk error: " + e.getMessage());
            return Collections.emptyList();
        }
    }


}
