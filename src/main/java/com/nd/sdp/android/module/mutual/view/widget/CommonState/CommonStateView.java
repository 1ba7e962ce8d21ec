/*
 * Switches this frame among three overlay children (loading, empty and load failure) that every
 * constructor inflates from one layout and looks up at once. The setters forward text, image and
 * click handling straight to those children. showState hides all three first and reveals one only
 * for codes 1, 2 or 3, so any other code, as showContent uses, leaves the underlying content
 * uncovered. The stored state field is kept apart from what is shown.
 */
package com.nd.sdp.android.module.mutual.view.widget.CommonState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.sdp.android.module.mutual.R;

/**
 * 状态View
 */
public class CommonStateView extends FrameLayout {
    public static final String TAG = "CommonStateView";

    /**
     * Codes for showState; only LOADING, EMPTY and LOAD_FAIL reveal a child, while NONE and HIND
     * both leave every child hidden.
     */
    public static final int COMMON_STATE_NONE = 0;
    public static final int COMMON_STATE_LOADING = 1;
    public static final int COMMON_STATE_EMPTY = 2;
    public static final int COMMON_STATE_LOAD_FAIL = 3;
    public static final int COMMON_STATE_HIND = 7;

    private LoadingView mLoadingView;
    private EmptyView mEmptyView;
    private LoadFailView mLoadFailView;
    
    /**
     * Changed only through setState; showState neither reads nor writes it, so it holds what a
     * caller last stored, not what is visible.
     */
    private int mState;

    public CommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_mf_common_state, this, true);
        findStateViews();
    }

    public CommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_mf_common_state, this, true);
        findStateViews();
    }

    public CommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_mf_common_state, this, true);
        findStateViews();
    }

    /**
     * Each cast needs the layout to declare these ids with these classes; a missing id leaves its
     * field null.
     */
    private void findStateViews() {
        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);
    }


    public void setEmptyDefaultImage(int defaultImageResource){
        mEmptyView.setDefaultImage(defaultImageResource);
    }

    public void setEmptyTipString1(String emptyTip){
        mEmptyView.getTvHint().setText(emptyTip);
    }

    public void setEmptyTipString2(String emptyTip2){
        mEmptyView.getTvHint2().setText(emptyTip2);
    }

    public void setLodingFailClickString(){
        mLoadFailView.setTvHint(R.string.ele_listview_loadfail);
    }

    public void setmLoadFailViewOnClick(OnClickListener listener){
        mLoadFailView.setOnClickListener(listener);
    }

    public int getState() {
		return mState;
	}

	public void setState(int mState) {
		this.mState = mState;
	}

    /**
     * 这里是加载状态显示逻辑的核心
     */
    public void showState (int state) {
        // Hiding all three before the switch keeps at most one visible; e.g. showState(7) matches
        // no case, so all three stay GONE.
        setViewVisible(mEmptyView, View.GONE);
        setViewVisible(mLoadingView, View.GONE);
        setViewVisible(mLoadFailView, View.GONE);

        switch (state) {
	        case COMMON_STATE_LOADING:
	            setViewVisible(mLoadingView, View.VISIBLE);
	            break;

	        case COMMON_STATE_LOAD_FAIL:
	        	setViewVisible(mLoadFailView, View.VISIBLE);
	        	break;

	        case COMMON_STATE_EMPTY:
	        	setViewVisible(mEmptyView, View.VISIBLE);
	        	break;

	    }
	}

    /**
     * The null check lets showState run even if the layout lacks one of the children; the setters
     * above do not check.
     */
    private void setViewVisible(View view,  int visible) {
        if (view != null) {
        	view.setVisibility(visible);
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

    public void showLoadFail() {
        showState(COMMON_STATE_LOAD_FAIL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up in the constructors and again here, after inflation.
        // The setters above dereference these fields.
        findStateViews();
        // onFinishInflate runs only when this view is itself inflated from XML, so a view built in
        // code starts without this initial loading state.
        showState(COMMON_STATE_LOADING);
    }
}
