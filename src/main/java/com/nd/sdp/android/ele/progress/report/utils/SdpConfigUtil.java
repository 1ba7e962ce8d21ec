/*
 * Resolves the two service base URLs from the app's config service bean and stores them on
 * EleReportUrl.INSTANCE, falling back to built-in defaults.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import com.nd.sdp.android.ele.progress.report.service.EleReportUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * 配置文件相关工具类
 */
public class SdpConfigUtil {

    private static final String ELE_CONFIG_COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    private static final String PROGRESS_HOST = "business_course_progress_host";
    private static final String USER_DATA_HOST = "userdata_host";
    private static final String PROGRESS_FORMAL_URL = "https://progress-service.example";
    private static final String USER_DATA_FORMAL_URL = "https://user-data-service.example";

    public static void initUrl() {
        // A null bean means no such config is registered, so both defaults stand.
        IConfigBean bean = getServiceBean(ELE_CONFIG_COMPONENT_ID); //  获取配置文件的Bean
        String progressUrl = PROGRESS_FORMAL_URL;  // 默认的URL
        String userDataUrl = USER_DATA_FORMAL_URL;  // userdata默认URL

        if (bean != null) {
            // A missing key in a present bean also falls back to the same default, so each URL is
            // set independently.
            progressUrl = bean.getProperty(PROGRESS_HOST, PROGRESS_FORMAL_URL);
            userDataUrl = bean.getProperty(USER_DATA_HOST, USER_DATA_FORMAL_URL);
        }
        // Written on every call; EleReportUrl.initUrl is what limits this to a first call.
        EleReportUrl.INSTANCE.progressUrl = progressUrl;
        EleReportUrl.INSTANCE.userDataUrl = userDataUrl;
    }

    private static IConfigBean getComponentBean(String id) {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(id);
    }

    private static IConfigBean getServiceBean(String id) {
        return AppFactory.instance().getConfigManager().getServiceBean(id);
    }
}
