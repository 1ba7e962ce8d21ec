/*
 * Switches among three stacked placeholders (empty, loading and load-fail) inflated from one
 * layout, showing at most one at a time. onFinishInflate binds the children and starts in the
 * loading state. The text and listener setters forward to those children, so they rely on that
 * binding. showState records the state, hides all three views, then reveals the one matching the
 * constant. NONE, HIND and unknown values leave every placeholder hidden so the content underneath
 * shows.
 */
package com.nd.hy.android.enroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.enroll.R;

/**
 * 正在加载的中间状态视图
 */
public class EnrollStateView extends FrameLayout {

    public static final String TAG = EnrollStateView.class.getSimpleName();


    /**
     * showState checks these as plain int values. Any value outside loading, empty and load-fail
     * hides every placeholder.
     */
    public static final int COMMON_STATE_NONE = 0x0000;  //无状态
    public static final int COMMON_STATE_LOADING = 0x0001; //正在加载
    public static final int COMMON_STATE_EMPTY = 0x0002; //加载为空
    public static final int COMMON_STATE_LOAD_FAIL = 0x0003; //加载失败
    public static final int COMMON_STATE_HIND = 0x0007; //隐藏


    private EnrollLoadFailView mLoadFailView;
    private EnrollLoadingView mLoadingView;
    private EnrollEmptyView mEmptyView;

    /**
     * Holds the last state given to showState or setState, which may differ from what is on
     * screen.
     */
    private int mState;//状态

    public EnrollStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.e_enroll_common_state, this, true);
    }

    public EnrollStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.e_enroll_common_state, this, true);
    }

    public EnrollStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.e_enroll_common_state, this, true);
    }


    /**
     * @param resId 默认图片
     */
    public void setEmptyDefaultImage(int resId) {
        mEmptyView.setDefaultImage(resId);
    }

    /**
     * @param text 默认提示
     */
    public void setEmptyTipString1(String text) {
        mEmptyView.getTvHint().setText(text);
    }

    /**
     * @param text 默认提示
     */
    public void setEmptyTipString2(String text) {
        mEmptyView.getTvHint2().setText(text);
    }

    /**
     * Sets the failure hint to a fixed string resource, replacing any text set earlier.
     */
    public void setLodingFailClickString() {
        mLoadFailView.setTvHint(R.string.e_enroll_listview_loadfail);
    }

    /**
     * @param listener 设置 mLoadFailView 点击监听
     */
    public void setmLoadFailViewOnClick(View.OnClickListener listener) {
        // The listener covers the whole failure view, so a tap anywhere on it triggers it.
        mLoadFailView.setOnClickListener(listener);
    }

    public int getState() {
        return mState;
    }

    /**
     * Only records the value. Visibility stays unchanged until showState is called.
     */
    public void setState(int state) {
        this.mState = state;
    }

    /**
     * @param state 以上状态
     */
    public void showState(int state) {
        mState = state;
        // Hiding all three first means exactly one, or none, ends up visible, whichever state came
        // before.
        setViewVisible(mEmptyView, GONE);
        setViewVisible(mLoadingView, GONE);
        setViewVisible(mLoadFailView, GONE);
        switch (state) {

            case COMMON_STATE_LOADING:
                setViewVisible(mLoadingView, VISIBLE);
                break;

            case COMMON_STATE_EMPTY:
                setViewVisible(mEmptyView, VISIBLE);
                break;

            case COMMON_STATE_LOAD_FAIL:
                setViewVisible(mLoadFailView, VISIBLE);
                break;

            // Hiding everything lets the real content behind this frame show through.
            case COMMON_STATE_HIND:
                break;
            default:
                break;
        }
    }

    /**
     * Tolerates a placeholder missing from the layout, so showState never fails on a null child.
     */
    private void setViewVisible(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * 显示正在加载的状态
     */
    public void showLoading() {
        showState(COMMON_STATE_LOADING);
    }

    /**
     * 呈现没有的状态
     */
    public void showEmpty() {
        showState(COMMON_STATE_EMPTY);
    }

    /**
     * 显示内容,隐藏所有状态
     */
    public void showContent() {
        showState(COMMON_STATE_HIND);
    }

    /**
     * 呈现加载失败的状态
     */
    public void showLoadFail() {
        showState(COMMON_STATE_LOAD_FAIL);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mEmptyView = (EnrollEmptyView) findViewById(R.id.e_enroll_state_empty);
        mLoadingView = (EnrollLoadingView) findViewById(R.id.e_enroll_state_loading);
        mLoadFailView = (EnrollLoadFailView) findViewById(R.id.e_enroll_state_load_fail);

        // Once inflated from XML, the view starts out showing the loading placeholder.
        showState(COMMON_STATE_LOADING);
    }
}
