/*
 * Runs the one-time PspCacheManager initialization once per process, guarded by a static flag.
 * clearFlag resets the flag so that the next start with a valid uid initializes again.
 */
package com.nd.module_im;

import android.content.Context;
import android.util.Log;

import nd.sdp.android.im.sdk.psp.PspCacheManager;

public final class IMDataSync {

    private static boolean sInitFlag;

    /**
     * 开始同步数据，只初始化一次
     */
    public static void start(final Context context, long uid) {
        Log.e("levelTest", "IMDataSyn Start:" + context);
        // A non-positive uid returns before the flag is set, so a later call with a real uid still
        // initializes.
        if(uid <= 0) {
            return;
        }

        //防止重复初始化
        if(sInitFlag) {
            return;
        }
        sInitFlag = true;

        //初始化缓存管理类
        PspCacheManager.getInstance().init();
    }

    /**
     * Lets the next start call run the initialization again.
     */
    public static void clearFlag() {
        sInitFlag = false;
    }
}
