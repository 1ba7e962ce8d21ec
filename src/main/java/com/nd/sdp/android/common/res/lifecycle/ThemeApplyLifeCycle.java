/*
 * Initializes RememberHolder with the application context while the base context is attached, then
 * overlays the font style onto the activity theme.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.content.Context;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.setting.RememberHolder;

/**
 * 主题和样式设定监听默认实现类
 */
public class ThemeApplyLifeCycle extends ActivityLifeCycleAdapter implements IAttachBaseContextLifeCycle {
    @Override
    public Context onAttachBaseContext(CommonBaseCompatActivity activity, Context base) {
        // 进行调用前初始化操作
        RememberHolder.INSTANCE.init(base.getApplicationContext());
        // Returns base unchanged; this hook only initializes.
        return base;
    }

    @Override
    public void onApplyThemeStyle(CommonBaseCompatActivity activity) {
        // Passing true lets the font style override attributes the theme already sets.
        activity.getTheme().applyStyle(FontPref.getFontStyle(), true);
    }
}
