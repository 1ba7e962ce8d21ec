/*
 * Base for activities that host a single fragment. It wraps the context for the app language, and
 * after the superclass setup it locks portrait through RotationHelper unless isNeedOrientation
 * returns false. It also applies the font style and uses the lazy page delegate. The rotation
 * observer is stopped in onDestroy.
 */
package com.nd.ele.android.exp.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.exp.core.common.utils.LanguageUtils;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.problem.util.device.RotationHelper;
import com.nd.sdp.android.common.res.FontPref;

/**
 * 有一个fragment需要显示的activity的基类。
 * 实践中，这种场景还是很多的，避免每个activity里都写一遍findFragment。
 * <p>
 * 重点注意：
 * 1、屏幕方向问题。
 * 这个activity的原则是此activity，以及它所有的子类的方向都保持成竖屏。
 * 这意味着，如果你有一个activity的方向是竖屏，但是希望横屏的方式播放视频，就要写一个新的基类
 */

public abstract class BaseCoreSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> implements ISkinDelegate {

    private RotationHelper mRotationHelper;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced before super sees it, so resources load with the language
        // LanguageUtils picks.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(base));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The superclass setup runs before the rotation observer and the theme style.
        super.onBaseCreate(savedInstanceState);
        if (isNeedOrientation()) {
            mRotationHelper = new RotationHelper(true, false, this, new Handler());
            mRotationHelper.startObserver();
        }
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        // The same component id string is used by every page base class in this package.
        return new LazyActivityPageDelegate(this, this, "com.nd.sdp.component.elearning-exam-player");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mRotationHelper is null when isNeedOrientation returned false.
        if (null != mRotationHelper)
            mRotationHelper.stopObserver();
    }

    /**
     * 保持竖屏
     * 1、主要用在device处于横屏，页面状态在竖部的时候，例如：
     * A page --> Device horizontally ------> A page
     */
    protected boolean isNeedOrientation() {
        // Subclasses return false to skip the portrait-locking observer.
        return true;
    }
}
