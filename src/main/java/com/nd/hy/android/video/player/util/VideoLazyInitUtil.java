/*
 * Keeps a process-wide static flag, false until set, and reads the event name from an SmcContext,
 * returning null when no context is given.
 */
package com.nd.hy.android.video.player.util;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;

/**
 * 获得视频播放器相关懒加载数据的工具类
 */

public class VideoLazyInitUtil {

    private static boolean mIsOldVersionAppFac;

    public static void setOldVersionAppFac(boolean isOldVersionAppFac) {
        mIsOldVersionAppFac = isOldVersionAppFac;
    }

    public static boolean isOldVersionAppFac() {
        return mIsOldVersionAppFac;
    }

    public static String getEventName(SmcContext smcContext) {
        if (smcContext != null){
            return smcContext.getEventName();
        }
        return null;
    }

}
