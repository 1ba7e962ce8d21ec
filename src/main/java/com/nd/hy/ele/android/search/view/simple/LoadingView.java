/*
 * Shows a circular progress indicator with a hint over a primary-colour background, and it can
 * turn into a tappable failure message. startLoading shows the spinner and removes any tap
 * handler. showLoadFaild hides the spinner, shows the error text and makes the main container call
 * the given listener, so a caller can switch between the two states repeatedly. The placement of
 * the inner container can be changed through its layout params.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.ele.android.search.R;

public class LoadingView extends RelativeLayout {

    private RelativeLayout mMainContainer;
    private TextView mTvHint;
    private CircularProgressBar mPbCircle;
    private LinearLayout mLlContainer;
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
        initView(context);

    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_include_loading_view, this, true);
        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);

        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (CircularProgressBar) findViewById(R.id.pb_empty_loader);
        // The params belong to the container itself, so edits change it directly; the cast
        // requires the container's parent to be a RelativeLayout.
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        // Keeps the container's params so gravity rules and margins can be changed and
        // reapplied.
        mLayoutParams = (LayoutParams) mLlContainer.getLayoutParams();
        //默认背景
        setBackgroundColor(getResources().getColor(R.color.color_primary));

        afterCreate(context);
    }


    public void setLayoutGravity(int gravity) {
        // Rule verbs add up across calls, and setting the params again asks the container to lay
        // out again.
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // No layout is requested here, so the margins show on the next layout pass, for example
        // after setLayoutGravity.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    /**
     * 结束加载
     */
    public void finishLoading() {
        mPbCircle.setVisibility(GONE);
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        mPbCircle.setVisibility(VISIBLE);
        // Clearing the listener stops a tap from re-running the retry that showLoadFaild set while
        // loading is in progress.
        mMainContainer.setOnClickListener(null);
    }

    /**
     * 开始加载
     *
     * @param hint 加载信息
     */
    public void startLoading(String hint) {
        mTvHint.setText(hint);
        mPbCircle.setVisibility(VISIBLE);
        mMainContainer.setOnClickListener(null);
    }

    public void setTvHint(String mTvHint) {
        this.mTvHint.setText(mTvHint);
    }

    public void setTvHint(@StringRes int tvHint) {
        this.mTvHint.setText(tvHint);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public void showLoadFaild(String error, View.OnClickListener onClickListener) {
        finishLoading();
        mTvHint.setText(error);
        // The tap target is the main container, not the whole view, and startLoading removes it
        // again.
        mMainContainer.setOnClickListener(onClickListener);
    }


    protected void afterCreate(Context context) { }
}
