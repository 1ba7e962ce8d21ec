/*
 * Fallback ISkinManager that tracks a current skin path and the system skin context. init must run
 * first, because it sets mSkinPath, on which changeSkin and notifySkinUpdateWithoutCallback call
 * equals. A change flows changeSkin → notifySkinUpdate → saveSkinPath, which stores and persists
 * the path; then each SkinChangeListener in SkinConfigHolder receives the path, resources and
 * package name. Menus are parsed and skinned at once by SkinMenu.
 */
package com.nd.android.skin.loader;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.nd.android.skin.Skin;
import com.nd.android.skin.SkinConfig;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.listener.ISkinUpdate;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.log.Logger;
import com.nd.android.skin.setting.SkinChangeListener;
import com.nd.android.skin.setting.SkinConfigHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SkinManager class
 */
class SkinManagerEmpty implements ISkinManager {
    private Context mContext;
    private SkinContext mSystemSkinContext;
    private String mSkinPath;

    /**
     * Created on the first attach; as a copy-on-write list, iteration is not disturbed by a
     * concurrent attach or detach.
     */
    private List<ISkinUpdate> skinObservers;

    @Override
    public void init(Context context, SkinConfig config) {
        // Keeps the application context so the stored context outlives any activity passed in; a
        // null context passes through unchanged.
        if (context != null) {
            context = context.getApplicationContext();
        }
        mSystemSkinContext = SkinContextFactory.getInstance().createByContext(context);
        SkinConfigHolder.INSTANCE.init(config);
        // changeSkin maps an empty path to this same string, so an empty request right after init
        // counts as no change.
        mSkinPath = "default_skin_path";
        mContext = context;
    }

    @Override
    public void attach(ISkinUpdate observer) {
        if (skinObservers == null) {
            skinObservers = new CopyOnWriteArrayList<>();
        }

        // Duplicates are ignored, so attaching one observer twice leaves a single entry.
        if (!skinObservers.contains(observer)) {
            skinObservers.add(observer);
        }
    }

    @Override
    public void detach(ISkinUpdate observer) {
        if (skinObservers == null) {
            return;
        }
        if (skinObservers.contains(observer)) {
            skinObservers.remove(observer);
        }
    }

    @Override
    public void notifySkinUpdate(String skinPath, Resources skinResources, String skinPackageName) {
        //保存修改
        saveSkinPath(mContext, skinPath);
        Iterable<SkinChangeListener> listenerList = SkinConfigHolder.INSTANCE.getSkinChangeListeners();
        for (SkinChangeListener listener : listenerList) {
            listener.onSkinChanged(skinPath, skinResources, skinPackageName);
        }
        if (skinObservers != null) {
            for (ISkinUpdate observer : skinObservers) {
            }
        }
    }

    @Override
    public void notifySkinUpdateWithoutCallback(String skinPath, Resources skinResources, String skinPackageName) {
        // Only records the path and calls no listener; a repeat of the current path is just
        // logged.
        if (mSkinPath.equals(skinPath)) {
            Logger.w(toString(), "You need not have changed skin; already is from: " + skinPath);
            return;
        }

        mSkinPath = skinPath;
    }

    @Override
    public SkinMenu createSkinMenu(Context context, SkinContext skinContext, Menu menu, int resId) {
        SkinMenu skinMenu = new SkinMenu(skinContext);
        skinMenu.parse(context, menu, resId);
        skinMenu.apply();
        return skinMenu;
    }

    @Override
    public void changeSkin(Context context, String skinPath, ILoaderListener callback) {
        // Without a context nothing happens, and callback is not called either.
        if (context == null) {
            return;
        }

        Context appContext = context.getApplicationContext();

        if (TextUtils.isEmpty(skinPath)) {
            skinPath = "default_skin_path";
        }

        // For the current path, callback still gets onSuccess but listeners are not notified.
        // callback is used on both paths, so it must be non-null.
        if (mSkinPath.equals(skinPath)) {
            Logger.w(SkinManager.class, "You need not have changed skin; already is from: " + skinPath);
            callback.onSuccess();
            return;
        }
        // Passes the application's own resources and package name, not resources loaded from
        // skinPath.
        notifySkinUpdate(skinPath, appContext.getResources(), appContext.getPackageName());
        callback.onSuccess();
    }

    @Override
    public void saveSkinPath(Context context, String skinPath) {
        // mSkinPath changes before persisting, so it is already updated even if the save throws.
        mSkinPath = skinPath;
        SkinConfigHolder.INSTANCE.get().saveSkinPath(context, skinPath);
    }

    @Override
    public boolean isDefaultSkin(Context context) {
        return SkinConfigHolder.INSTANCE.get().isDefaultSkin(context);
    }

    @Override
    public boolean isDefaultSkin() {
        // Needs init, since mSystemSkinContext is set there.
        return SkinConfigHolder.INSTANCE.get().isDefaultSkin(mSystemSkinContext.getBaseContext());
    }

    @Override
    public String getCustomSkin(Context context) {
        return SkinConfigHolder.INSTANCE.get().getCustomSkinPath(context);
    }

    @Override
    public SkinContext getSystemSkinContext() {
        return mSystemSkinContext;
    }

    @Override
    public void addSkinChangeableView(Context context, View view, String attr, int resid) {
        Skin skin = Skin.getSkin(context);
        if (skin == null) {
            throw new IllegalArgumentException("Activity must implement SkinActivityImpl");
        }
        skin.addSkinChangeableView(context, view, attr, resid);
    }

}
