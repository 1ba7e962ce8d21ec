/*
 * Overlays loading, empty and load-failure child views from its own layout and shows at most one
 * of them at a time. showState hides all three and then reveals the one matching the state code,
 * telling an optional listener first; codes with no case, including COMMON_STATE_NONE and
 * COMMON_STATE_HIND, leave all hidden. The child views are found in onFinishInflate, which starts
 * the view in the loading state.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.lesson.core.R;

public class CommonStateView extends FrameLayout {

    public final static String TAG = "CommonStateView";

    public CommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.e_lesson_common_state, this, true);
    }

    public CommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.e_lesson_common_state, this, true);
    }

    public CommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.e_lesson_common_state, this, true);
    }

    //无
    public static final int COMMON_STATE_NONE = 0;
    //加载中
    public static final int COMMON_STATE_LOADING = 1;
    //空数据
    public static final int COMMON_STATE_EMPTY = 2;
    //加载失败
    public static final int COMMON_STATE_LOAD_FAIL = 3;

    //加载完成
    public static final int COMMON_STATE_HIND = 7;

    private EmptyView mEmptyView;
    private LoadingView mLoadingView;
    private LoadFailView mLoadFailView;
    private IStateListener mListener;

    /**
     * Set only by setState; showState does not update it, so getState reports the last setState
     * value rather than what is shown.
     */
    private int mState;

    public void setEmptyDefaultImage(int id) {
        // Relies on onFinishInflate having found the empty view; otherwise this throws a
        // NullPointerException.
        mEmptyView.setDefaultImage(id);
	}
	
    public void setEmptyTipString1(String hint){
        mEmptyView.getTvHint().setText(hint);
    }

	public void setEmptyTipString2(String hintStr){
        mEmptyView.getTvHint2().setText(hintStr);
	}

    public void setLodingFailClickString(){
        mLoadFailView.setTvHint(R.string.e_lesson_listview_loadfail);
    }

    public void setmLoadFailViewOnClick(OnClickListener onClickListener) {
        mLoadFailView.setOnClickListener(onClickListener);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public void showState(int newState) {

        //通知观察者
        if (mListener != null) {
            // Called before the views change and with the raw code, even when it matches no case
            // below.
            mListener.onStateChanged(newState);
        }

        //showState只能设置STATE对应的状态
        setViewVisible(mEmptyView, GONE);
        setViewVisible(mLoadingView, GONE);
        setViewVisible(mLoadFailView, GONE);

        // All three were hidden above, so at most one becomes visible here.
        switch (newState) {
            case COMMON_STATE_LOADING:
                setViewVisible(mLoadingView, VISIBLE);
                break;
            case COMMON_STATE_EMPTY:
                setViewVisible(mEmptyView, VISIBLE);
                break;
            case COMMON_STATE_LOAD_FAIL:
                setViewVisible(mLoadFailView, VISIBLE);
                break;
        }
    }

    private void setViewVisible(View view, int visible) {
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

    public void setStateListener(IStateListener stateListener) {
        mListener = stateListener;
    }

    /**
     * The platform calls this after inflating the view from XML, not when it is built in code;
     * then these fields stay null and showState simply skips them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);

        showState(COMMON_STATE_LOADING);
    }

    public interface IStateListener {
        void onStateChanged(int newState);
    }
}
