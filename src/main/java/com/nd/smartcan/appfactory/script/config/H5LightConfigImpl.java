/*
 * Builds the configuration for an H5 component by picking a reader from where the component lives,
 * then loading all four config maps once in the constructor through the inherited initData.
 */
package com.nd.smartcan.appfactory.script.config;

import android.content.Context;

import com.nd.smartcan.appfactory.script.common.H5LightConfig;
import com.nd.smartcan.appfactory.script.config.reader.H5DataConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.IH5ConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.MainAppConfigReader;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

public class H5LightConfigImpl extends LightConfigImpl implements H5LightConfig {

    IH5ConfigReader mConfigReader;


    public H5LightConfigImpl(Context context, LightComponent component, String language) {
        super(context, component);
        // A null component or one packaged in assets reads preset app data; any other location
        // reads the component's own JSON files.
        if (component == null || component.getLocation() == LightComponent.Location.ASSET) {
            mConfigReader = new MainAppConfigReader(context, component, language);
        } else {
            mConfigReader = new H5DataConfigReader(context, component, language);
        }

        initData(mConfigReader);
    }
}
