/*
 * Base activity that wraps the context for the app language and locks portrait through
 * RotationHelper unless isNeedOrientation returns false. It then applies the font style and sets
 * the layout from getLayoutId. It also shows toasts, finds views, and uses the lazy page delegate.
 * onResume is final, and the rotation observer started in onBaseCreate is stopped in onDestroy.
 */
package com.nd.ele.android.exp.core.base;

import android.view.View;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.core.common.utils.LanguageUtils;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.problem.util.device.RotationHelper;
import com.nd.sdp.android.common.res.FontPref;

/**
 * 基类Activity.<br/>
 * 1、屏幕方向问题。原则是此activity，以及它所有的子类的方向都保持一致，保持成竖屏。
 */

public abstract class BaseCoreCompatActivity extends BaseEleCompatActivity implements ISkinDelegate {

    private RotationHelper mRotationHelper;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced before super sees it, so resources load with the language
        // LanguageUtils picks.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(base));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // When this returns false mRotationHelper stays null, which is why onDestroy checks it.
        if (isNeedOrientation()) {
            mRotationHelper = new RotationHelper(true, false, this, new Handler());
            mRotationHelper.startObserver();
        }
        // Applied before setContentView, so views inflated from the layout resolve the font style.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        // A zero id means the subclass sets its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "com.nd.sdp.component.elearning-exam-player");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mRotationHelper)
            mRotationHelper.stopObserver();
    }

    /**
     * 显示消息
     *
     * @param msg 消息文字
     */
    public void showMessage(String msg) {
        CommonToast.show(this, msg);
    }

    /**
     * 显示消息
     *
     * @param msgId 消息文字资源id
     */
    public void showMessage(int msgId) {
        showMessage(getString(msgId));
    }

    /**
     * 查找view
     *
     * @param resId 资源id
     * @param <T>   视图类型
     */
    protected <T extends View> T findView(int resId) {
        // Unchecked cast: requesting the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) findViewById(resId);
    }

    protected abstract int getLayoutId();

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
