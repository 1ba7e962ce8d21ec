/*
 * Builds the loading panel with a spinner and hint text, and can turn itself into a retry prompt.
 * startLoading shows the spinner and removes any click listener from the main container.
 * showLoadFaild hides the spinner, replaces the hint and installs a reload listener on that
 * container, so a tap triggers reload only between a failure and the next startLoading call. The
 * inner container is placed through a private copy of its layout params.
 */
package com.nd.hy.ele.android.search.view.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;

public class LoadingView extends RelativeLayout {

    private TextView mTvHint;
    private ProgressBar mPbCircle;
    private LinearLayout mLlContainer;
    private LayoutParams mLayoutParams;
    private RelativeLayout mMainContainer;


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
        LayoutInflater.from(context).inflate(R.layout.ele_search_include_loading_view, this, true);
        mMainContainer =  (RelativeLayout) findViewById(R.id.ele_loading_main_container) ;
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (ProgressBar) findViewById(R.id.pb_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(context);
    }

    protected void afterCreate(Context context) {
    }

    public void setLayoutGravity(int layoutGravity) {
        mLayoutParams.addRule(layoutGravity);
        // Rules are added to the same params on each call, so earlier rules stay in force.
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int l, int t, int r, int b) {
        // Only stores the margins; they apply when setLayoutGravity next assigns the params.
        mLayoutParams.setMargins(l, t, r, b);
    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    public void finishLoading() {
        mPbCircle.setVisibility(GONE);
    }

    public void startLoading() {
        mPbCircle.setVisibility(VISIBLE);
        // Clearing the listener stops taps on the panel from re-running the reload action while a
        // load is in progress.
        mMainContainer.setOnClickListener(null);
    }

    public void startLoading(String hintStr) {
        mTvHint.setText(hintStr);
        mPbCircle.setVisibility(VISIBLE);
        mMainContainer.setOnClickListener(null);
    }

    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 设置加载失败
     * @param hintStr 加载失败提示
     */
    public void showLoadFaild(String hintStr,OnClickListener onReloadClickLister){
        // The spinner is hidden first so the panel shows only the failure text; a tap anywhere on
        // the main container then calls onReloadClickLister.
        finishLoading();
        mTvHint.setText(hintStr);
        mMainContainer.setOnClickListener(onReloadClickLister);
    }

}
