/*
 * Reads the current language once and builds an H5 or React configuration for a component, passing
 * that language down to the chosen reader.
 */
package com.nd.smartcan.appfactory.script.config;

import android.content.Context;

import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

public class LightConfigManager {

    public static LightConfig create(Context context, LightComponent lightComponent) {

        String language = ProtocolUtils.getLocalConfig();
        // 组件为空或者为H5组件，返回H5的配置信息
        if (lightComponent == null || lightComponent.getType() == 0) {
            return new H5LightConfigImpl(context, lightComponent, language);
        } else {
            // React组件
            return new ReactLightConfigImpl(context, lightComponent, language);
        }
    }
}
