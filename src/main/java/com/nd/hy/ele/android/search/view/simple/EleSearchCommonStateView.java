/*
 * Hosts one empty, one loading and one load-fail child from a single inflated layout and shows at
 * most one of them at a time. Callers switch states through showState or the show* shortcuts. Each
 * call first hides all three children, then reveals the one matching the code, so any unmatched
 * code, such as the content code, leaves them all hidden. The child references are bound in
 * onFinishInflate, which also starts the view in the loading state, so the empty-text and retry
 * setters work only after that has run.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.nd.hy.ele.android.search.R;

public class EleSearchCommonStateView extends FrameLayout {
    public static final String TAG = "CommonStateView";
    private LoadingView mLoadingView;
    private EmptyView mEmptyView;
    private LoadFailView mLoadFailView;
    /**
     * Holds whatever setState stores; showState neither reads nor writes it.
     */
    private int mState;

    public static final int COMMON_STATE_NONE = 0;
    public static final int COMMON_STATE_LOADING = 1;
    public static final int COMMON_STATE_EMPTY = 2;
    public static final int COMMON_STATE_LOAD_FAIL = 3;
    /**
     * No case in showState matches this code, so it falls to default and leaves every child
     * hidden.
     */
    public static final int COMMON_STATE_HIND = 7;

    public EleSearchCommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_common_state, this, true);
        // A view built in code gets no onFinishInflate call from the framework, so the call is
        // made here to bind the children and show loading; the XML-inflated constructors rely on
        // the framework's call instead.
        onFinishInflate();
    }

    public EleSearchCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_common_state, this, true);
    }

    public EleSearchCommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_common_state, this, true);
    }

    public void setEmptyDefaultImage(@DrawableRes int resId) {
        mEmptyView.setDefaultImage(resId);
    }

    public void setEmptyTipString1(String str) {
        mEmptyView.getTvHint().setText(str);
    }

    public void setEmptyTipString2(String str) {
        mEmptyView.getTvHint2().setText(str);
    }



    public void setmLoadFailViewOnClick(OnClickListener onClickListener) {
        mLoadFailView.setOnClickListener(onClickListener);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void showState(int state) {
        // Hiding all three first keeps only one child visible; for example,
        // showState(COMMON_STATE_EMPTY) after loading hides the loading child and then shows the
        // empty one.
        setViewVisible(mEmptyView, GONE);
        setViewVisible(mLoadingView, GONE);
        setViewVisible(mLoadFailView, GONE);

        switch (state) {
            case COMMON_STATE_LOADING:
                setViewVisible(mLoadingView, VISIBLE);
                break;
            case COMMON_STATE_LOAD_FAIL:
                setViewVisible(mLoadFailView, VISIBLE);
                break;
            case COMMON_STATE_EMPTY:
                setViewVisible(mEmptyView, VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setViewVisible(View view, int visible) {
        if (null != view)
            view.setVisibility(visible);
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
