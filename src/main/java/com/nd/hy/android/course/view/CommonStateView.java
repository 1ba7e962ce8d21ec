/*
 * Composite view that stacks a loading panel, an empty panel and a load-failure panel over the
 * content and shows at most one of them. The constructors inflate the state layout;
 * onFinishInflate then looks the panels up and starts in the loading display. showState hides all
 * three panels before revealing the one that matches, so any other value, such as
 * COMMON_STATE_HIND, leaves only the content visible. The value kept by setState is independent of
 * what is displayed.
 */
package com.nd.hy.android.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.course.R;

/**
 * 通用的状态布局身体，包含：加载中，加载错误，空视图，内容视图
 */
public class CommonStateView extends FrameLayout {

    public static final String TAG = "CommonStateView";

    /**
     * 无状态
     */
    public static final int COMMON_STATE_NONE = 0;

    /**
     * 加载状态
     */
    public static final int COMMON_STATE_LOADING = 1;

    /**
     * 空状态
     */
    public static final int COMMON_STATE_EMPTY = 2;

    /**
     * 加载失败状态
     */
    public static final int COMMON_STATE_LOAD_FAIL = 3;

    /**
     * 不提示任何信息，显示内容界面
     */
    public static final int COMMON_STATE_HIND = 7;

    /**
     * Set in onFinishInflate; the setters below dereference these panels, so they must not be
     * called before that has run.
     */
    private EmptyView mEmptyView;
    private LoadingView mLoadingView;
    private LoadFailView mLoadFailView;

    /**
     * 当前的状态
     */
    private int mState;

    public CommonStateView(Context context) {
        super(context);
        // Attaches the layout as children of this frame; the panel lookup waits until
        // onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.course_common_state, this, true);
    }

    public CommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.course_common_state, this, true);
    }

    public CommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.course_common_state, this, true);
    }

    /********************************************************   共有方法    **********************************************************************************/

    /**
     * 设置空界面的默认图标
     *
     * @param resId
     */
    public void setEmptyDefaultImage(int resId) {
        mEmptyView.setDefaultImage(resId);
    }

    /**
     * 设置空状态第1行文字
     */
    public void setEmptyTipString1(String value) {
        mEmptyView.getTvHint().setText(value);
    }

    /**
     * 设置空状态第2行文字
     */
    public void setEmptyTipString2(String value) {
        mEmptyView.getTvHint2().setText(value);
    }

    /**
     * 重载错误点击文字
     */
    public void setLodingFailClickString() {
        // Takes no argument and always sets the fixed course_load_fail string resource on the
        // failure panel.
        mLoadFailView.setTvHint(R.string.course_load_fail);
    }

    /**
     * LoadFailView 重载监听
     */
    public void setmLoadFailViewOnClick(OnClickListener listener) {
        mLoadFailView.setOnClickListener(listener);
    }

    /**
     * 返回视图当前的状态
     *
     * @return 状态值
     */
    public int getState() {
        return mState;
    }

    /**
     * 设置视图当前状态
     *
     * @param state 状态值
     */
    public void setState(final int state) {
        // Only records the value; visibility stays unchanged until showState is called.
        mState = state;
    }

    /**
     * 显示指定状态的视图，{@link #setState(int)} 方法与此方法相同的是状态改变，但是此方法会改变显示状态，
     * 而 {@link #setState(int)} 不会，所以如果正确使用需要先调用 {@link #setState(int)} 然后在调用此方法；
     * 如果只调用 {@link #setState(int)} 并不显示任何内容
     */
    public void showState(int state) {
        // Hiding every panel first means a switch never leaves two of them visible, e.g. loading
        // then empty shows only the empty panel.
        setViewVisible(mEmptyView, View.GONE);
        setViewVisible(mLoadingView, View.GONE);
        setViewVisible(mLoadFailView, View.GONE);

        // COMMON_STATE_NONE and COMMON_STATE_HIND have no case, so both end with every panel
        // hidden.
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
        }
    }

    /**
     * 控制空视图等控件是否显示状态
     *
     * @param view       控件
     * @param visibility 可显示值
     */
    private void setViewVisible(View view, int visibility) {
        // The null check covers a panel that is absent from the layout or has not been looked up
        // yet.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void showLoading(){
        showState(COMMON_STATE_LOADING);
    }

    public void showEmpty(){
        showState(COMMON_STATE_EMPTY);
    }

    /**
     * HIND has no case in showState, so this only hides the overlay panels.
     */
    public void showContent(){
        showState(COMMON_STATE_HIND);
    }

    public void showLoadFail(){
        showState(COMMON_STATE_LOAD_FAIL);
    }
    /********************************************************   共有方法    **********************************************************************************/



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);
        // Shows loading without calling setState, so getState keeps returning 0 until setState is
        // called.
        showState(COMMON_STATE_LOADING);
    }
}
