package com.nd.android.skin.loaderimpl.inflater;

import android.content.Context;
import android.view.Menu;

import androidx.appcompat.view.SupportMenuInflater;

import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;

/**
 * 换肤的菜单填充器：填充菜单后按当前皮肤换上菜单项的图标（appcompat 的填充器，读 app: 的 actionViewClass、showAsAction）
 */
public class BaseSupportMenuInflater extends SupportMenuInflater {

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
