/*
 * An overlay that shows one of four state panels (loading, empty, load failure or network failure)
 * or hides itself to reveal content. showState hides every panel, then shows the one matching the
 * state. The show helpers are shortcuts for each state. onFinishInflate assigns the panel
 * references, so the hint and click setters need it to have run first. mState is only stored and
 * read through its getter and setter; showState leaves it alone.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.e.train.certification.brary.R;

/**
 * 通用状态切换空间
 */

public class CommonStateView extends FrameLayout {

    public final static String TAG = "CommonStateView";

    /**
     * COMMON_STATE_NONE, like any value showState does not handle, leaves the container visible
     * with every panel hidden.
     */
    public final static int COMMON_STATE_NONE = 0X00;
    public final static int COMMON_STATE_LOADING = 0X01;//加载中
    public final static int COMMON_STATE_EMPTY = 0X02;//空值
    public final static int COMMON_STATE_LOAD_FAIL = 0X03;//加载失败需要点击后再去加载数据
    public final static int COMMON_STATE_HIND = 0X07;//隐藏
    public static final int COMMON_STATE_NETWORK_CONNECT_FAILED = 0X08; //网络中断

    private int mState;
    private FrameLayout mFrCommonStateView;
    private EmptyView mEmptyView;
    private LoadingView mLoadingView;
    private LoadFailView mLoadFailView;
    private NetWorConnectFailedView mNetWorConnectFailedView;


    /**
     * Child views are looked up in onFinishInflate, which this constructor calls itself because no
     * XML inflation triggers it here.
     */
    public CommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_etc_common_state, this, true);
        onFinishInflate();
    }

    public CommonStateView(Context context, AttributeSet attrs) {
        // When the view is inflated from XML, the framework calls onFinishInflate after this
        // constructor, and that call looks up the panels.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_etc_common_state, this, true);
    }

    public CommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_etc_common_state, this, true);
    }

    /**
     * Empty状态显示Hint,显示图片
     */
    public void setEmptyDefaultImage(int imageRes) {
        this.mEmptyView.setDefaultImage(imageRes);
    }

    /**
     * Empty状态中显示的Hint
     */
    public void setEmptyTipString1(String strTip1) {
        this.mEmptyView.getTvHint().setText(strTip1);
    }

    /**
     * Empty状态中显示的Hint
     */
    public void setEmptyTipString2(String strTip2) {
        this.mEmptyView.getTvHint2().setText(strTip2);
    }

    public void setLodingFailClickString() {
        this.mLoadFailView.setTvHint(R.string.ele_etc_listview_loadfail);
    }

    /**
     * The listener goes on the whole load-failure panel, so a tap anywhere on it triggers the
     * callback.
     */
    public void setmLoadFailViewOnClick(View.OnClickListener onClickListener) {
        this.mLoadFailView.setOnClickListener(onClickListener);
    }

    public int getState() {
        return mState;
    }

    /**
     * Only records the value; nothing is shown or hidden until showState is called.
     */
    public void setState(int state) {
        this.mState = state;
    }


    /**
     * 切换状态
     *
     * @param state
     */
    public void showState(int state) {
        // Resetting the container and every panel first means each call starts clean. For example,
        // EMPTY after LOADING leaves only the empty panel showing.
        setViewVisible(mFrCommonStateView, VISIBLE);
        setViewVisible(mEmptyView, GONE);
        setViewVisible(mLoadingView, GONE);
        setViewVisible(mLoadFailView, GONE);
        setViewVisible(mNetWorConnectFailedView, GONE);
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
            // Hiding the outer container hides all panels with it. The next showState call makes
            // it visible again.
            case COMMON_STATE_HIND:
                setViewVisible(mFrCommonStateView, View.GONE);
                break;
            case COMMON_STATE_NETWORK_CONNECT_FAILED:
                setViewVisible(mNetWorConnectFailedView, VISIBLE);
                break;
        }
    }

    /**
     * Tolerates null, so panels missing from the layout or not yet looked up are skipped instead
     * of throwing.
     */
    private void setViewVisible(View mView, int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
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

    public void showNetWorkConnectFailed() {
        showState(COMMON_STATE_NETWORK_CONNECT_FAILED);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These casts expect the layout ids to hold these panel types.
        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);
        mNetWorConnectFailedView = (NetWorConnectFailedView) findViewById(R.id.state_network_connect_fail);
        mFrCommonStateView = (FrameLayout) findViewById(R.id.ele_etc_fl_common_state_view);
        //默认为处于loading状态
        showState(COMMON_STATE_LOADING);
    }
}
