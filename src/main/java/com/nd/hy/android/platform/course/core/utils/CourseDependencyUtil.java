/*
 * Reports whether optional sharing and appraisal components are installed in the host app, each
 * check asking the AppFactory component registry by component id.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 依赖判断
 */
public class CourseDependencyUtil {
    //分享组件
    private static final String ELE_SHARE = "com.nd.sdp.component.elearning-share";
    private static final String SOCIAL_SHARE = "com.nd.social.socialShare";
    //点评功能依赖
    private static final String SMART_LINK = "com.nd.sdp.component.el-smartlink";
    private static final String NEW_APPRAISE = "com.nd.sdp.component.elearning-appraise-pro";

    public static boolean isEleShareExist() {
        return isExist(ELE_SHARE);
    }

    public static boolean isSocialShareExist() {
        return isExist(SOCIAL_SHARE);
    }

    public static boolean isSmartLinkExist() {
        return isExist(SMART_LINK);
    }

    public static boolean isNewAppraiseExist() {
        return isExist(NEW_APPRAISE);
    }

    /**
     * Asks the registry on every call; no result is cached here.
     */
    public static boolean isExist(String id) {
        return AppFactory.instance().getIApfComponent().componentExist(id);
    }
}
