/*
 * A single enum instance reads the component's "open net source" boolean from the app config on
 * first call and caches it for later calls. If the property is not set, the value is true.
 */
package com.nd.sdp.android.common.search_widget;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 组件配置
 */

public enum SearchComConfig {

    instance;

    private static final String PROPERTY_SEARCH_OPEN_NET_SOURCE = "im_search_open_net_source";
    /**
     * Null means not loaded yet; getSearchOpenNetSource fills it on first use.
     */
    private volatile AtomicBoolean sSearchOpenNetSource = null;

    /**
     * 初始化配置
     */
    private void initConfig() {
        IConfigBean componentConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean(SearchWidgetComponent.COMPONENT_ID);
        // The second argument, true, is the default when the property is absent.
        sSearchOpenNetSource = new AtomicBoolean(componentConfigBean.getPropertyBool(PROPERTY_SEARCH_OPEN_NET_SOURCE, true));

    }

    /**
     * 是否允许打开搜索网络源
     * @return
     */
    public boolean getSearchOpenNetSource(){
        if(sSearchOpenNetSource == null){
            initConfig();
        }
        return sSearchOpenNetSource.get();
    }

}
