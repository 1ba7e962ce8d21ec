/*
 * AppCompat activity base that builds its Skin before the framework onCreate, using the theme id
 * last recorded by setTheme. It routes menu inflation through the skin and wraps the base context
 * with LanguageUtils.
 */
package com.nd.android.skin.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.skin.ISkinDelegate;
import com.nd.android.skin.Skin;
import com.nd.android.skin.util.LanguageUtils;

@Deprecated
public abstract class BaseAppCompatActivity extends AppCompatActivity implements SkinActivityImpl, ISkinDelegate {

    protected Skin mSkin;
    private int mThemeId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The skin is created and applyThemeStyle runs before super.onCreate, so the theme work is
        // done before the activity is created. mThemeId is 0 here unless setTheme ran earlier.
        mSkin = skinCreate();
        applyThemeStyle();
        super.onCreate(savedInstanceState);
    }

    protected Skin skinCreate() {
        return Skin.create(this, getDelegate(), mThemeId);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSkin != null)
            mSkin.destroy();
    }

    @Override
    public Skin getSkin() {
        return mSkin;
    }

    @Override
    public void setTheme(int themeResId) {
        mThemeId = themeResId;
        super.setTheme(themeResId);
    }

    public int getThemeId() { return mThemeId; }

    /**
     * Calls the platform setTheme directly, so the theme changes without updating mThemeId.
     */
    @Override
    public void setSysTheme(int themeResId) {
        super.setTheme(themeResId);
    }


    @Override
    public MenuInflater getMenuInflater() {
        // Falls back to the platform inflater when the skin returns none.
        MenuInflater inflater = mSkin.createMenuInflater();
        return (inflater == null) ? super.getMenuInflater() : inflater;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.getContextSinceAPI24(newBase));
    }

    protected void applyThemeStyle() {}
}
