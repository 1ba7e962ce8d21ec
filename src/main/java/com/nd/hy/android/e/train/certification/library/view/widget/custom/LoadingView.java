/*
 * Loading panel with a circular progress bar and a hint that can switch to a tap-to-retry failure
 * state. startLoading shows the bar and removes any click listener on the main container.
 * showLoadFaild hides the bar, sets the text and installs the retry listener on the main
 * container. setLayoutMargin edits a stored copy of the inner container's params, and only
 * setLayoutGravity applies that copy.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.e.train.certification.brary.R;

public class LoadingView extends RelativeLayout {

    private TextView                mTvHint;
    private ProgressBar             mPbCircle;
    private RelativeLayout.LayoutParams mLayoutParams;
    private LinearLayout            mLlContainer;
    private RelativeLayout          mMainContainer;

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
        LayoutInflater.from(context).inflate(R.layout.ele_etc_include_loading_view, this, true);
        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (ProgressBar) findViewById(R.id.pb_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        // A copy of the container's params. Margins set on it show only once setLayoutGravity
        // assigns it.
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.ele_etc_color_primary));
        afterCreate(context);
    }

    /**
     * verb is a RelativeLayout rule. Each call adds a rule and keeps the earlier ones.
     */
    public void setLayoutGravity(int verb) {
        mLayoutParams.addRule(verb);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int left, int top, int right, int bottom) {
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    public void finishLoading() {
        mPbCircle.setVisibility(View.GONE);
    }

    public void startLoading(){
        mPbCircle.setVisibility(View.VISIBLE);
        // Clearing the listener means a tap does nothing while loading.
        mMainContainer.setOnClickListener(null);
    }

    public void setTvHint(String retryText) {
        mTvHint.setText(retryText);
    }

    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * The whole main container becomes the retry target until startLoading clears it.
     */
    public void showLoadFaild(String retryText, OnClickListener retryListener) {
        finishLoading();
        mTvHint.setText(retryText);
        mMainContainer.setOnClickListener(retryListener);
    }

    /**
     * Called from the constructor after the views are found, before any subclass field
     * initializers run.
     */
    protected void afterCreate(Context context) {

    }
}
