/*
 * Reports whether other components that this module links to are present in AppFactory. The answer
 * and download checks choose by channel: with the emylearn channel and Config.isMyStudy2 they look
 * up a specific component, otherwise they accept any old elearning channel helper; the rest each
 * test one component id.
 */
package com.nd.sdp.android.module.mutual.util;

import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 依赖的组建是否存在
 */

public class DependenciesCheckedUtil {
    /**
     * 是否有答疑依赖
     * @return
     */
    public static boolean hasAnswerDependency() {
        if (ChannelFactory.isContainChannel("emylearn") && Config.isMyStudy2) {
            if (AppFactory.instance().getComponent("com.nd.sdp.component.ele-qa") != null) {
                return true;
            }
        } else {
            // On this path the old helper's presence alone makes the answer true, whatever
            // components are installed.
            if (ChannelFactory.getOldElearningChannelHelper() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有下载列表依赖
     *
     * @return
     */
    public static boolean hasDownloadDependency() {
        // Both conditions must hold to reach the component lookup; if the channel exists but
        // isMyStudy2 is false, the old-helper path is taken.
        if (ChannelFactory.isContainChannel("emylearn") && Config.isMyStudy2) {
            if (AppFactory.instance().getComponent("com.nd.sdp.component.elearning-course") != null) {
                return true;
            }
        } else {
            if (ChannelFactory.getOldElearningChannelHelper() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有FAQ依赖
     * @return
     */
    public static boolean hasFaqDependency() {
        return AppFactory.instance().getComponent("com.nd.sdp.component.elearning-act") != null;
    }

    /**
     * 是否有订阅依赖
     * @return
     */
    public static boolean hasSubscribeDependency(){
        return AppFactory.instance().getComponent("com.nd.sdp.component.ele-subscription") != null;
    }

    /**
     * 是否有推荐课程依赖
     * @return
     */
    public static boolean hasRecocourseDependency() {
        // Uses componentExist rather than a null test on getComponent, unlike the sibling checks.
        return AppFactory.instance().componentExist("com.nd.sdp.component.e-recommend-course");
    }

    /**
     * 是否有学习报告的依赖
     * @return
     */
    public static boolean hasLearningReportDependency() {
        return AppFactory.instance().getComponent("com.nd.sdp.component.el-learning-rpt") != null;
    }
}
