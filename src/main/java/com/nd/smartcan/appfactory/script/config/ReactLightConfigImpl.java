/*
 * Configuration for a React component that adds the page-controller map and the list of jssdk
 * names to the four shared maps. The constructor picks a reader by component location, stores it
 * in a field, then calls initData. The override of initData fills the base maps and then reads the
 * two extra values from that field.
 */
package com.nd.smartcan.appfactory.script.config;

import android.content.Context;

import com.nd.smartcan.appfactory.script.common.ReactLightConfig;
import com.nd.smartcan.appfactory.script.config.reader.IConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.IReactConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.MainAppConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.ReactNativeDataConfigReader;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.util.List;
import java.util.Map;

public class ReactLightConfigImpl extends LightConfigImpl implements ReactLightConfig {

    private IReactConfigReader mConfigReader;

    private List<String> mJssdkNames;
    private Map<String ,Object> mPageControllerConfig;

    public ReactLightConfigImpl(Context context, LightComponent lightComponent, String language) {
        super(context,lightComponent);

        // The component is dereferenced here, so it must not be null; assets read preset app data,
        // other locations read the component's files.
        if (lightComponent.getLocation() == LightComponent.Location.ASSET) {
            mConfigReader = new MainAppConfigReader(context, lightComponent, language);
        } else {
            mConfigReader = new ReactNativeDataConfigReader(context, lightComponent, language);
        }

        initData(mConfigReader);
    }

    @Override
    protected void initData(IConfigReader configReader) {
        super.initData(configReader);

        // This reads the mConfigReader field, not the parameter, so the field must be assigned
        // before initData is called.
        mPageControllerConfig = mConfigReader.getPageController();
        mJssdkNames = mConfigReader.getJssdkNames();
    }

    @Override
    public Map<String, Object> getPageControllerConfig() {
        return mPageControllerConfig;
    }

    @Override
    public List<String> getJssdkNames() {
        return mJssdkNames;
    }
}
