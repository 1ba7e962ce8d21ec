/*
 * A scrollable holder for loading, empty and error states, built on StateViewManager. The
 * constructor reads the show mode from XML, inflates a state layout into this scroll view and
 * builds one manager over its frame. Each show method makes the whole view visible before
 * switching the manager's state. dismissLoadingView hides the view with GONE and switches the
 * manager back to content. The retry callback given to showFail is kept and called when the state
 * view's retry fires.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.nd.ele.android.common.R;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

/**
 * 加载动画和提示
 */
public class LoadingAndTipView extends NestedScrollView{

    public static final int ERROR_LOADING = 0x00;
    public static final int ERROR_NETWORK = 0x01;
    public static final int ERROR_OTHER = 0x02;
    public static final int ERROR_EMPTY_PAGE = 0x03;

    private ClickRetryListener mClickRetryListener;
    private StateViewManager mStateViewManager;
    /**
     * Defaults to centered placement, replaced by the exp_latv_show_mode XML attribute when one is
     * given.
     */
    private int mShowMode = StateViewManager.SHOW_MODE_CENTER;

    public LoadingAndTipView(Context context) {
        super(context);
        initView(context,null);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        initStateView(context, attrs);
        // Stretches the inflated content to the viewport height, so state views fill the visible
        // area even when their content is short.
        setFillViewport(true);
    }

    private void initStateView(Context context, AttributeSet attrs) {

        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingAndTipView);
            mShowMode = ta.getInt(R.styleable.LoadingAndTipView_exp_latv_show_mode, StateViewManager.SHOW_MODE_CENTER);
            // The TypedArray is recycled as soon as the one value is read.
            ta.recycle();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.ele_exp_com_view_state, this);
        FrameLayout parentView = (FrameLayout) view.findViewById(R.id.fl_state_view);
        // The manager is built once with a fixed retry listener. That listener forwards to
        // whatever mClickRetryListener holds at tap time, so each showFail can supply a new
        // callback, and a null one makes retry a no-op.
        mStateViewManager = StateViewManager.with(parentView)
                .showModel(mShowMode)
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

    public void showLoadingView() {
        setVisibility(View.VISIBLE);
        mStateViewManager.showLoading();
    }

    public void dismissLoadingView() {
        setVisibility(View.GONE);
        mStateViewManager.showContent();
    }

    public void showEmpty() {
        setVisibility(View.VISIBLE);
        mStateViewManager.showEmpty();
    }

    public void showEmpty(String tip) {
        setVisibility(View.VISIBLE);
        mStateViewManager.showEmpty(null, tip, null);
    }

    public void showFail(Throwable throwable, @Nullable ClickRetryListener clickRetryListener) {
        setVisibility(View.VISIBLE);
        mClickRetryListener = clickRetryListener;
        // ErrorHandlerUtil picks the error view from the throwable. The listener is stored first,
        // so a retry from that view reaches it.
        ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
    }

    public interface ClickRetryListener {

        void onRetry();
    }
}
