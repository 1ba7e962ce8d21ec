/*
 * Base fragment that keeps one inflated root view across view recreation and runs its first-create
 * hook once per instance. When a subclass registers both an AppBarLayout and a SwipeRefreshLayout,
 * a listener attached on resume and detached on pause enables pull-to-refresh only while the app
 * bar is fully expanded. It also offers a lazily created StudyDataManager, root-scoped view lookup
 * and short toasts.
 */
package com.nd.hy.android.lesson.core.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.core.base.LazyLoad;
import com.nd.hy.android.lesson.core.service.StudyDataManager;
import com.nd.hy.android.lesson.core.utils.LanguageUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;

/**
 * Fragment 基类 <br>
 */
public abstract class BaseCourseFragment extends BaseEleFragment {
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;
    private AppBarLayout mAppBarLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 首次创建
     */
    @Restore
    private boolean isFirstCreat;


    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyFragmentPageDelegate(this, this);
    }


    @Override
    protected final void afterCreate(Bundle savedInstanceState) {
        // The flag is false only until the first call on this instance, so onFirstCreate runs once
        // even if afterCreate is called again when the view is recreated.
        if (isFirstCreat == false) {
            onFirstCreate(savedInstanceState);
            isFirstCreat = true;
        }
    }

    protected abstract void onFirstCreate(Bundle savedInstanceState);


    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a reused root is first detached from the container
        // it was added to last time; otherwise adding it again would fail.
        if (mRootView != null) {
            ViewGroup group = (ViewGroup) mRootView.getParent();
            if (group != null) {
                group.removeView(mRootView);
            }
        } else {
            // The root is inflated without a parent so the fragment framework attaches it to the
            // container, and onFirstCreateView runs only for this first inflation.
            mRootView = inflater.inflate(getLayoutId(), null, false);
            LanguageUtils.setApplicationContextLocaleSinceAPI24(getContext());
            onFirstCreateView(container);
        }
        return mRootView;
    }

    protected void onFirstCreateView(ViewGroup container) {

    }

    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        // The listener is built once, and only if both layouts were set by this point. Later
        // resumes re-register the same instance, which pairs with its removal in onPause so it is
        // not added twice.
        if (mOffsetChangedListener == null) {
            if (mAppBarLayout != null && mSwipeRefreshLayout != null) {
                mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        if (isSwipeRefreshEnabled()) {
                            // An offset of 0 means the app bar is fully expanded, and any other
                            // offset, such as -48 while collapsing, disables refresh. When
                            // isSwipeRefreshEnabled returns false, the layout's enabled state is
                            // left untouched.
                            if (verticalOffset == 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                            }
                        }
                    }
                };
                mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
            }
        } else {
            mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mOffsetChangedListener != null) {
            mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        }
    }

    StudyDataManager mDataManager;

    public StudyDataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = new StudyDataManager();
        }
        return mDataManager;
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        mAppBarLayout = appBarLayout;
    }

    protected void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        mSwipeRefreshLayout = refreshLayout;
    }

    protected <T> T findViewCall(final int id) {
        if (mRootView != null) {
            // Returns null until createView has inflated the root.
            return (T) mRootView.findViewById(id);
        }
        return null;
    }

    protected void showMessage(CharSequence message) {
        ToastUtil.showShort(message);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }
}
