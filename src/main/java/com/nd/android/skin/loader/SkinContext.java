/*
 * Skin context contract. Besides the inherited resource lookups, it exposes the Android context,
 * base context, resources, theme and package name, finds a context for a skin package and resource
 * name, and links to a base SkinContext.
 */
package com.nd.android.skin.loader;

import android.content.Context;
import android.content.res.Resources;

/**
 * 换肤的上下文context
 * 1. 保存context
 * 2. 提供资源加载的方法
 */
public interface SkinContext extends ISkinResources{
    /**
     * Resource type names as Android reports them; SkinMenu accepts only drawable and mipmap as
     * icon types.
     */
    public static final String RES_TYPE_ATTR = "attr";
    public static final String RES_TYPE_STYLE = "style";
    public static final String RES_TYPE_DRAWABLE = "drawable";
    public static final String RES_TYPE_DIMEN = "dimen";
    public static final String RES_TYPE_COLOR = "color";
    public static final String RES_TYPE_ARRAY = "array";
    public static final String RES_TYPE_MIPMAP = "mipmap";

    Context getContext();
    Context getBaseContext();
    Resources getResources();
    Resources.Theme getTheme();
    @Deprecated
    String getPageageName();

    String getPackageName();
    SkinContext findRes(String skinPackageName, String skinResName);

    void attachBase(SkinContext context);

    SkinContext getBase();

}
