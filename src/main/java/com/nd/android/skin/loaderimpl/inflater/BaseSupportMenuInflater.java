package com.nd.android.skin.loaderimpl.inflater;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;

/**
 * 换肤的菜单填充器：填充菜单后按当前皮肤换上菜单项的图标
 */
public class BaseSupportMenuInflater extends MenuInflater {

    private final Context mContext;
    private final SkinContext mSkinContext;

    public BaseSupportMenuInflater(Context context, SkinContext skinContext) {
        super(context);
        mContext = context;
        mSkinContext = skinContext;
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        super.inflate(menuRes, menu);
        SkinManager.getInstance().createSkinMenu(mContext, mSkinContext, menu, menuRes);
    }
}
