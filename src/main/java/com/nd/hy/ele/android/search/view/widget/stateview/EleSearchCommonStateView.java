/*
 * Overlays a loading, empty or load-failed panel, inflating all three children from one layout and
 * showing at most one at a time. onFinishInflate looks up the children and starts in the loading
 * state. The show methods all funnel into showState, which hides every panel and then reveals the
 * chosen one. The setters reach into the cached children, so they work only after onFinishInflate
 * has run.
 */
package com.nd.hy.ele.android.search.view.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.ele.android.search.R;

public class EleSearchCommonStateView extends FrameLayout {
    /**
     * Any value that showState does not match, such as NONE or HIND, leaves all three panels
     * hidden.
     */
    public static final int COMMON_STATE_NONE = 0;
    public static final int COMMON_STATE_LOADING = 1;
    public static final int COMMON_STATE_EMPTY = 2;
    public static final int COMMON_STATE_LOAD_FAIL = 3;
    public static final int COMMON_STATE_HIND = 7;
    public static final String TAG = "CommonStateView";
    /**
     * Only setState writes this; showState does not update it, so getState returns whatever value
     * the caller last stored.
     */
    private int mState;
    private EmptyView mEmptyView;
    private  LoadingView mLoadingView;
    private LoadFailView mLoadFailView;
    public EleSearchCommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_search_common_state, this, true);
        // Inflating from code does not trigger onFinishInflate, so it is called here to look up
        // the children and show loading; the XML constructors rely on the inflater calling it
        // later.
        onFinishInflate();
    }

    public EleSearchCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_search_common_state, this, true);
    }

    public EleSearchCommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_search_common_state, this, true);
    }

    /**
     * 空页面图标
     */
    public void setEmptyDefaultImage(final int imageResId){
        mEmptyView.setDefaultImage(imageResId);
    }

    /**
     * 空页面显示的第一行文字
     */
    public void setEmptyTipString1(final String content){
        mEmptyView.getTvHint().setText(content);
    }

    /**
     * 空页面显示的第二行文字
     */
    public void setEmptyTipString2(final String content){
        mEmptyView.getTvHint2().setText(content);
    }

    /**
     * 加载额异常界面点击事件
     */
    public void setmLoadFailViewOnClick(final OnClickListener listener){
        mLoadFailView.setOnClickListener(listener);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void showState(int state) {
        // Everything is hidden first so a state change never leaves two panels visible;
        // showState(COMMON_STATE_EMPTY) hides all three, then makes only the empty panel visible.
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

        }
    }

    private void setViewVisible(View v, int visible) {
        // A child missing from the layout leaves its field null, and this check skips it instead
        // of throwing.
        if (v != null) {
            v.setVisibility(visible);
        }
    }

    public void showLoading() {
        showState(COMMON_STATE_LOADING);
    }

    public void showEmpty() {
        showState(COMMON_STATE_EMPTY);
    }

    public void showContent() {
        // HIND matches no case in showState, so every panel ends up gone.
        showState(COMMON_STATE_HIND);
    }

    public void showLoadFail() {
        showState(COMMON_STATE_LOAD_FAIL);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);
        showState(COMMON_STATE_LOADING);
    }

}
