/*
 * Holds process-wide static settings for the emotion library: a mutable emotion-type value, a flag
 * for whether the emotion mall is needed, and the last seen user id. isUserChanged compares that
 * stored id with ImUtil.getCurrentUid and updates it, so the result depends on earlier calls.
 */
package com.nd.android.sdp.im.common.emotion.library.utils;

import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Emotion Global Params
 *
 */
public class EmotionGlobalParams {
	/**
	 * Public and non-final, so it can be written directly as well as through setEmotionTypes.
	 */
	public static int mEmotionTypes = 14;
    private static boolean mNeedEmotionMall;
    private static long mLastUid;
    private static final String TAG = "EmotionGlobalParams";

    private EmotionGlobalParams() {
    }

    /**
     * 由于有黄豆等表情，因此一套代码需要显示不同的表情，相应的使用 {@link #mEmotionTypes} 变量来标识，下面各方法需要使用此变量
     */
    public static int getEmotionTypes() {
        return mEmotionTypes;
    }

    /*
     * 设置表情类型
     */
    public static void setEmotionTypes(int types) {
        EmotionGlobalParams.mEmotionTypes = types;
    }

    private static long getLastUid() {
        return mLastUid;
    }

    private static void setLastUid(long lastUid) {
        EmotionGlobalParams.mLastUid = lastUid;
    }

    /**
     * get application environment, "*" on failure
     */
    public static String getAppEnvironment() {
        String appEnv = "*";
        try {
            appEnv = AppFactory.instance().getConfigManager().getEnvironment().name();
        } catch (Exception e) {
            Log.w(TAG, "getAppEnvironment Exception", e);
        }
        return appEnv;
    }

    public static boolean isNeedEmotionMall() {
        return mNeedEmotionMall;
    }

    public static void setNeedEmotionMall(boolean mNeedEmotionMall) {
        EmotionGlobalParams.mNeedEmotionMall = mNeedEmotionMall;
    }
    
    /**
     * User has logined, check if user changed
     */
    public static boolean isUserChanged() {
        long lastUid = getLastUid();
        boolean userChanged = false;
        // Zero means no user recorded yet, the same 0 that ImUtil.getCurrentUid returns when no
        // user is available; the first call records the id and reports false. Example: stored 0
        // and current 1001 gives false and stores 1001; a later call with current 1002 gives true
        // and stores 1002.
        if (lastUid == 0) {
            setLastUid(ImUtil.getCurrentUid());
        } else {
            if (ImUtil.getCurrentUid() == lastUid) {
                userChanged = false;
            } else {
                userChanged = true;
                setLastUid(ImUtil.getCurrentUid());
            }
        }
        return userChanged;
    }
}
