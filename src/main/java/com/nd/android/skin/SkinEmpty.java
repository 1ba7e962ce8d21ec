/*
 * Skin that does no skinning. It only builds a SkinContext from the page context and ignores the
 * outer context, object and theme. It installs no inflater factory, tracks no views and returns a
 * null menu inflater.
 */
package com.nd.android.skin;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinMenu;
import com.nd.android.skin.loader.context.SkinContextFactory;

class SkinEmpty extends Skin {

    private SkinContext mPageContext;
    private Context mContext;

    @Override
    public void initReally(Context context, SkinContext outterContext, Object object, int theme) {
        mContext = context;
        mPageContext = SkinContextFactory.getInstance().createByContext(context);
    }

    @Override
    public void destroy() {
        // After destroy, getSkinContext returns null and enableMenuChangeable wraps null.
        mContext = null;
        mPageContext = null;
    }

    @Override
    public void addSkinChangeableView(Context context, View view, String elementName, int msg) {
        // do nothing, 设置属性换肤功能无需支持
    }

    @Override
    public SkinContext getSkinContext() {
        return this.mPageContext;
    }

    @Override
    public SkinMenu enableMenuChangeable(Context context, Menu menu, int menuRes) {
        // The SkinMenu is built from the page context alone; menu and menuRes are ignored.
        return new SkinMenu(mPageContext);
    }

    @Override
    public MenuInflater createMenuInflater() {
        return null;
    }

    @Override
    public void onThemeUpdate() {
        // do nothing
    }
}
