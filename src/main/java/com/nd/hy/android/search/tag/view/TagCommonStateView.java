/*
 * Switches between loading, empty and load-failed placeholders inflated from one layout; showState
 * hides all three and then shows at most one, and showContent hides them all. The child views are
 * found in the one-argument constructor or, for XML inflation, in onFinishInflate, and each path
 * then shows the loading state. The value kept by setState is separate from what showState
 * displays.
 */
package com.nd.hy.android.search.tag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.search.tag.R;

public class TagCommonStateView extends FrameLayout {

    public static final String TAG = "CommonStateView";

    public static final int COMMON_STATE_NONE = 0;
    public static final int COMMON_STATE_LOADING = 1;
    public static final int COMMON_STATE_EMPTY = 2;
    public static final int COMMON_STATE_LOAD_FAIL = 3;
    /**
     * Value 7 matches no case in showState, so passing it only hides every placeholder.
     */
    public static final int COMMON_STATE_HIND = 7;

    private TagEmptyView mEmptyView;
    private TagLoadingView mLoadingView;
    private TagLoadFailView mLoadFailView;

    /**
     * Set only through setState; showState and the show methods leave it unchanged, so getState
     * reports the last setState value.
     */
    private int mState;

    public TagCommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_tag_common_state, this, true);
        mEmptyView           = (TagEmptyView) findViewById(R.id.state_empty);
        mLoadingView         = (TagLoadingView) findViewById(R.id.state_loading);
        mLoadFailView        = (TagLoadFailView) findViewById(R.id.state_load_fail);
        showState(COMMON_STATE_LOADING);
    }

    /**
     * The attribute constructors only inflate; the child fields stay null until onFinishInflate
     * runs, so the setters need it to have run first.
     */
    public TagCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_tag_common_state, this, true);
    }

    public TagCommonStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ele_tag_common_state, this, true);
    }

    public void setEmptyDefaultImage(int resId){
        mEmptyView.setDefaultImage(resId);
    }

    public void setEmptyTipString1(String tip1){
        mEmptyView.getTvHint().setText(tip1);
    }

    public void setEmptyTipString2(String tip2){
        mEmptyView.getTvHint2().setText(tip2);
    }

    /**
     * Sets the failed view's hint to a fixed string resource; no text argument is taken.
     */
    public void setLodingFailClickString(){
        mLoadFailView.setTvHint(R.string.hyest_listview_loadfail);
    }

    public void setmLoadFailViewOnClick(OnClickListener clickListener){
        mLoadFailView.setOnClickListener(clickListener);
    }

    public int getState() {
        return mState;
    }

    /**
     * 设置状态
     */
    public void setState(int state) {
        mState = state;
    }

    public void showState(int state) {
        // All three are hidden first, so any state outside the three cases leaves nothing visible.
        setViewVisible(mEmptyView, View.GONE);
        setViewVisible(mLoadingView, View.GONE);
        setViewVisible(mLoadFailView, View.GONE);

        switch (state) {
            case COMMON_STATE_LOADING: // 显示加载
                setViewVisible(mLoadingView, View.VISIBLE);
                break;
            case COMMON_STATE_EMPTY: // 空页面
                setViewVisible(mEmptyView, View.VISIBLE);
                break;
            case COMMON_STATE_LOAD_FAIL:// 加载失败
                setViewVisible(mLoadFailView, View.VISIBLE);
                break;
        }
    }

    /**
     * Null views are skipped, so showState is harmless before the children are found.
     */
    private void setViewVisible(View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    public void showLoading() {
        showState(COMMON_STATE_LOADING);
    }

    public void showEmpty() {
        showState(COMMON_STATE_EMPTY);
    }

    public void showContent() {
        showState(COMMON_STATE_HIND);
    }

    public void showLoadFail(){
        showState(COMMON_STATE_LOAD_FAIL);
    }

    /**
     * Runs after XML inflation, so this is where instances built by the attribute constructors
     * find their child views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEmptyView           = (TagEmptyView) findViewById(R.id.state_empty);
        mLoadingView         = (TagLoadingView) findViewById(R.id.state_loading);
        mLoadFailView        = (TagLoadFailView) findViewById(R.id.state_load_fail);

        showState(COMMON_STATE_LOADING);
    }
}
