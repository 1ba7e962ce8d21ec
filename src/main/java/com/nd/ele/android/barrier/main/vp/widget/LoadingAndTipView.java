/*
 * Wraps a StateViewManager around a container in its own inflated layout to show loading, empty,
 * error or content states. Every show method makes this view visible, while dismissLoadingView
 * hides it and switches the manager to content. showFail stores the caller's retry listener. The
 * manager's retry callback forwards to whichever listener the most recent showFail passed.
 */
package com.nd.ele.android.barrier.main.vp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nd.ele.android.barrier.main.R;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

/**
 * 公共的加载页面
 */
public class LoadingAndTipView extends RelativeLayout {

    private StateViewManager mStateViewManager;

    public static final int ERROR_LOADING = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_OTHER = 2;
    public static final int ERROR_EMPTY_PAGE = 3;

    public LoadingAndTipView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        initStateView(context);
    }

    private void initStateView(Context context) {
        // inflate with a root attaches the layout to this view and returns this view, so
        // findViewById searches the newly inflated content for the container.
        FrameLayout containerView = LayoutInflater.from(context)
                .inflate(R.layout.ele_bar_main_view_loading_and_tip, this)
                .findViewById(R.id.fl_container_view);
        mStateViewManager = StateViewManager
                .with(containerView)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        if (mClickRetryListener != null) {
                            mClickRetryListener.onRetry();
                        }
                    }
                })
                .build();
    }

    /**
     * Set only by showFail and null until then.
     */
    private ClickRetryListener mClickRetryListener;

    /**
     * 显示加载页面
     */
    public void showLoadingView(){
        setVisibility(VISIBLE);
        mStateViewManager.showLoading();
    }

    public void showLoadingText(){
        setVisibility(VISIBLE);
        mStateViewManager.showLoading();

    }

    /**
     * 取消加载页面
     */
    public void dismissLoadingView(){
        // GONE takes this view out of layout, and the manager is also put back to its content
        // state.
        setVisibility(GONE);
        mStateViewManager.showContent();

    }

    /**
     * 显示数据为空
     */
    public void showEmpty(){
        setVisibility(VISIBLE);
        mStateViewManager.showEmpty();
    }

    /**
     * 显示数据为空
     */
    public void showEmpty(String message){
        setVisibility(VISIBLE);
        mStateViewManager.showEmpty(null,message,null);
    }

    /**
     * 显示失败页面
     *
     * @param t
     */
    public void showFail(Throwable t, ClickRetryListener clickRetryListener){
        setVisibility(VISIBLE);
        mClickRetryListener = clickRetryListener;
        // The Throwable and the manager are handed to ErrorHandlerUtil, which shows the error
        // state through that manager.
        ErrorHandlerUtil.handlerErrorView(t, mStateViewManager);
    }

    public interface ClickRetryListener {
        void onRetry();
    }
}
