/*
 * Serves configuration from the app's preset data in the AppFactory JSON factory rather than from
 * component files, so it handles components in assets and a null component. It implements both the
 * H5 and React reader interfaces. Only the jssdk names come from the component itself.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAppConfigReader extends ConfigReader implements  IH5ConfigReader,IReactConfigReader {


    public MainAppConfigReader(Context context, LightComponent lightComponent, String language) {
        super(context, lightComponent, language);
    }

    @Override
    public Map<String, Object> getServiceConfig() {
        Map<String,Map<String,Object>> result = Json2JavaUtil.presetServiceToMap(AppFactory.instance().getJsonFactory());
        // Without preset data or a component, the error is logged and an empty map is returned.
        // Otherwise the lookup by component id can still give null when the id is absent.
        if (result == null || mLightComponent == null) {
            Logger.e(MainAppConfigReader.class, "getService Config error, service config at assert folder is null");
            return new HashMap<>();
        } else {
            return result.get(mLightComponent.getComponentId());
        }
    }

    @Override
    public Map<String, Object> getPagesConfig() {
        return Json2JavaUtil.presetPagesToMap(AppFactory.instance().getJsonFactory(), mLanguage);
    }

    @Override
    public Map<String, Object> getWidgetsConfig() {
        // The preset widgets are copied into a new HashMap, so callers get a separate map of their
        // own.
        return new HashMap<String, Object>() {
            {
                putAll(Json2JavaUtil.presetWidgeToMap(AppFactory.instance().getJsonFactory(), mLanguage));
            }
        };
    }

    @Override
    public Map<String, Object> getPageController() {
        return Json2JavaUtil.presetPageControllerToMap(AppFactory.instance().getJsonFactory());
    }

    @Override
    public List<String> getJssdkNames() {
        // A null component has no jssdk file, so an empty list is returned; readJssdkNames itself
        // can still return null when the path is empty.
        if (mLightComponent == null) {
            return Collections.emptyList();
        } else {
            try {
                return readJssdkNames(mContext, mLightComponent);
            } catch (IOException e) {
                Logger.e(MainAppConfigReader.class, "getJssdkNames error, jssdk file at assert folder is null");
                return Collections.emptyList();
            }
        }
    }
}
