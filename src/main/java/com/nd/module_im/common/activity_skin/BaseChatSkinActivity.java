package com.nd.module_im.common.activity_skin;

import android.os.Bundle;
import android.view.MenuInflater;

import com.nd.android.skin.ISkinDelegate;
import com.nd.android.skin.Skin;
import com.nd.android.skin.base.SkinActivityImpl;
import com.nd.module_im.common.activity.BaseIMCompatActivity;

/**
 * 支持聊天界面局部换肤的页面基类（皮肤见{@link ChatPartialSkinUtils}）。
 * 生命周期等同{@link BaseIMCompatActivity}，另外为页面创建皮肤；主题由子类在onCreate前设置，不用IM模块的默认主题
 */
public abstract class BaseChatSkinActivity extends BaseIMCompatActivity implements SkinActivityImpl, ISkinDelegate {

    protected Skin mSkin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 公共基类的皮肤生命周期已为页面创建并初始化了皮肤，再创建一个会在同一个LayoutInflater上重复设置factory
        mSkin = Skin.getSkin(this);
    }

    @Override
    protected void initTheme() {
        // 使用子类设置的主题
    }

    @Override
    public Skin getSkin() {
        return mSkin;
    }

    @Override
    public void setTheme(int themeResId) {
        super.setTheme(themeResId);
    }

    @Override
    public void setSysTheme(int themeResId) {
        super.setTheme(themeResId);
    }

    @Override
    public MenuInflater getMenuInflater() {
        MenuInflater inflater = mSkin == null ? null : mSkin.createMenuInflater();
        return (inflater == null) ? super.getMenuInflater() : inflater;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSkin != null) {
            mSkin.destroy();
        }
    }
}
