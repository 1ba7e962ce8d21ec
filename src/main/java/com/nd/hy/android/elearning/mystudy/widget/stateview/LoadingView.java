/*
 * Shows a loading panel: a progress spinner and a hint inside a container within this
 * RelativeLayout. The same panel also serves as a failure display. showLoadFaild hides the
 * spinner, swaps the text and makes the main container clickable with the caller's listener.
 * startLoading shows the spinner again and drops that listener.
 */
package com.nd.hy.android.elearning.mystudy.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * 通用加载视图<p/>
 **/

public class LoadingView extends RelativeLayout {

    private TextView mTvHint;
    private ProgressBar mPbCircle;
    private RelativeLayout mMainContainer;
    private LinearLayout mLlContainer;
    /**
     * A copy of the inner container's params made at inflation; both placement setters edit this
     * copy.
     */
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
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_include_loading_view, this, true);
        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);
        // The loading layout reuses the tv_empty_view_hint id for its hint text.
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (ProgressBar) findViewById(R.id.pb_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        // Built from the ViewGroup.LayoutParams form of the container's params, so it carries
        // width and height but not the margins or rules from the layout file.
        mLayoutParams =  new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(context);
    }

    /**
     * 设置位置
     * @param verb 方向 {@link LayoutParams#ALIGN_PARENT_TOP},{@link LayoutParams#ALIGN_PARENT_BOTTOM}
     *                  {@link LayoutParams#ALIGN_PARENT_LEFT} ...
     */
    public void setLayoutGravity(int verb){
        // Rules accumulate across calls, and margins stored earlier are applied at the same time.
        mLayoutParams.addRule(verb);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置margin
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setLayoutMargin(int left, int top, int right, int bottom){
        // Only stored; it takes effect on the next setLayoutGravity call.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 获取进度条
     * @return
     */
    public ProgressBar getPbCircle(){
        return mPbCircle;
    }

    /**
     * 加载结束
     */
    public void finishLoading(){
        mPbCircle.setVisibility(View.GONE);
    }

    /**
     * 开始加载
     */
    public void startLoading(){
        mPbCircle.setVisibility(View.VISIBLE);
        // Removes any listener left by showLoadFaild, so a tap during loading no longer calls it.
        mMainContainer.setOnClickListener(null);
    }

    /**
     * 开始加载
     */
    public void startLoading(String text){
        mTvHint.setText(text);
        mPbCircle.setVisibility(View.VISIBLE);
        // Behaves like startLoading() but replaces the hint first.
        mMainContainer.setOnClickListener(null);
    }

    /**
     * 设置提示内容
     * @param hint
     */
    public void setTvHint(String hint){
        mTvHint.setText(hint);
    }

    /**
     * 设置提示文字
     * @param resId
     */
    public void setTvHint(int resId){
        mTvHint.setText(resId);
    }

    /**
     * 获取提示文字控件
     * @return
     */
    public TextView getTvHint(){
        return mTvHint;
    }

    /**
     * 显示加载失败
     * @param hint
     */
    public void showLoadFaild(String hint,OnClickListener onClickListener){
        finishLoading();
        mTvHint.setText(hint);
        // Because the listener sits on the main container, a tap anywhere on the panel calls it
        // until startLoading clears it.
        mMainContainer.setOnClickListener(onClickListener);
    }

    protected void afterCreate(Context context) {}
}
