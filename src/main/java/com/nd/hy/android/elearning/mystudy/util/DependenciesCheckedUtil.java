/*
 * Reports whether optional components are present, so that callers can hide the features that
 * depend on them. The answer and download checks also require the "emylearn" channel; the two
 * checks are joined with &&, so the component lookup is skipped when the channel is absent. The
 * other checks ask only about the component.
 */
package com.nd.hy.android.elearning.mystudy.util;

import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 依赖检测工具类
 */

public class DependenciesCheckedUtil {


    /**
     * 问答中心相关组件的判断
     */
    public static boolean hasAnswerDependency() {
        return ChannelFactory.isContainChannel("emylearn")
                && AppFactory.instance().getComponent("com.nd.sdp.component.ele-qa") != null;
    }
    /**
     * 我的下载相关组件的判断
     */
    public static boolean hasDownloadDependency() {
        return ChannelFactory.isContainChannel("emylearn")
                && AppFactory.instance().getComponent("com.nd.sdp.component.elearning-course") != null;
    }


    /**
     * 检测{@code com.nd.sdp.component.elearning-act}组件是否存在
     */
    public static boolean hasFaqDependency() {
        return AppFactory.instance().getComponent("com.nd.sdp.component.elearning-act") != null;
    }

    /**
     * 检测{@code com.nd.sdp.component.ele-subscription}依赖组件是否加载
     */
    public static boolean hasSubscribeDependency(){
        // Uses componentExist on the component interface instead of checking getComponent for null
        // as the methods above do.
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-subscription");
    }

    /**
     * 检测{@code com.nd.sdp.component.e-recommend-course}依赖组件是否加载
     */
    public static boolean hasRecocourseDependency(){
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.e-recommend-course");
    }
}
