/*
 * Singleton that reads this component's settings from the AppFactory config manager and tracks
 * when templates were last updated. The two expiry getters read their config key once, cache the
 * value in seconds in a field and return milliseconds. The template update time is held only in
 * memory, with -1 meaning not yet set. setTemplateUpdateTime also saves the current wall-clock
 * time to SharedPreferences, and isUpdateTimeExpire compares that saved time with the expiry
 * window.
 */
package com.nd.sdp.userinfoview.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public final class UIVSInstance {
    private static volatile UIVSInstance sInstance;

    private static final int NULL_TEMPLATE_UPDATE_TIME = -1;

    // 缓存过期时间
    private long mCacheExpirationSecond = 0;
    private long mUpdateTimeExpireSecond = 0;
    private long mTemplateUpdateTime = NULL_TEMPLATE_UPDATE_TIME;

    /**
     * Requests injection from the SDK component, so the first instance() call needs
     * Dagger.instance and its component to be ready.
     */
    private UIVSInstance() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    public static UIVSInstance instance() {
        if (sInstance == null) {
            synchronized (UIVSInstance.class) {
                if (sInstance == null) {
                    sInstance = new UIVSInstance();
                }
            }
        }
        return sInstance;
    }

    /**
     * 读取组件配置 uv_need_cancel_user
     * @return  配置值；配置不存在时返回false
     */
    public boolean needUserCanceled() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean uivConfig = configManager.getComponentConfigBean("com.nd.sdp.component.userinfo-view-single-app");
            if (uivConfig != null) {
                return uivConfig.getPropertyBool("uv_need_cancel_user", false);
            }
        }
        return false;
    }

    /**
     * 获取缓存时间(毫秒)
     */
    public long getCacheExpirationSecond() {
        // Zero means not yet loaded. A missing config manager or bean, or a configured 0, keeps
        // the field at 0, so the lookup repeats on each call and 0 is returned.
        if (mCacheExpirationSecond == 0) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                IConfigBean uivConfig = configManager.getComponentConfigBean("com.nd.sdp.component.userinfo-view-single-app");
                if (uivConfig != null) {
                    long cacheExpirationSecond = uivConfig.getPropertyInt("uv_cache_expiration_second", 86400);
                    // A negative setting falls back to the one-day default of 86400 seconds, which
                    // is returned as 86,400,000 ms.
                    if (cacheExpirationSecond < 0 || cacheExpirationSecond >= Long.MAX_VALUE) {
                        cacheExpirationSecond = 86400;
                    }
                    mCacheExpirationSecond = cacheExpirationSecond;
                }
            }
        }
        return mCacheExpirationSecond * 1000;
    }

    public long getUpdateTimeExpireSecond() {
        if (mUpdateTimeExpireSecond == 0) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                IConfigBean uivConfig = configManager.getComponentConfigBean("com.nd.sdp.component.userinfo-view-single-app");
                if (uivConfig != null) {
                    long updateTimeExpireSecond = uivConfig.getPropertyInt("uv_update_time_expire_second", 86400);
                    if (updateTimeExpireSecond < 0 || updateTimeExpireSecond >= Long.MAX_VALUE) {
                        updateTimeExpireSecond = 86400;
                    }
                    mUpdateTimeExpireSecond = updateTimeExpireSecond;
                }
            }
        }
        return mUpdateTimeExpireSecond * 1000;
    }

    /**
     * Reads the last save time in epoch milliseconds. It is 0 when there is no context or nothing
     * has been saved, which makes isUpdateTimeExpire true.
     */
    private long getUpdateTime() {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (context == null) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("deviceId", context.MODE_PRIVATE);
        return sharedPreferences.getLong("uiv_updateTimeExpireSecond", 0);
    }

    private void saveUpdateTime(long updateTime) {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("deviceId", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("uiv_updateTimeExpireSecond", updateTime);
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

    public long getTemplateUpdateTime() {
        return mTemplateUpdateTime;
    }

    public void setTemplateUpdateTime(long templateUpdateTime) {
        mTemplateUpdateTime = templateUpdateTime;
        saveUpdateTime(System.currentTimeMillis());
    }

    public boolean isUpdateTimeExpire() {
        // True once more than the window has passed since the last save. With a window of 86400 s
        // and a save at T, it is expired when now exceeds T + 86,400,000.
        return System.currentTimeMillis() - getUpdateTimeExpireSecond() > getUpdateTime();
    }

    /**
     * Compares with the -1 sentinel. The field is not restored from SharedPreferences, so this is
     * false after each process start until setTemplateUpdateTime runs.
     */
    public boolean hasGetTemplateUpdateTime() {
        return mTemplateUpdateTime != NULL_TEMPLATE_UPDATE_TIME;
    }
}
