/*
 * Contract for a per-page skin. Bind it to a context with one of the init overloads, then use its
 * skin context, menu support and menu inflater, and call destroy to release it. Skin implements it
 * and routes both init overloads into initReally.
 */
package com.nd.android.skin;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.nd.android.skin.loader.ISkinResources;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinMenu;

public interface ISkin {

    void init(Context context, SkinContext skinContext, AppCompatDelegate delegate, int themeId);

    void init(Context context, SkinContext skinContext, Activity object, int themeId);

    MenuInflater createMenuInflater();

    void destroy();

    @Deprecated
    void addSkinChangeableView(Context context, View view, String elementName, int resId);
    /**
     * 给菜单设置换肤属性
     */
    SkinMenu enableMenuChangeable(Context context, Menu menu, int menuResId);

    /**
     *  获取换肤后的 Resources 对象
     */
    @Deprecated
    SkinContext getSkinContext();

    /**
     * 获取换肤后的Resources对象
     */
    ISkinResources getSkinResources();
}
