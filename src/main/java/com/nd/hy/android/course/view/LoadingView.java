/*
 * Loading panel with a spinner and hint text that can also be turned into a retry prompt.
 * Construction follows the same chain as the other panels: inflate, cache the children, copy the
 * container params, set the background, call afterCreate. startLoading and showLoadFaild switch
 * between the two modes by toggling the spinner and by setting or clearing the click listener on
 * the main container. A tap therefore triggers a retry only after a failure has been shown.
 */
package com.nd.hy.android.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.R;

/**
 * 通用加载界面
 */
public class LoadingView extends RelativeLayout {

    private ProgressBar mPbCircle;
    private TextView mTvHint;
    private LinearLayout mLlContainer;
    private RelativeLayout mMainContainer;
    private LayoutParams mLayoutParams;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        this.initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.course_include_loading_view, this, true);

        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);
        // Uses the same id name as EmptyView's hint, but the lookup searches only this panel's own
        // inflated layout.
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (ProgressBar) findViewById(R.id.pb_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);

        // Cached copy on which gravity and margin changes accumulate, as in EmptyView.
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());

        this.setBackgroundColor(getResources().getColor(R.color.color_primary));
        //创建之后
        afterCreate(context);
    }

    /**
     * 设置布局位置
     */
    public void setLayoutGravity(int gravity) {

        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置上下左右边距
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        mLayoutParams.setMargins(left, top, right, bottom);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    /**
     * 结束加载
     */
    public void finishLoading() {
        // Hides only the spinner; the hint text and any click listener stay as they are.
        this.getPbCircle().setVisibility(GONE);
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        this.getPbCircle().setVisibility(VISIBLE);
        // Clearing the listener keeps a tap during loading from firing the retry set by
        // showLoadFaild.
        this.mMainContainer.setOnClickListener(null);
    }

    /**
     * 设置文字
     */
    public void setTvHint(String value) {
        mTvHint.setText(value);
    }

    /**
     * 设置文字
     */
    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 显示加载失败
     */
    public void showLoadFaild(String hint, OnClickListener clickListener) {
        // The spinner is hidden, the hint replaced, then the listener attached, e.g.
        // showLoadFaild("Retry", l) leaves a panel without a spinner whose tap calls l.
        // startLoading undoes the spinner and listener but not the hint.
        finishLoading();
        mTvHint.setText(hint);
        mMainContainer.setOnClickListener(clickListener);
    }

    /**
     * 元素初始化完毕
     *
     * @param context
     */
    protected void afterCreate(Context context) {

    }
}
