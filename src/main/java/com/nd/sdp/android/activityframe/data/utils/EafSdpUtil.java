/*
 * Fetches the service and component configuration beans from AppFactory's config manager for a
 * consumer component id. The no-argument versions default to COMPONENT_ID.
 */
package com.nd.sdp.android.activityframe.data.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class EafSdpUtil {

    /**
     * The default consumer id used by both no-argument lookups.
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-fullscreen-video";

    public static IConfigBean getServiceBean() {
        return EafSdpUtil.getServiceBean(COMPONENT_ID);
    }

    public static IConfigBean getComponentBean() {
        return EafSdpUtil.getComponentBean(COMPONENT_ID);
    }


    public static IConfigBean getServiceBean(String consumerComponentId) {
        return AppFactory.instance().getConfigManager().getServiceBean(consumerComponentId);
    }

    public static IConfigBean getComponentBean(String consumerComponentId) {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(consumerComponentId);
    }
}
