/*
 * Looks up the app-factory service and component configuration beans, by default for this
 * component's id.
 */
package com.nd.sdp.android.coursev5.data.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * 获取sdp配置
 */

public class CourseV5SdpUtil {

    public static final String COMPONENT_ID = "com.nd.sdp.component.cect-course-v5";


    public static IConfigBean getServiceBean(){
        return getServiceBean(COMPONENT_ID);
    }

    public static IConfigBean getComponentBean(){
        return getComponentBean(COMPONENT_ID);
    }

    /**
     * The parameter shadows the constant, so this overload looks up whatever id is passed in.
     */
    public static IConfigBean getServiceBean(String COMPONENT_ID){
        return AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
    }

    public static IConfigBean getComponentBean(String COMPONENT_ID){
        return AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_ID);
    }

}
