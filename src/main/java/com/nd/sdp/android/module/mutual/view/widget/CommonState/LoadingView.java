/*
 * Builds the loading panel with a spinner, a hint line and an inner container, and lets it double
 * as a retry prompt. startLoading shows the spinner and removes any click listener from the main
 * container. showLoadFaild hides the spinner, sets the hint and installs a listener there, so a
 * tap can restart loading. Placement of the inner container goes through a copied params object,
 * as in the empty panel.
 */
package com.nd.sdp.android.module.mutual.view.widget.CommonState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.module.mutual.R;

/**
 * 数据加载时显示的Loading Layout
 */
public class LoadingView extends RelativeLayout {

    private LinearLayout mLlContainer;

    private RelativeLayout.LayoutParams mLayoutParams;
	private RelativeLayout mMainContainer;
    private ProgressBar mPbCircle;
    private TextView mTvHint;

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
        LayoutInflater.from(context).inflate(R.layout.ele_mf_include_loading_view, this, true);
        mMainContainer = (RelativeLayout)findViewById(R.id.ele_loading_main_container);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (ProgressBar)findViewById(R.id.pb_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());

        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(context);
    }

    protected void afterCreate(Context context) {
    }

    /**
     * the args ofthe function means location of this layout
     * Eg setLayoutGravity(RelativeLayout.ALIGN_PARENT_TOP);
     */
    public void setLayoutGravity(int rule){
        // Rules pile up on the copied params, and each call reapplies the whole set to the
        // container.
        mLayoutParams.addRule(rule);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Margins stay on the copy until setLayoutGravity next applies it.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    public void finishLoading(){
        mPbCircle.setVisibility(View.GONE);
    }

    /**
     * 开始
     */
    public void startLoading(){
        mPbCircle.setVisibility(View.VISIBLE);
		// Clearing the listener ends any retry tap installed by showLoadFaild while loading is
		// under way.
		mMainContainer.setOnClickListener(null);
    }

    /**
     * 设置提示文字后开始
     */
    public void startLoading(String text){
        // Same steps as startLoading(), with the hint text replaced first.
        mTvHint.setText(text);
        mPbCircle.setVisibility(View.VISIBLE);
		mMainContainer.setOnClickListener(null);
    }

    public  void setTvHint(String text){
        mTvHint.setText(text);
    }

    public void setTvHint(int text){
        mTvHint.setText(text);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public void showLoadFaild(String text,OnClickListener listener){
        // The spinner is hidden first, so only the message and the tappable container remain.
        finishLoading();
        mTvHint.setText(text);
		// The listener sits on the whole main container, so a tap anywhere in it fires until
		// startLoading clears it.
		mMainContainer.setOnClickListener(listener);
    }
}
