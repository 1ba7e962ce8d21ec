/*
 * Base single-fragment activity for the enroll screens. After the parent's onBaseCreate, it
 * applies the user's font style and locks the screen to portrait unless a subclass returns false
 * from isNeedSetOrientation. Configuration changes reapply the app language to the application
 * resources, and a lazy page delegate comes from EnrollLaunchUtil.
 */
package com.nd.hy.android.enroll.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.frame.util.AppContextUtils;

public abstract class BaseEnrollSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> implements ISkinDelegate {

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
        super.onBaseCreate(savedInstanceState);
        // The style is applied after the parent's onBaseCreate, so it reaches only views inflated
        // from this point on.
        getTheme().applyStyle(FontPref.getFontStyle(), true);

        if (isNeedSetOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The language is read fresh on each change and pushed to the application context's
        // resources.
        String language = LanguageUtil.getAppLang();
        com.nd.smartcan.appfactory.utils.ConfigUtils.updateResConfig(AppContextUtils.getContext(), language);
    }

    /**
     * 是否需要设置屏幕方向．默认为true
     */
    protected boolean isNeedSetOrientation() {
        return true;
    }
}
