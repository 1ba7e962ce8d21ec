package com.nd.android.skin.loader;

import android.content.Context;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;

import com.nd.android.skin.SkinConfig;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.listener.ISkinUpdate;

/**
 * 皮肤管理: SkinManager forwards to an implementation loaded by name, or to SkinManagerEmpty.
 */
public interface ISkinManager {

    void init(Context context, SkinConfig config);

    SkinMenu createSkinMenu(Context context, SkinContext skinContext, Menu menu, int menuId);

    void changeSkin(Context context, String skinPath, ILoaderListener callback);

    void saveSkinPath(Context context, String skinPath);

    boolean isDefaultSkin(Context context);

    boolean isDefaultSkin();

    String getCustomSkin(Context context);

    SkinContext getSystemSkinContext();

    void attach(ISkinUpdate observer);

    void detach(ISkinUpdate observer);

    void notifySkinUpdate(String skinPath, Resources skinResources, String skinPackageName);

    void notifySkinUpdateWithoutCallback(String skinPath, Resources skinResources, String skinPackageName);

    void addSkinChangeableView(Context context, View view, String attr, int resid);
}
