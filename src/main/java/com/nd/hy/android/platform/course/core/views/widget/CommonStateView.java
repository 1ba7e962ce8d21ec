/*
 * Shows at most one of three state children (empty, loading, load failure) from one inflated
 * layout, and starts in the loading state once those children are looked up. showState hides all
 * three and then reveals the one that matches the state constant. The show* methods are shortcuts
 * into showState, and showLoadFail(String) sets the failure text before switching. mState is only
 * stored by setState and returned by getState; showState neither reads nor writes it, so the
 * stored value and what is on screen can differ.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.platform.course.core.R;

/**
 * 多状态布局封装，可传入状态参数，分别展示加载中，加载为空时，加载失败时以及正常显示时的ui
 */
public class CommonStateView extends FrameLayout {

    /**
     * Each constructor inflates the state layout into this view. The code-only constructor also looks
     * up the three state children; the others look them up in onFinishInflate, so until that runs their fields are null.
     */
    public CommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_cs_common_state, this, true);
        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);
        // Starts in the loading state, the same way onFinishInflate does for instances inflated
        // from XML.
        showState(COMMON_STATE_LOADING);
    }

    public CommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_cs_common_state, this, true);
    }

    public CommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_cs_common_state, this, true);
    }

    public final static String TAG = "CommonStateView";
    /**
     * 当前状态，默认0
     */
    private int mState;
    /**
     * 为空时的view
     */
    private EmptyView mEmptyView;
    /**
     * 加载中view
     */
    private LoadingView mLoadingView;
    /**
     * 加载失败view
     */
    private LoadFailView mLoadFailView;

    /**
     * 无状态
     */
    public static final int COMMON_STATE_NONE = 0;
    /**
     * 加载中
     */
    public static final int COMMON_STATE_LOADING = 1;
    /**
     * 为空状态
     */
    public static final int COMMON_STATE_EMPTY = 2;
    /**
     * 加载失败状态
     */
    public static final int COMMON_STATE_LOAD_FAIL = 3;
    /**
     * 隐藏，正常情况
     */
    public static final int COMMON_STATE_HIND = 7;

    /**
     * This setter and the ones below dereference the child views directly. Call them only after
     * those views have been looked up.
     */
    public void setEmptyDefaultImage(int drawable) {
        mEmptyView.setDefaultImage(drawable);
    }

    public void setEmptyTipString1(String str1) {
        // Writes the first hint line of the EmptyView, which is what getTvHint returns.
        mEmptyView.getTvHint().setText(str1);
    }

    public void setEmptyTipString2(String str1) {
        // Writes the second hint line of the EmptyView, which is what getTvHint2 returns.
        mEmptyView.getTvHint2().setText(str1);
    }

    /**
     * 设置默认加载失败页的文字
     */
    public void setDefaultLoadingFailContent() {
        // The same default string is the fallback that showLoadFail(String) uses for a missing or
        // overlong hint.
        mLoadFailView.setTvHint(R.string.ele_cs_load_fail);
    }

    /**
     * 多状态加载页面点击事件监听
     *
     * @param listener 点击事件监听
     */
    public void setmLoadFailViewOnClick(OnClickListener listener) {
        // The listener is set on the whole failure view, so a tap anywhere on it triggers the
        // callback.
        this.mLoadFailView.setOnClickListener(listener);
    }

    /**
     * 获取当前状态
     *
     * @return 当前状态
     */
    public int getState() {
        return mState;
    }

    /**
     * 设置CommonStateView所要显示的状态
     *
     * @param state 状态
     */
    public void setState(int state) {
        // Only records the value. To change what is visible, call showState or a show* method;
        // those never update mState.
        this.mState = state;
    }

    /**
     * 按状态显示view
     *
     * @param state 状态
     */
    public void showState(int state) {
        // Hiding all three first means a switch from one state to another never leaves two
        // children visible.
        setViewVisible(mEmptyView, View.GONE);
        setViewVisible(mLoadingView, View.GONE);
        setViewVisible(mLoadFailView, View.GONE);
        switch (state) {
            case COMMON_STATE_LOADING:
                setViewVisible(mLoadingView, View.VISIBLE);
                break;

            case COMMON_STATE_EMPTY:
                setViewVisible(mEmptyView, View.VISIBLE);
                break;

            case COMMON_STATE_LOAD_FAIL:
                setViewVisible(mLoadFailView, View.VISIBLE);
                break;

            // COMMON_STATE_NONE (0), COMMON_STATE_HIND (7) and any unknown value end here, so all
            // three children stay hidden.
            default:
                break;
        }
    }

    private void setViewVisible(View view, int visible) {
        // Skipping null views lets showState run even before onFinishInflate has looked the
        // children up.
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * 显示加载中...
     */
    public void showLoading() {
        showState(COMMON_STATE_LOADING);
    }

    /**
     * 显示为空时的view
     */
    public void showEmpty() {
        showState(COMMON_STATE_EMPTY);
    }

    /**
     * 显示正常情况
     */
    public void showContent() {
        // COMMON_STATE_HIND matches no case, so this hides every state child.
        showState(COMMON_STATE_HIND);
    }

    /**
     * 显示加载失败时的view
     */
    public void showLoadFail(String hint) {
        // A null hint, or one of 30 characters or more, falls back to the default text. For
        // example, a 29-character message is shown as it is, while a 30-character one is replaced.
        if (hint != null && hint.length() < 30) {
            mLoadFailView.setTvHint(hint);
        } else {
            setDefaultLoadingFailContent();
        }

        // The text is set before the visibility switch, so the failure view never appears with
        // stale text.
        showLoadFail();
    }

    /**
     * 显示加载失败时的view
     */
    public void showLoadFail() {
        showState(COMMON_STATE_LOAD_FAIL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups come after super.onFinishInflate, once the inflated children exist. Until
        // this runs, the XML constructors leave the fields null.
        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);
        showState(COMMON_STATE_LOADING);
    }
}
