/*
 * Base holder for a light component's four configuration maps. Subclasses choose a reader and call
 * initData, which copies each map into a field that the getters return unchanged. The constructor
 * only checks the context and stores nothing, so the maps stay null until initData runs.
 */
package com.nd.smartcan.appfactory.script.config;

import android.content.Context;

import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.config.reader.IConfigReader;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.util.Map;

abstract public class LightConfigImpl implements LightConfig {

    protected Map<String, Object> mAppConfig;
    protected Map<String, Object> mServiceConfig;
    protected Map<String, Object> mPagesConfig;
    protected Map<String, Object> mWidgetsConfig;

    public LightConfigImpl(Context context, LightComponent lightComponent) {
        // Only the context is checked here; the component may be null.
        if (context == null) {
            throw new IllegalArgumentException("LightConfigImpl constructor param error, context should not be null");
        }
    }

    /**
     * Each map is fetched once here, and the getters never ask the reader again.
     */
    protected void initData(IConfigReader configReader) {
        mAppConfig = configReader.getAppConfig();
        mServiceConfig = configReader.getServiceConfig();
        mPagesConfig = configReader.getPagesConfig();
        mWidgetsConfig = configReader.getWidgetsConfig();
    }

    @Override
    public Map<String, Object> getAppConfig() {
        return mAppConfig;
    }

    @Override
    public Map<String, Object> getServiceConfig() {
        return mServiceConfig;
    }

    @Override
    public Map<String, Object> getPagesConfig() {
        return mPagesConfig;
    }

    @Override
    public Map<String, Object> getWidgetsConfig() {
        return mWidgetsConfig;
    }
}
