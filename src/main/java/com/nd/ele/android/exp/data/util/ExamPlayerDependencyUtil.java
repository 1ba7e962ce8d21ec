/*
 * Reports whether the share component is present by asking AppFactory for the component registered
 * under SHARE_BOX_ID; any non-null result counts as present.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 检测exampler的依赖是否存在的类
 */

public class ExamPlayerDependencyUtil {
    /**
     * 分享组件的匣子id
     */
    private static final String SHARE_BOX_ID = "com.nd.sdp.component.elearning-share";

    /**
     * 检测是否存在分享组件的依赖
     */
    public static boolean hasEleShareDependency() {
        if (null != AppFactory.instance().getComponent(SHARE_BOX_ID)) {
            return true;
        }
        return false;
    }

}
