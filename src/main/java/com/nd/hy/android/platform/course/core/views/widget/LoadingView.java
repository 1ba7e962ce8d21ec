package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.platform.course.core.R;

/**
 * A spinner with a hint that can switch to a clickable failure state through showLoadFaild.
 */
public class LoadingView extends RelativeLayout {
    private RelativeLayout                      mMainContainer;
    private TextView                            mTvHint;

    private ProgressBar                   mPbCircle;

    private RelativeLayout.LayoutParams   mLayoutParams;
    private LinearLayout                  mLlContainer;

    public LoadingView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.course_include_loading_view, this, true);
        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (ProgressBar) findViewById(R.id.pb_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        // Only width and height are copied from the inflated params; XML rules and margins are
        // lost once setLayoutGravity applies these.
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.ele_cs_color_primary));
        // This runs inside the constructor, before a subclass's field initializers.
        afterCreate(context);
    }

    /**
     * 为容器添加布局规则
     * 
     * @param layoutGravity RelativeLayout规则
     */
    public void setLayoutGravity(int layoutGravity) {
        mLayoutParams.addRule(layoutGravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置容器的边界
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Margins reach the container only through params applied by setLayoutGravity.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    /**
     * 加载结束
     */
    public void finishLoading() {
        // Only hides the spinner; the hint text and click listener are left as they were.
        mPbCircle.setVisibility(View.GONE);
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        mPbCircle.setVisibility(View.VISIBLE);
        // Removes any retry listener from an earlier failure, so taps during loading do nothing.
        mMainContainer.setOnClickListener(null);
    }

    /**
     * 设置提示文字
     */
    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    /**
     * 设置提示文字
     * 
     * @param resId strings.xml内字段id
     */
    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    /**
     * 获取提示TextView
     */
    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 显示加载失败提示
     * 
     * @param text 文字
     * @param clickListener 点击动作
     */
    public void showLoadFaild(String text, OnClickListener clickListener) {
        // The spinner is hidden first; then the whole main container, not just the text, becomes
        // the click target.
        finishLoading();
        mTvHint.setText(text);
        mMainContainer.setOnClickListener(clickListener);
    }
    
    /**
     * 扩展点
     */
    protected void afterCreate(Context context) {

    }
}
