/*
 * Pairs a LightComponent with its LightConfig so both travel as one object; id, type, creation
 * time, host and location are read straight from the component, and the config and component are
 * returned as stored. Both arguments go through Assertions.assertNotNull before being kept, and
 * the getters dereference mLightComponent with no further null check.
 */
package com.nd.smartcan.appfactory.script.common;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.Assertions;

/**
 * Light库组件通用部分的封装，用于密封压缩状态和解压后的区别封装
 */
public class LightAppComponent {
    LightComponent mLightComponent;
    LightConfig mLightConfig;

    public LightAppComponent(LightComponent lightComponent, LightConfig lightConfig) {
        mLightComponent = Assertions.assertNotNull(lightComponent);
        mLightConfig = Assertions.assertNotNull(lightConfig);
    }

    public String getComponentId() {
        return mLightComponent.getComponentId();
    }

    public int getType() {
        return mLightComponent.getType();
    }

    public long getCreateTime() {
        return mLightComponent.getCreateTime();
    }


    public String getHost() {
        return mLightComponent.getHost();
    }

    public LightComponent.Location getLocation() {
        return mLightComponent.getLocation();
    }

    public LightConfig getLightConfig() {
        return mLightConfig;
    }

    public LightComponent getLightComponent() {
        return mLightComponent;
    }
}
