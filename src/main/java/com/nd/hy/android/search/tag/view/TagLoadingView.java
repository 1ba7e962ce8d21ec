/*
 * Loading panel with a progress circle and a hint that can turn into a retry prompt: showLoadFaild
 * hides the circle, sets the hint and makes the whole panel clickable, and startLoading shows the
 * circle and clears that listener. Layout rules and margins go to the inner container through a
 * separate params object.
 */
package com.nd.hy.android.search.tag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;

public class TagLoadingView extends RelativeLayout {

    private TextView                     mTvHint;
    private ProgressBar                  mPbCircle;
    private LinearLayout                 mLlContainer;
    private RelativeLayout mMainContainer;

    private LayoutParams mLayoutParams;

    public TagLoadingView(Context context) {
        this(context, null);
    }

    public TagLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_tag_loading_view, this, true);

        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);
        mTvHint             = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle           = (ProgressBar) findViewById(R.id.pb_empty_loader);
        mLlContainer        = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());

        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(context);
    }

    public void setLayoutGravity(int verb) {
        // Each call adds another rule on top of earlier ones before reapplying the params.
        mLayoutParams.addRule(verb);

        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int start, int top, int end, int bottom){
        // Stored only; takes effect on the next setLayoutGravity call.
        mLayoutParams.setMargins(start, top, end, bottom);

    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    /**
     * Hides only the circle; the hint and any click listener stay as they are.
     */
    public void finishLoading(){
        mPbCircle.setVisibility(View.GONE);
    }

    public void startLoading(){
        mPbCircle.setVisibility(View.VISIBLE);
        // Clearing the listener stops a tap during loading from firing the retry set by
        // showLoadFaild.
        mMainContainer.setOnClickListener(null);
    }

    public void setTvHint(String text){
        mTvHint.setText(text);
    }

    public void setTvHint(int resId){
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public void showLoadFaild(String hint, OnClickListener listener){
        finishLoading();
        mTvHint.setText(hint);
        mMainContainer.setOnClickListener(listener);
    }

    /**
     * Runs inside the constructor, before subclass field initialisers.
     */
    protected void afterCreate(Context context) {

    }
}
