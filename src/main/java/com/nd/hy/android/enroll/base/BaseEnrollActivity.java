/*
 * Base activity for the enroll screens. In onBaseCreate it applies the user's font style to the
 * theme, locks the screen to portrait unless a subclass opts out, sets the content layout, records
 * the root view and then calls the onPreInject hook, in that order. On configuration changes it
 * reapplies the app language to the application resources.
 */
package com.nd.hy.android.enroll.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.frame.util.AppContextUtils;

public abstract class BaseEnrollActivity extends BaseEleCompatActivity implements ISkinDelegate {

    protected View mRootView;

    /**
     * (final)
     * 子类不可重写onResume
     */
    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return EnrollLaunchUtil.getLazyActivityDelegate(this, this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The font style goes into the theme before createView, so the inflated layout picks it
        // up; passing true lets it override attributes the theme already sets.
        getTheme().applyStyle(FontPref.getFontStyle(), true);

        if (isNeedSetOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        createView();
        // android.R.id.content is the frame the layout was placed into, which is why mRootView is
        // read only after createView.
        mRootView = findViewById(android.R.id.content);
        onPreInject();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String language = LanguageUtil.getAppLang();
        com.nd.smartcan.appfactory.utils.ConfigUtils.updateResConfig(AppContextUtils.getContext(), language);
    }

    /**
     * 是否需要设置屏幕方向．默认为true
     */
    protected boolean isNeedSetOrientation() {
        return true;
    }

    /**
     * 在全部的view完成之后执行预先注入预处理
     */
    protected void onPreInject() {
    }

    /**
     * 创建界面使用setContentView(layout)构造界面
     */
    protected void createView() {
        // A layout id of 0 skips setContentView, leaving a subclass free to build its views in an
        // overridden createView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * 设置布局文件
     *
     * @return 界面布局文件id
     */
    protected abstract int getLayoutId();

    @Override
    protected <T> T findViewCall(int resId) {
        // The cast is unchecked, so a mismatched type fails with ClassCastException only where the
        // caller assigns the result.
        return (T) findViewById(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
