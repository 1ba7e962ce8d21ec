/*
 * Keeps process-wide share configuration, mostly in static fields reached through one eagerly
 * created instance. SSO handlers sit in a SparseArray keyed by request code, and platforms sit in
 * an ordered list mirrored by a keyword map that blocks duplicates. setSsoHandler both stores a
 * handler and appends the platform the handler builds, while clear empties handlers, platforms and
 * listeners together. Post listeners are found by class and each non-null one is called in array
 * order.
 */
package com.nd.android.socialshare.sdk.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.android.socialshare.sdk.utils.DeviceConfig;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社会化分享的全局配置
 * 
 */
public class SocializeConfig extends CallbackConfig {
    private static final String TAG = SocializeConfig.class.getName();
    /**
     * Static, so every caller shares it; a handler whose request code is already present replaces
     * the earlier one.
     */
    private static SparseArray<UMSsoHandler> mUMSsoHandler = new SparseArray<UMSsoHandler>();
    private static SHARE_MEDIA mSelectedShareMedia = SHARE_MEDIA.GENERIC;
    private static SocializeConfig mInstance = new SocializeConfig();
    /**
     * 分享平台组
     */
    private static List<SnsPlatform> mPlatformList = new ArrayList<SnsPlatform>();
    /**
     * Mirrors mPlatformList by mKeyword so duplicate keywords are rejected and getPlatform avoids
     * a scan; every add or remove must change both collections.
     */
    private static Map<String, SnsPlatform> mPlatformMap = new HashMap<String, SnsPlatform>();
    /**
     * 分享时是否默认抓取地址信息
     */
    private boolean mIsDefaultShareLocation = true;

    private boolean mIsDefaultShareComment = true;
    /**
     * 缓存策略 true:进行缓存操作
     */
    private boolean mIsCacheValid = true;
    /**
     * 回调地址
     */
    private String mCallBackURL = "";
    /**
     * 微信userinfo 返回语言
     */
    private Language mLanguage = Language.ZH;

    /**
     * Private, so mInstance is the only instance.
     */
    private SocializeConfig() {
    }

    /**
     * 获取实例对象
     */
    public static SocializeConfig getSocializeConfig() {
        return mInstance;
    }

    /**
     * 获取回调地址
     */
    public String getSinaCallbackUrl() {
        return mCallBackURL;
    }

    /**
     * 获取默认是否抓取地址信息
     */
    public boolean isDefaultShareLocation() {
        return mIsDefaultShareLocation;
    }

    /**
     * 获取微信userinfo返回语言
     */
    public Language getWechatUserInfoLanguage() {
        return mLanguage;
    }

    /**
     * 获取是否进行缓存
     */
    public boolean getCacheValidStatus() {
        return mIsCacheValid;
    }

    /**
     * 设置授权handler
     * 
     * @param ssoHander
     */
    public void setSsoHandler(UMSsoHandler ssoHander) {
        if (ssoHander == null) {
            Logger.w(TAG, "ssoHander is null");
            return;
        }
        int requestCode = ssoHander.getRequestCode();
        Logger.d("", "#### set sso handler, code = " + requestCode);
        mUMSsoHandler.put(requestCode, ssoHander);

        // When build returns null only the handler is stored; otherwise the platform is appended
        // unless its keyword is already registered.
        CustomPlatform customPlatfrom = ssoHander.build();
        if (customPlatfrom != null) {
            this.addCustomPlatform(customPlatfrom);
        }
    }

    public static boolean isSupportSinaSSO(Context cxt) {
        boolean isSinaInstalled = DeviceConfig.isAppInstalled("com.sina.weibo", cxt);
        // Both a handler stored under SINA's request code and the installed app are required
        // before the version is checked.
        UMSsoHandler sinaHandeler = SocializeConfig.getSocializeConfig().getSsoHandler(SHARE_MEDIA.SINA.getReqCode());
        if (sinaHandeler == null || !isSinaInstalled) {
            return false;
        }
        String versionName = DeviceConfig.getAppVersion("com.sina.weibo", cxt);
        // Lexicographic string comparison: "3.1.0" passes, while "3.0.0" itself or a null version
        // gives false.
        return versionName != null && versionName.compareTo("3.0.0") > 0;
    }

    public void fireAllListenersOnStart(Class<SocializeListeners.SnsPostListener> listenerClass) {
        SocializeListeners.SnsPostListener[] listeners = getListener(listenerClass);
        // With no registered listeners of this class the call does nothing.
        if (listeners == null || listeners.length == 0) {
            return;
        }

        for (SocializeListeners.SnsPostListener listener : listeners) {
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    /**
     * platform, code and entity are handed unchanged to each non-null listener.
     */
    public void fireAllListenersOnComplete(Class<SocializeListeners.SnsPostListener> listenerClass, SHARE_MEDIA platform, int code, SocializeEntity socializeEntity) {
        SocializeListeners.SnsPostListener[] listeners = getListener(listenerClass);
        if (listeners == null || listeners.length == 0) {
            return;
        }

        for (SocializeListeners.SnsPostListener listener : listeners) {
            if (listener != null) {
                listener.onComplete(platform, code, socializeEntity);
            }
        }
    }

    public void removeSsoHandler(SHARE_MEDIA platform) {
        // A null platform throws NullPointerException here, because getReqCode is called on it.
        mUMSsoHandler.remove(platform.getReqCode());
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        Logger.d("", "## get sso Handler, requestCode = " + requestCode);
        return mUMSsoHandler.get(requestCode);
    }

    public void addCustomPlatform(SnsPlatform platform) {
        if (platform == null) {
            return;
        }

        // A duplicate keyword is ignored and the earlier platform stays in place.
        if (!mPlatformMap.containsKey(platform.mKeyword)) {
            mPlatformList.add(platform);
            mPlatformMap.put(platform.mKeyword, platform);
        }
    }

    public void addCustomPlatform(SnsPlatform platform, int index) {
        if (platform == null) {
            return;
        }

        if (!mPlatformMap.containsKey(platform.mKeyword)) {
            // List.add throws for an index outside 0..size before the map is touched, so a failure
            // leaves both collections unchanged.
            mPlatformList.add(index, platform);
            mPlatformMap.put(platform.mKeyword, platform);
        }
    }

    public void removePlatform(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // The break is needed because removing from the list inside this for-each would otherwise
        // throw ConcurrentModificationException on the next step; only the first match is removed.
        for (SnsPlatform platform : mPlatformList) {
            if (keyword.equals(platform.mKeyword)) {
                mPlatformMap.remove(keyword);
                mPlatformList.remove(platform);
                break;
            }
        }
    }

    public List<SnsPlatform> getPlatforms() {
        // Returns the live static list itself, so edits made through it bypass mPlatformMap.
        return mPlatformList;
    }

    public SnsPlatform getPlatform(String keyword) {
        return mPlatformMap.get(keyword);
    }

    public void clear() {
        mPlatformList.clear();
        mPlatformMap.clear();
        // Handlers are cleared as well, so handlers added through setSsoHandler must be set again
        // after clear.
        mUMSsoHandler.clear();
        this.cleanListeners();
    }

    /**
     * Null resets the selection to GENERIC, so getSelectedPlatform never returns null.
     */
    public static void setSelectedPlatform(SHARE_MEDIA platform) {
        mSelectedShareMedia = platform;

        if (platform == null) {
            mSelectedShareMedia = SHARE_MEDIA.GENERIC;
        }
    }

    public static SHARE_MEDIA getSelectedPlatform() {
        return mSelectedShareMedia;
    }
}
