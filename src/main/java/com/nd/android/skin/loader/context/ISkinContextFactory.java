package com.nd.android.skin.loader.context;

import android.content.Context;
import android.content.res.Resources;

import com.nd.android.skin.loader.SkinContext;

/**
 * 生成SkinContext的工厂
 */
public interface ISkinContextFactory {

    ISkinContextForContext createByContext(Context context);

    ISkinContextForResources createByResources(Context context, Resources resources, String pkgName);

    SkinContext createByCachedResources(Context context, String skinPath);

    SkinContext createBySystemSkin(Context context);

    SkinContext createBySkin(Context context, SkinContext... skins);
}
