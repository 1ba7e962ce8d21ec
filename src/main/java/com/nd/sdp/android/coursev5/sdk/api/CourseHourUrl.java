/*
 * Holds the base URL for the class-hour activity service as an enum singleton. On first use it
 * reads the URL from the app-factory configuration of a component and falls back to a built-in
 * default.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * @Description 课程url
 * com.nd.sdp.android.coursev5.sdk.api.CourseHourUrl
 */
public enum CourseHourUrl {
    INSTANCE;

    private static final String COMPONENT_ID = "com.nd.sdp.component.xcloud-class-activity";  //c3组件id
    /**
     * This is the property key looked up in the component's configuration for the service host.
     */
    private static final String BIZ_CLASS_HOUR_API_HOST = "activity_host";        //调用c3组件配置文件中的host key
    private static final String CLASS_HOUR_ACTIVITY_FORMAL_URL = "https://class-hour-activity.example";   //线上地址
    private String classHourActivityUrl;
    /**
     * This flag makes checkInit read the configuration only once. Setting it to false forces a
     * re-read on the next check.
     */
    private boolean hasInit = false;

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public void checkInit() {
        if (!hasInit) {
            initUrl();
        }
    }

    public void initUrl() {
        initUrl(COMPONENT_ID);
    }

    public void initUrl(String componentId) {
        IConfigBean bean = getServiceBean(componentId);
        String classHourActivityUrl = CLASS_HOUR_ACTIVITY_FORMAL_URL;
        if (bean != null) {
            // The default covers both a missing component configuration and a missing host
            // property, so the stored URL is never left unset after initUrl runs.
            classHourActivityUrl = bean.getProperty(BIZ_CLASS_HOUR_API_HOST, CLASS_HOUR_ACTIVITY_FORMAL_URL);
        }
        CourseHourUrl.INSTANCE.setClassHourActivityUrl(classHourActivityUrl);
        setHasInit(true);
    }

    private static IConfigBean getServiceBean(String componentId) {
        return AppFactory.instance().getConfigManager().getServiceBean(componentId);
    }

    public void setClassHourActivityUrl(String classHourActivityUrl) {
        this.classHourActivityUrl = classHourActivityUrl;
    }

    public String getClassHourActivityUrl() {
        return classHourActivityUrl;
    }
}
