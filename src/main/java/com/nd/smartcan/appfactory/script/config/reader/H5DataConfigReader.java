/*
 * Reads H5 component configuration from the component's own i18n files. Service settings come from
 * one shared file with a preset fallback; pages and widgets come from a folder named by the
 * language.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;

import java.util.Map;

public class H5DataConfigReader extends ConfigReader implements  IH5ConfigReader {

    private static final String SERVICE_JSON_RELATIVE_PATH = "i18n/service.json";
    private static final String PAGES_JSON_RELATIVE_PATH = "i18n/%s/pages.json";
    private static final String WIDGETS_JSON_RELATIVE_PATH = "i18n/%s/widgets.json";

    public H5DataConfigReader(Context context, LightComponent lightComponent, String language) {
        super(context, lightComponent, language);
    }

    @Override
    public Map<String, Object> getServiceConfig() {
        // 尝试从业务组件中读取service，如果读取为空，尝试从预置数据读取
        Map<String, Object> serviceConfig = getDataConfig(mContext, mLightComponent, SERVICE_JSON_RELATIVE_PATH);
        // Null comes back when the component is in assets, the file is missing or unreadable, or
        // the text is not JSON. The preset service map is then looked up by component id, and that
        // lookup may itself give null.
        if (serviceConfig == null) {
            Map<String,Map<String,Object>> presets = Json2JavaUtil.presetServiceToMap(AppFactory.instance().getJsonFactory());
            return presets.get(mLightComponent.getComponentId());
        }
        return serviceConfig;
    }

    @Override
    public Map<String, Object> getPagesConfig() {
        // The language fills the folder, so "en" gives "i18n/en/pages.json". Unlike services there
        // is no preset fallback, so null may be returned.
        String pagesRelativePath = String.format(PAGES_JSON_RELATIVE_PATH, mLanguage);
        return getDataConfig(mContext, mLightComponent, pagesRelativePath);
    }

    @Override
    public Map<String, Object> getWidgetsConfig() {
        String widgetsRelativePath = String.format(WIDGETS_JSON_RELATIVE_PATH, mLanguage);
        return getDataConfig(mContext, mLightComponent, widgetsRelativePath);
    }
}
