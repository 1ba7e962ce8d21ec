/*
 * Process-wide skinning entry point that forwards each ISkinManager call to an implementation
 * chosen in init. Until init has run, mBase is null: forwarded calls do nothing or return null,
 * and isDefaultSkin returns true, so the singleton is usable before setup. The locale getter and
 * setter go straight to SkinConfigHolder and do not depend on init.
 */
package com.nd.android.skin.loader;

import android.content.Context;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;

import com.nd.android.skin.SkinConfig;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.listener.ISkinUpdate;
import com.nd.android.skin.setting.SkinConfigHolder;
import com.nd.android.skin.util.ReflectionUtils;

import java.util.Locale;

/**
 *SkinManager class
 */
public class SkinManager implements ISkinManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile SkinManager instance = null;
    private static final String SKIN_MANAGER_IMPL_CLASS_NAME = "com.nd.android.skin.loaderimpl.SkinManagerImpl";
    private ISkinManager mBase;

    private SkinManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void init(Context context, SkinConfig config) {
        // The implementation class name and SkinManagerEmpty.class are handed to
        // ReflectionUtils.create. The result is cast to ISkinManager, so whatever is returned must
        // implement that interface.
        ISkinManager manager = (ISkinManager) ReflectionUtils.create(SKIN_MANAGER_IMPL_CLASS_NAME, SkinManagerEmpty.class);
        manager.init(context, config);
        // Assigned only after manager.init returns, so an init that throws leaves mBase, and
        // isInitialized, as they were.
        mBase = manager;
    }

    @Override
    public SkinMenu createSkinMenu(Context context, SkinContext skinContext, Menu menu, int menuId) {
        if (mBase != null) {
            return mBase.createSkinMenu(context, skinContext, menu, menuId);
        }
        return null;
    }

    @Override
    public void changeSkin(Context context, String skinPath, ILoaderListener callback) {
        if (mBase != null) {
            mBase.changeSkin(context, skinPath, callback);
        }
    }

    @Override
    public void saveSkinPath(Context context, String skinPath) {
        if (mBase != null) {
            mBase.saveSkinPath(context, skinPath);
        }
    }

    @Override
    public boolean isDefaultSkin(Context context) {
        // With no implementation set, this reports the default skin without touching mBase.
        return mBase == null || mBase.isDefaultSkin(context);
    }

    @Override
    public boolean isDefaultSkin() {
        return mBase == null || mBase.isDefaultSkin();
    }

    @Override
    public String getCustomSkin(Context context) {
        if (mBase != null) {
            return mBase.getCustomSkin(context);
        }
        return null;
    }

    @Override
    public SkinContext getSystemSkinContext() {
        if (mBase != null) {
            return mBase.getSystemSkinContext();
        }
        return null;
    }

    @Override
    public void attach(ISkinUpdate observer) {
        if (mBase != null) {
            mBase.attach(observer);
        }
    }

    @Override
    public void detach(ISkinUpdate observer) {
        if (mBase != null) {
            mBase.detach(observer);
        }
    }

    @Override
    public void notifySkinUpdate(String skinPath, Resources skinResources, String skinPackageName) {
        if (mBase != null) {
            mBase.notifySkinUpdate(skinPath, skinResources, skinPackageName);
        }
    }

    @Override
    public void notifySkinUpdateWithoutCallback(String skinPath, Resources skinResources, String skinPackageName) {
        if (mBase != null) {
            mBase.notifySkinUpdateWithoutCallback(skinPath, skinResources, skinPackageName);
        }
    }

    @Override
    public void addSkinChangeableView(Context context, View view, String attr, int resid) {
        if (mBase != null) {
            mBase.addSkinChangeableView(context, view, attr, resid);
        }
    }


    /**
     * 设置应用语言
     */
    public final void setAppLocale(Locale locale) {
        SkinConfigHolder.INSTANCE.setLocale(locale);
    }

    /**
     * 返回目前用户设置语言，如果用户没设置则返回空
     */
    public final Locale getAppLocale() {
        return SkinConfigHolder.INSTANCE.getLocale();
    }

    /**
     * 返回目前是否初始化了SkinManager
     */
    public final boolean isInitialized() {
        return mBase != null;
    }


    /**
     * 下载的皮肤，目前不支持
     *
     * @return 总是返回 false
     */
    public boolean downloadSkin(){
        return false;
    }


}
