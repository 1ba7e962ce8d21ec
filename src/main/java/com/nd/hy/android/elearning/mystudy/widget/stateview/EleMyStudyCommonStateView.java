package com.nd.hy.android.elearning.mystudy.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * 通用加载状态控制容器<p/>
 **/

public class EleMyStudyCommonStateView extends FrameLayout {

    /**
     * 初始状态
     */
    public static final int COMMON_STATE_NONE = 0;

    /**
     * 加载状态
     */
    public static final int COMMON_STATE_LOADING = 1;

    /**
     * 空数据状态
     */
    public static final int COMMON_STATE_EMPTY = 2;

    /**
     * 加载失败状态
     */
    public static final int COMMON_STATE_LOAD_FAIL = 3;

    /**
     * 隐藏
     */
    public static final int COMMON_STATE_HIND = 7;

    /**
     * 日志tag标识
     */
    public static final String TAG = "CommonStateView";

    /**
     * 当前加载状态
     */
    private int mState;

    /**
     * 空状态容器
     */
    private EmptyView mEmptyView;

    /**
     * 加载状态容器
     */
    private LoadingView mLoadingView;

    /**
     * 加载失败状态容器
     */
    private LoadFailView mLoadFailView;

    /**
     * The constructors inflate the layout, and the one used from code also runs onFinishInflate.
     * The child references stay null until onFinishInflate runs, so the setters below must not
     * be called before then.
     */
    public EleMyStudyCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_common_state, this, true);
    }

    public EleMyStudyCommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_common_state, this, true);
        onFinishInflate();
    }

    public EleMyStudyCommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_common_state, this, true);
    }
    /*-----------------------外部接口--------------------------*/

    /**
     * 设置空页面图片
     * @param resId
     */
    public void setEmptyDefaultImage(int resId){
        mEmptyView.setDefaultImage(resId);
    }

    /**
     * 设置空页面文字1
     * @param hint
     */
    public void setEmptyTipString1(String hint){
        mEmptyView.getTvHint().setText(hint);
    }

    /**
     * 设置空页面文字2
     * @param hint
     */
    public void setEmptyTipString2(String hint){
        mEmptyView.getTvHint2().setText(hint);
    }

    /**
     * 设置加载失败时的事件
     * @param listener
     */
    public void setmLoadFailViewOnClick(OnClickListener listener){
        // The listener is set on the whole load-fail view, so a tap anywhere on it fires it.
        mLoadFailView.setOnClickListener(listener);
    }

    /**
     * 获取加载状态
     * @return 状态 COMMON_STATE_NONE, COMMON_STATE_LOADING, COMMON_STATE_EMPTY,COMMON_STATE_LOAD_FAIL
     */
    public int getState() {
        return mState;
    }

    /**
     * 设置加载状态
     * @param state  加载状态 COMMON_STATE_NONE, COMMON_STATE_LOADING, COMMON_STATE_EMPTY,COMMON_STATE_LOAD_FAIL
     */
    public void setState(int state) {
        // This only stores the value and does not show or hide any view. showState never updates
        // it, so getState returns whatever was last set here.
        mState = state;
    }

    /**
     * All three state views are hidden first, so at most one is visible at a time. Values other
     * than EMPTY, LOADING and LOAD_FAIL, such as NONE or HIND, leave all three hidden and the
     * content behind shows through.
     */
    public void showState(int state) {
        //默认3种状态视图不可见
        setViewVisible(mEmptyView, View.GONE);
        setViewVisible(mLoadingView, View.GONE);
        setViewVisible(mLoadFailView, View.GONE);
        switch (state){
            case COMMON_STATE_EMPTY:
                //显示空状态视图
                setViewVisible(mEmptyView, View.VISIBLE);
                break;
            case COMMON_STATE_LOADING:
                //显示加载状态视图
                setViewVisible(mLoadingView, View.VISIBLE);
                break;
            case COMMON_STATE_LOAD_FAIL:
                //显示加载失败视图
                setViewVisible(mLoadFailView, View.VISIBLE);
                break;
        }
    }

    /**
     * 设置可见性
     * @param view 要设置的视图
     * @param visibility 要设置的可见性
     */
    private void setViewVisible(View view,int visibility){
        // Null views are skipped, for example before onFinishInflate has found them.
        if(null != view){
            view.setVisibility(visibility);
        }
    }

    /**
     * 显示加载视图
     */
    public void showLoading() {
        showState(COMMON_STATE_LOADING);
    }

    /**
     * 显示空状态视图
     */
    public void showEmpty() {
        showState(COMMON_STATE_EMPTY);
    }

    /**
     * 显示正常内容视图
     */
    public void showContent() {
        //直接将状态视图隐藏，则现实内容视图
        showState(COMMON_STATE_HIND);
    }

    /**
     * 显示加载失败视图
     */
    public void showLoadFail() {
        showState(COMMON_STATE_LOAD_FAIL);
    }

    /**
     * The children come from the inflate done in the constructor, and the container starts out
     * showing loading.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //空状态视图
        mEmptyView = (EmptyView)findViewById(R.id.state_empty);
        //加载中视图
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        //加载失败视图
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);

        //初始状态为loading
        showState(COMMON_STATE_LOADING);
    }
}
